// Stand-in for Minecraft 1.21.1's MultiBufferSource, not the real game: nothing is drawn.
// See README.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
