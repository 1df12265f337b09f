// Stand-in for Minecraft 1.21.1's ParticleTypes, not the real game: the particles the mod sends.
// See README.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * These are not registered in any registry here, unlike the game's particle types.
     */
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("block");
    public static final ParticleType<BlockParticleOption> FALLING_DUST = new ParticleType<>("falling_dust");
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType SPLASH = new SimpleParticleType("splash");
    public static final SimpleParticleType SPORE_BLOSSOM_AIR = new SimpleParticleType("spore_blossom_air");
    public static final SimpleParticleType COMPOSTER = new SimpleParticleType("composter");
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType ENCHANT = new SimpleParticleType("enchant");
}
