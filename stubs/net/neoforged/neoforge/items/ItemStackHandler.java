// Stand-in for NeoForge 21.1's ItemStackHandler, not the real loader: slots of stacks, saved as
// one compound of the filled slots by number. See README.
package net.neoforged.neoforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    protected final List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public int getSlotLimit(int slot) {
        return 99;
    }

    protected void onContentsChanged(int slot) {
    }

    /**
     * NeoForge saves Items as a list of stacks tagged with Slot, plus a Size it resizes to on
     * load; this compound format does neither.
     */
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag items = new CompoundTag();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (!stacks.get(slot).isEmpty()) {
                items.put(String.valueOf(slot), stacks.get(slot).save(provider));
            }
        }
        CompoundTag nbt = new CompoundTag();
        nbt.put("Items", items);
        return nbt;
    }

    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        CompoundTag items = nbt.getCompound("Items");
        for (int slot = 0; slot < stacks.size(); slot++) {
            String key = String.valueOf(slot);
            stacks.set(slot, items.contains(key) ? ItemStack.parse(provider, items.getCompound(key)).orElse(ItemStack.EMPTY) : ItemStack.EMPTY);
        }
    }
}
