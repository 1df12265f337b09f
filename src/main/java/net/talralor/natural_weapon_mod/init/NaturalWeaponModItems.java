package net.talralor.natural_weapon_mod.init;

import net.talralor.natural_weapon_mod.item.DirtGemItem;
import net.talralor.natural_weapon_mod.item.FlameGemItem;
import net.talralor.natural_weapon_mod.item.NaturalCrystalChipsItem;
import net.talralor.natural_weapon_mod.item.PremiumNaturalCrystalItem;
import net.talralor.natural_weapon_mod.item.RawNaturalCrystalItem;
import net.talralor.natural_weapon_mod.item.StandardNaturalCrystalItem;
import net.talralor.natural_weapon_mod.item.WaterGemItem;
import net.talralor.natural_weapon_mod.item.WoodenGemItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/*
		Item

		By Itself an Item its only a physical item (it cannot be placed)
*/

/*
		TRANSLATION KEYS
		Minecraft uses translation keys to load text corresponding to the user language

		Each item's translation key has the format "item.natural_weapon_mod.<registry name>", for example "item.natural_weapon_mod.flame_gem"
*/
public class NaturalWeaponModItems {

	/**
	 * Every item below is created only when this register fires, so it must be attached to the mod
	 * event bus.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("natural_weapon_mod");

	public static final DeferredItem<Item> RAW_NATURAL_CRYSTAL = REGISTRY.register("raw_natural_crystal", RawNaturalCrystalItem::new);
	public static final DeferredItem<Item> STANDARD_NATURAL_CRYSTAL = REGISTRY.register("standard_natural_crystal", StandardNaturalCrystalItem::new);
	public static final DeferredItem<Item> PREMIUM_NATURAL_CRYSTAL = REGISTRY.register("premium_natural_crystal", PremiumNaturalCrystalItem::new);
	public static final DeferredItem<Item> NATURAL_CRYSTAL_CHIPS = REGISTRY.register("natural_crystal_chips", NaturalCrystalChipsItem::new);
	/**
	 * The block item takes its id from the block, so block and item share "natrual_crystal_ore".
	 * UNCOMMON rarity changes only the name colour.
	 */
	public static final DeferredItem<Item> NATRUAL_CRYSTAL_ORE = block(NaturalWeaponModBlocks.NATRUAL_CRYSTAL_ORE, new Item.Properties().rarity(Rarity.UNCOMMON));

	public static final DeferredItem<Item> FLAME_GEM = REGISTRY.register("flame_gem", FlameGemItem::new);
	public static final DeferredItem<Item> WATER_GEM = REGISTRY.register("water_gem", WaterGemItem::new);

	/**
	 * Placed here, before the wooden and dirt gems, so the registration order differs from the tab
	 * order.
	 */
	public static final DeferredItem<Item> NATURAL_CRYSTAL_PEDESTAL = block(NaturalWeaponModBlocks.NATURAL_CRYSTAL_PEDESTAL);

	public static final DeferredItem<Item> WOODEN_GEM = REGISTRY.register("wooden_gem", WoodenGemItem::new);
	public static final DeferredItem<Item> DIRT_GEM = REGISTRY.register("dirt_gem", DirtGemItem::new);


	/*
		BlockItem

		A BlockItem is a special item that we can place in the world


		These helpers take a block from DeferredRegister.Blocks and use its registry name (getId().getPath()) to register the corresponding BlockItem,
		the item version of that block (used when it is in the inventory).
	*/
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block){
		// Plain default properties: no rarity, normal stack size.
		return block(block, new Item.Properties());
	}

	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block, Item.Properties properties) {
		// block.get() stays inside the supplier because blocks are not registered yet when these
		// fields initialise. Resolving it early would throw.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), properties));
	}

}
