package net.talralor.natural_weapon_mod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/*
	CREATIVE TAB's

	By adding a custom creative tab for our mod we can customize this
	Take into account that the blocks that we want to be shown by a custom creative tab, we will also register their items so the block is shown as an item in the custom creative tab (if we want to show it)
*/

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class NaturalWeaponModTabs {

	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB,
			"natural_weapon_mod");
	/**
	 * The icon and contents are suppliers because the items do not exist yet when this field
	 * initialises. They are resolved only when the tab is shown.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> NATURAL_WEAPON = REGISTRY.register("natural_weapon",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.natural_weapon_mod.natural_weapon")) // The language key for the title of your CreativeModeTab
					.icon(() -> new ItemStack(NaturalWeaponModItems.PREMIUM_NATURAL_CRYSTAL.get()))
					.displayItems((parameters, tabData) -> {
						// Entries appear in this order. The ore block item is left out here and
						// appears only in the vanilla natural blocks tab below.
						tabData.accept(NaturalWeaponModItems.RAW_NATURAL_CRYSTAL.get());
						tabData.accept(NaturalWeaponModItems.STANDARD_NATURAL_CRYSTAL.get());
						tabData.accept(NaturalWeaponModItems.PREMIUM_NATURAL_CRYSTAL.get());
						tabData.accept(NaturalWeaponModItems.NATURAL_CRYSTAL_CHIPS.get());
						tabData.accept(NaturalWeaponModItems.FLAME_GEM.get());
						tabData.accept(NaturalWeaponModItems.WATER_GEM.get());
						tabData.accept(NaturalWeaponModItems.WOODEN_GEM.get());
						tabData.accept(NaturalWeaponModItems.DIRT_GEM.get());
						tabData.accept(NaturalWeaponModItems.NATURAL_CRYSTAL_PEDESTAL.get());
					}) // Add the items to the tab. For your own tabs, this method is preferred over the event
					.withSearchBar().build()); // Make the custom tab have a search bar

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent event) {
		// Add a block to the vanilla natural blocks tab, checking first that we're currently adding to that tab
		if (event.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
			// The event fires once for every tab being built, so without the key check the ore
			// would be added to every tab.
			event.accept(NaturalWeaponModBlocks.NATRUAL_CRYSTAL_ORE.get().asItem()); // Add the ore block item to the natural blocks tab
		}
	}
}
