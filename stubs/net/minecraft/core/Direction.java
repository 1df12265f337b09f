// Stand-in for Minecraft 1.21.1's Direction, not the real game. See README.
package net.minecraft.core;

public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST
}
