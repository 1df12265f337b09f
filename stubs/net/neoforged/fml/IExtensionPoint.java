// Stand-in for FML's IExtensionPoint (NeoForge 21.1), not the real loader. See README.
package net.neoforged.fml;

public interface IExtensionPoint {
}
