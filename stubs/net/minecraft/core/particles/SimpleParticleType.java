// Stand-in for Minecraft 1.21.1's SimpleParticleType, not the real game. See README.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) {
        super(name);
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
