// Stand-in for Minecraft 1.21.1's client, not the real game: the user, a client level with its
// player, and an item renderer that draws nothing; a client tick ticks the level, then posts
// ClientTickEvent.Post. The user's name comes from the minecraft.username system property,
// else "Dev". See README.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    @Nullable public ClientLevel level = new ClientLevel();
    @Nullable public LocalPlayer player = new LocalPlayer(level);
    private final User user = new User(System.getProperty("minecraft.username", "Dev"));
    private final ItemRenderer itemRenderer = new ItemRenderer();

    private Minecraft() {
        level.addFreshEntity(player);
    }

    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public void tick() {
        if (level != null) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
