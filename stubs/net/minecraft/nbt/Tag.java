// Stand-in for Minecraft 1.21.1's NBT Tag, not the real game. See README.
package net.minecraft.nbt;

public interface Tag {
}
