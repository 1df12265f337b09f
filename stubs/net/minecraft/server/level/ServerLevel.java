// Stand-in for Minecraft 1.21.1's ServerLevel, not the real game: particles sent are kept in
// the level's list. See README.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist,
            double yDist, double zDist, double speed) {
        particles.add(new Particle(type, x, y, z, count));
        return count;
    }
}
