// Stand-in for NeoForge 21.1's ServerTickEvent, not the real loader. See README.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
    public static class Post extends ServerTickEvent {
    }
}
