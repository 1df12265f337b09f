// Stand-in for Minecraft 1.21.1's Inventory, not the real game: 36 slots, the selected one being
// the main hand, stacks of at most 64. See README.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getSelected() {
        return items[selected];
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public boolean contains(ItemStack stack) {
        return Arrays.stream(items).anyMatch(item -> !item.isEmpty() && ItemStack.isSameItemSameComponents(item, stack));
    }

    /** Fills matching stacks first, then empty slots; false when some of the stack is left. */
    public boolean add(ItemStack stack) {
        for (ItemStack item : items) {
            if (!item.isEmpty() && ItemStack.isSameItemSameComponents(item, stack)) {
                int moved = Math.min(stack.getCount(), 64 - item.getCount());
                item.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < items.length && !stack.isEmpty(); slot++) {
            if (items[slot].isEmpty()) {
                items[slot] = stack.copyAndClear();
            }
        }
        return stack.isEmpty();
    }

    /** What does not fit drops at the player's feet. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!stack.isEmpty() && !add(stack)) {
            player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
        }
    }
}
