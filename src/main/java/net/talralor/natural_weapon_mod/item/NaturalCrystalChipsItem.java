/*
 * A plain item with default properties: no glint, no fire resistance.
 */
package net.talralor.natural_weapon_mod.item;

import net.minecraft.world.item.Item;

public class NaturalCrystalChipsItem extends Item {

	public NaturalCrystalChipsItem() {
		super(new Item.Properties());
	}
}
