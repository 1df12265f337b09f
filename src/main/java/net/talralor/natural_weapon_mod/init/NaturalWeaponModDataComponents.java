package net.talralor.natural_weapon_mod.init;

import java.util.function.Supplier;

import net.talralor.natural_weapon_mod.component.GemUpgradeComponent;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

/*
	DATA COMPONENTS

	Data components allow us to add new custom properties to Items, we can:
		Add elements to the tooltip (like a text)
		Any piece of data (An int, a String, a boolean, a custom enum, etc...)
		Modify item slots rendering when it has the component

	Data components are an alternative to ItemStack tags

	Adding a data component its similar to adding items or blocks
*/

public class NaturalWeaponModDataComponents {

	/**
	 * This namespace must match the mod id used by the other registers, or the component ids land
	 * in a different namespace.
	 */
	public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE,
			"natural_weapon_mod");

	/**
	 * The codec saves the component with the stack, and the stream codec sends it to clients. Both
	 * must describe the same data.
	 */
	public static final Supplier<DataComponentType<GemUpgradeComponent>> GEM_UPGRADE = DATA_COMPONENTS.register(
			"gem_upgrade", () -> DataComponentType.<GemUpgradeComponent>builder().persistent(GemUpgradeComponent.CODEC)
					.networkSynchronized(GemUpgradeComponent.STREAM_CODEC).build());

}
