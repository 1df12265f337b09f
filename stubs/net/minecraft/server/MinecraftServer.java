// Stand-in for Minecraft 1.21.1's MinecraftServer, not the real game: one level and the recipes;
// a server tick ticks the level, then posts ServerTickEvent.Post. See README.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() {
        return overworld;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public void tickServer() {
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }
}
