package net.talralor.natural_weapon_mod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A stone ore. It drops its loot only when mined with a pickaxe (the mineable/pickaxe tag).
 */
public class NatrualCrystalOreBlock extends Block {
    public NatrualCrystalOreBlock() {
        super(BlockBehaviour.Properties.of().strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops());
    }
}
