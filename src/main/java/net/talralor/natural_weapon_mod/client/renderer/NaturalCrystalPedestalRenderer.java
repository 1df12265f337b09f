/*
 * Draws the item held by a crystal pedestal block entity so it floats above the block, bobbing up
 * and down and turning about the vertical axis. Each frame reads the pedestal's display item and
 * world time, then builds the transform inside one pushed pose.
 */
package net.talralor.natural_weapon_mod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.talralor.natural_weapon_mod.block.entity.NaturalCrystalPedestalBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class NaturalCrystalPedestalRenderer implements BlockEntityRenderer<NaturalCrystalPedestalBlockEntity> {
    public NaturalCrystalPedestalRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(NaturalCrystalPedestalBlockEntity pedestal, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ItemStack displayItem = pedestal.getDisplayItem();
        // Nothing is drawn for an empty stack, so an empty pedestal shows no floating item.
        if (displayItem.isEmpty()) {
            return;
        }

        // Without a level, the time stays at zero, so the item sits at its resting height with no
        // bob or spin.
        float gameTime = pedestal.getLevel() == null ? 0.0F : pedestal.getLevel().getGameTime() + partialTick;

        // The pop at the end undoes these transforms so they do not leak into later block entities
        // drawn from the same pose stack.
        poseStack.pushPose();
        poseStack.translate(0.5D, 0.85D, 0.5D);
        // Dividing by 20 gives one full bob about every 126 ticks (2π × 20), moving at most 0.05
        // blocks up or down.
        float floatOffset = (float) Math.sin(gameTime / 20.0D) * 0.05F;
        poseStack.translate(0.0F, floatOffset, 0.0F);
        // At 2.25 degrees per tick, one full turn takes 160 ticks (360 / 2.25).
        poseStack.mulPose(Axis.YP.rotationDegrees(gameTime * 2.25F));
        poseStack.scale(0.55F, 0.55F, 0.55F);
        Minecraft.getInstance().getItemRenderer().renderStatic(
                displayItem,
                ItemDisplayContext.FIXED,
                packedLight,
                packedOverlay,
                poseStack,
                buffer,
                pedestal.getLevel(),
                0
        );
        poseStack.popPose();
    }
}
