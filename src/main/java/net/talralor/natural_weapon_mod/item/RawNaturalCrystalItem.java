/*
 * A default-property item drawn with the enchantment glint on every stack.
 */
package net.talralor.natural_weapon_mod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class RawNaturalCrystalItem extends Item {
	public RawNaturalCrystalItem() {
		super(new Item.Properties());
	}

	/**
	 * Glint is purely visual, so this is client-only; the result ignores the stack.
	 */
	@OnlyIn(Dist.CLIENT)
	public boolean isFoil(ItemStack itemStack) {
		return true;
	}
}
