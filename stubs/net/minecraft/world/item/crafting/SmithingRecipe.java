// Stand-in for Minecraft 1.21.1's SmithingRecipe, not the real game. See README.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
    @Override
    default RecipeType<?> getType() {
        return RecipeType.SMITHING;
    }

    boolean isTemplateIngredient(ItemStack stack);

    boolean isBaseIngredient(ItemStack stack);

    boolean isAdditionIngredient(ItemStack stack);
}
