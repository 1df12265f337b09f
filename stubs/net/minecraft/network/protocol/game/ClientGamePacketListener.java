// Stand-in for Minecraft 1.21.1's ClientGamePacketListener, not the real game. See README.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
