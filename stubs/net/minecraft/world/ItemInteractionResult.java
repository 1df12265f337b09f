// Stand-in for Minecraft 1.21.1's ItemInteractionResult, not the real game. See README.
package net.minecraft.world;

/**
 * The game's CONSUME_PARTIAL and FAIL constants are missing here.
 */
public enum ItemInteractionResult {
    SUCCESS,
    CONSUME,
    PASS_TO_DEFAULT_BLOCK_INTERACTION,
    SKIP_DEFAULT_BLOCK_INTERACTION;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }

    public InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case CONSUME -> InteractionResult.CONSUME;
            default -> InteractionResult.PASS;
        };
    }

    public static ItemInteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
