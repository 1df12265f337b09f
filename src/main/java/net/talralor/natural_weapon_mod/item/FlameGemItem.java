/*
 * A fire-resistant item, so dropped stacks survive fire and lava, and every stack glows.
 */
package net.talralor.natural_weapon_mod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class FlameGemItem extends Item {
	public FlameGemItem() {
		super(new Item.Properties().fireResistant());
	}

	/**
	 * Client-only rendering hook; the stack argument is ignored, so all stacks glow.
	 */
	@OnlyIn(Dist.CLIENT)
	public boolean isFoil(ItemStack itemStack) {
		return true;
	}
}
