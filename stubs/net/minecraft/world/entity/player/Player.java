// Stand-in for Minecraft 1.21.1's Player, not the real game: inventory, item cooldowns and the
// last message shown. attack posts AttackEntityEvent; the vanilla hit itself is not simulated.
// See README.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    @Nullable private Component lastMessage;

    protected Player(Level level) {
        super(level, 0.6F, 1.8F);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public void attack(Entity target) {
        NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target));
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }

    /**
     * The hand is ignored, so OFF_HAND also writes the selected slot, where the game would set the
     * offhand slot.
     */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(inventory.selected, stack);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        lastMessage = message;
    }

    @Nullable
    public Component getLastMessage() {
        return lastMessage;
    }
}
