// Stand-in for Minecraft 1.21.1's HolderLookup, not the real game: the stand-in's registries
// are global, so a provider carries nothing. See README.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
