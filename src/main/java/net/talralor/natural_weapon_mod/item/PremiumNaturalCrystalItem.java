/*
 * A default-property item that always glows; the mod's creative tab also uses it as its icon.
 */
package net.talralor.natural_weapon_mod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class PremiumNaturalCrystalItem extends Item {
	public PremiumNaturalCrystalItem() {
		super(new Item.Properties());
	}

	/**
	 * The stack is never read, so even unenchanted stacks show the glint.
	 */
	@OnlyIn(Dist.CLIENT)
	public boolean isFoil(ItemStack itemStack) {
		return true;
	}
}
