// Stand-in for FML's IModBusEvent (NeoForge 21.1), not the real loader: marks events of the mod
// bus. See README.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
