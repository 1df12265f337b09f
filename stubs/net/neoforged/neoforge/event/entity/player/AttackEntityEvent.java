// Stand-in for NeoForge 21.1's AttackEntityEvent, not the real loader. See README.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class AttackEntityEvent extends Event {
    private final Player player;

    public AttackEntityEvent(Player player, Entity target) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
