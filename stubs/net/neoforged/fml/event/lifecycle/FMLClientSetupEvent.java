// Stand-in for FML's FMLClientSetupEvent (NeoForge 21.1), not the real loader. See README.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
}
