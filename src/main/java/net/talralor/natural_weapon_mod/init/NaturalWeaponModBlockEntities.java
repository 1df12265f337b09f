package net.talralor.natural_weapon_mod.init;

import net.talralor.natural_weapon_mod.block.entity.NaturalCrystalPedestalBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

// BLOCK ENTITIES - the data that a placed block keeps beside its state
public class NaturalWeaponModBlockEntities {

	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE,
			"natural_weapon_mod");

	/**
	 * Valid for the pedestal block alone; block entity types are registered after blocks, so the
	 * block already exists when the supplier runs.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NaturalCrystalPedestalBlockEntity>> NATURAL_CRYSTAL_PEDESTAL = REGISTRY.register(
			"natural_crystal_pedestal", () -> BlockEntityType.Builder.of(NaturalCrystalPedestalBlockEntity::new,
					NaturalWeaponModBlocks.NATURAL_CRYSTAL_PEDESTAL.get()).build(null));
}
