// Stand-in for Minecraft 1.21.1's SoundSource, not the real game. See README.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    PLAYERS
}
