// Stand-in for Minecraft 1.21.1's ParticleType, not the real game: a name, nothing drawn.
// See README.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String name;

    public ParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
