// Stand-in for Minecraft 1.21.1's ItemRenderer, not the real game: renderStatic draws nothing.
// See README.
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int seed) {
    }
}
