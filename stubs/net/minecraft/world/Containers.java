// Stand-in for Minecraft 1.21.1's Containers, not the real game: the whole stack drops as one
// item entity at that spot. See README.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (!stack.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, x, y, z, stack.copyAndClear()));
        }
    }
}
