// Stand-in for Minecraft 1.21.1's RecipeType, not the real game. See README.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmithingRecipe> SMITHING = new RecipeType<>() {
    };
}
