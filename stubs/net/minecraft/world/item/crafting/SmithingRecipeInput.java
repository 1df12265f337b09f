// Stand-in for Minecraft 1.21.1's SmithingRecipeInput, not the real game: the smithing table's
// three slots. See README.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SmithingRecipeInput(ItemStack template, ItemStack base, ItemStack addition) {
}
