package net.talralor.natural_weapon_mod.block;

import net.talralor.natural_weapon_mod.block.entity.NaturalCrystalPedestalBlockEntity;
import net.talralor.natural_weapon_mod.util.PedestalCraftingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A plain block with a model that keeps its display item and crafting state in
 * NaturalCrystalPedestalBlockEntity.
 */
public class NaturalCrystalPedestalBlock extends Block implements EntityBlock {
    public NaturalCrystalPedestalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new NaturalCrystalPedestalBlockEntity(pos, state);
    }

    /**
     * A held item goes onto a pedestal that shows nothing and is not crafting, one at a time; any
     * other click falls through to useWithoutItem.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hitResult) {
        if (level.getBlockEntity(pos) instanceof NaturalCrystalPedestalBlockEntity pedestal && !pedestal.isCrafting()
                && pedestal.insertItem(stack)) {
            stack.shrink(1);
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Tries to start a craft with this pedestal as the center; when none starts, the shown item
     * goes back to the player.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hitResult) {
        if (!PedestalCraftingUtil.startCrafting(level, pos) && !level.isClientSide
                && level.getBlockEntity(pos) instanceof NaturalCrystalPedestalBlockEntity pedestal) {
            player.getInventory().placeItemBackInInventory(pedestal.extractItem());
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * A craft this pedestal takes part in ends, giving its stored items back, and the shown item
     * drops. The block entity is still there until super removes it.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof NaturalCrystalPedestalBlockEntity pedestal) {
            if (pedestal.isCrafting() && pedestal.getCraftCenterPos() != null) {
                PedestalCraftingUtil.abortCrafting(level, pedestal.getCraftCenterPos());
            }
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), pedestal.extractItem());
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
