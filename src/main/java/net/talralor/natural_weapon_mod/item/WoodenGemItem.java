/*
 * A glowing item with default properties; unlike the dirt gem, it is not fire-resistant.
 */
package net.talralor.natural_weapon_mod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class WoodenGemItem extends Item {
	public WoodenGemItem() {
		super(new Item.Properties());
	}

	/**
	 * Returns true for any stack, on the client only.
	 */
	@OnlyIn(Dist.CLIENT)
	public boolean isFoil(ItemStack itemStack) {
		return true;
	}
}
