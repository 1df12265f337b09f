// Stand-in for Minecraft 1.21.1's ItemDisplayContext, not the real game. See README.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
