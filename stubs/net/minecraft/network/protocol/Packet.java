// Stand-in for Minecraft 1.21.1's Packet, not the real game: nothing is sent. See README.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
