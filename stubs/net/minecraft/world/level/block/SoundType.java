// Stand-in for Minecraft 1.21.1's SoundType, not the real game. See README.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType();
}
