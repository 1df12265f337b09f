// Stand-in for Minecraft 1.21.1's ServerPlayerGameMode, not the real game: a right-click on a
// block as vanilla does it, useItemOn with the stack, then useWithoutItem when that passes.
// See README.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
            BlockHitResult hitResult) {
        BlockState state = level.getBlockState(hitResult.getBlockPos());
        ItemInteractionResult result = state.useItemOn(stack, level, player, hand, hitResult);
        if (result.consumesAction()) {
            return result.result();
        }
        if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            return state.useWithoutItem(level, player, hitResult);
        }
        return InteractionResult.PASS;
    }
}
