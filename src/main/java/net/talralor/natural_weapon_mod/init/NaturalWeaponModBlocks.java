/*
 * Holds the mod's block registry and two deferred block entries; each block is built only when the
 * registry fires, and the item registry reuses each entry's path to register a matching BlockItem.
 */
package net.talralor.natural_weapon_mod.init;

import net.talralor.natural_weapon_mod.block.NatrualCrystalOreBlock;
import net.talralor.natural_weapon_mod.block.NaturalCrystalPedestalBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

// BLOCKS - WORLD BLOCKS, we use "Blocks" when we want a physical world block (those are placeable)
public class NaturalWeaponModBlocks {

	// Creates a new Block Registry
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("natural_weapon_mod");

	/**
	 * The ore block gets its properties from its own no-argument constructor.
	 */
	public static final DeferredBlock<Block> NATRUAL_CRYSTAL_ORE = REGISTRY.register("natrual_crystal_ore", NatrualCrystalOreBlock::new);
	/**
	 * Hardness 5.0 and blast resistance 15.0, stone sounds, drops only when mined with the correct
	 * tool, and noOcclusion so the faces of neighbouring blocks still render.
	 */
	public static final DeferredBlock<Block> NATURAL_CRYSTAL_PEDESTAL = REGISTRY.register("natural_crystal_pedestal",
			() -> new NaturalCrystalPedestalBlock(BlockBehaviour.Properties.of().strength(5.0F, 15.0F).sound(SoundType.STONE)
					.requiresCorrectToolForDrops().noOcclusion()));
}
