// Stand-in for Minecraft 1.21.1's Rarity, not the real game. See README.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
