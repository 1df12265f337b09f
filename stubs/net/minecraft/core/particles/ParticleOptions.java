// Stand-in for Minecraft 1.21.1's ParticleOptions, not the real game. See README.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
