/*
 * Keeps one display item in a one-slot handler plus crafting state (a flag, a copied item and an
 * optional centre position), saves all of it to NBT and mirrors it to clients. Slot changes and
 * setCrafting mark the block entity dirty and, on the server only, call sendBlockUpdated. That
 * sends the packet from getUpdatePacket, whose data comes from getUpdateTag. getUpdateTag reuses
 * saveAdditional, so clients get the same fields that are written to disk. insertItem and
 * extractItem both go through setStackInSlot, so they trigger the same save-and-sync path.
 */
package net.talralor.natural_weapon_mod.block.entity;

import javax.annotation.Nullable;

import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class NaturalCrystalPedestalBlockEntity extends BlockEntity {
    // 仅放 1 个物品：台座展示物
    public final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        // Caps the slot at one item whatever the stack's own max size, so the handler can never
        // hold more than one.
        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        protected void onContentsChanged(int slot) {
            // setChanged flags the data for saving; the block update below is sent only on the
            // server, because a client-side call has no one to send to.
            setChanged();
            if (level != null && !level.isClientSide) {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
            }
        }
    };

    // 制造相关状态
    private boolean isCrafting = false;
    /**
     * Starts as EMPTY rather than null, so callers can use isEmpty() without null checks.
     */
    private ItemStack craftingItem = ItemStack.EMPTY;
    /**
     * Null means no centre block is recorded; only then is the key left out of the save.
     */
    @Nullable private BlockPos craftCenterPos = null;

    // 制造状态接口
    public boolean isCrafting() {
        return this.isCrafting;
    }

    public void setCrafting(boolean crafting) {
        this.isCrafting = crafting;
        setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    public ItemStack getCraftingItem() {
        return this.craftingItem;
    }

    public void setCraftingItem(ItemStack stack) {
        // Stores a copy, so later changes to the caller's stack cannot alter the stored crafting
        // item.
        this.craftingItem = stack.copy();
        setChanged();
    }

    public void clearCraftingItem() {
        this.craftingItem = ItemStack.EMPTY;
        setChanged();
    }

    @Nullable
    public BlockPos getCraftCenterPos() {
        return this.craftCenterPos;
    }

    public void setCraftCenterPos(BlockPos pos) {
        this.craftCenterPos = pos;
        setChanged();
    }

    public void clearCraftCenterPos() {
        this.craftCenterPos = null;
        setChanged();
    }

    public NaturalCrystalPedestalBlockEntity(BlockPos pos, BlockState state) {
        super(NaturalWeaponModBlockEntities.NATURAL_CRYSTAL_PEDESTAL.get(), pos, state);
    }

    public ItemStack getDisplayItem() {
        return itemHandler.getStackInSlot(0);
    }

    // 注入物品（只放入 1 个，不会聚合到同堆）
    public boolean insertItem(ItemStack stack) {
        // Fails when the pedestal already holds something, so an existing item is never
        // overwritten; empty input is also refused.
        if (!getDisplayItem().isEmpty()) return false;
        if (stack.isEmpty()) return false;

        ItemStack copy = stack.copy();
        // Only a one-item copy is stored and the caller's stack is not shrunk, so the caller must
        // take the item from its own stack. For example, a stack of 16 in stays 16 while the
        // pedestal gets 1.
        copy.setCount(1);
        itemHandler.setStackInSlot(0, copy);
        return true;
    }

    // 取出物品（清空台座）
    public ItemStack extractItem() {
        // Copies before clearing so the returned stack does not share the slot's stack; an empty
        // pedestal returns EMPTY.
        ItemStack stack = getDisplayItem().copy();
        itemHandler.setStackInSlot(0, ItemStack.EMPTY);
        return stack;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", this.itemHandler.serializeNBT(registries));
        // 保存制造状态
        tag.putBoolean("is_crafting", this.isCrafting);
        // An empty crafting item is not written; on load the missing key turns back into EMPTY.
        if (!this.craftingItem.isEmpty()) {
            tag.put("crafting_item", this.craftingItem.save(registries));
        }
        // 保存中心方块位置（使用 Long 编码）
        if (this.craftCenterPos != null) {
            // asLong packs x, y and z into one long, and BlockPos.of in the loader unpacks it.
            tag.putLong("craft_center_pos", this.craftCenterPos.asLong());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // If the key is missing, the current slot contents are kept.
        if (tag.contains("inventory")) {
            this.itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        }
        // 恢复制造状态
        if (tag.contains("is_crafting")) {
            // If the key is missing, the flag keeps its previous value.
            this.isCrafting = tag.getBoolean("is_crafting");
        }
        if (tag.contains("crafting_item")) {
            // ItemStack#parse 返回 Optional<ItemStack>，做安全解包
            this.craftingItem = ItemStack.parse(registries, tag.getCompound("crafting_item")).orElse(ItemStack.EMPTY);
        } else {
            this.craftingItem = ItemStack.EMPTY;
        }
        if (tag.contains("craft_center_pos")) {
            this.craftCenterPos = BlockPos.of(tag.getLong("craft_center_pos"));
        } else {
            this.craftCenterPos = null;
        }
    }

    // === 客户端同步 必要方法/包 ===

    // 创建发往客户端的更新包（供 level.sendBlockUpdated 使用）
    @Override
    @Nullable
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> getUpdatePacket() {
        // create builds the packet from this block entity's getUpdateTag.
        return net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket.create(this);
    }

    // 供更新包和客户端 update tag 复用，把需要同步的字段一并写出
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveWithoutMetadata runs saveAdditional, so the packet carries the inventory, the
        // crafting flag, the item and the centre position.
        return this.saveWithoutMetadata(registries);
    }
}
