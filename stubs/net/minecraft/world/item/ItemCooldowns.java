// Stand-in for Minecraft 1.21.1's ItemCooldowns, not the real game: ticks left per item,
// counted down each server tick. See README.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public boolean isOnCooldown(Item item) {
        return cooldowns.getOrDefault(item, 0) > 0;
    }

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    public void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
