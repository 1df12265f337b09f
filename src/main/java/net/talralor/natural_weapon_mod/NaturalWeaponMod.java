/*
 * Mod entry point: the constructor hands each deferred register to the mod event bus, so blocks,
 * block entities, items, tabs, data components and recipe serializers get registered, then
 * subscribes the instance to the game bus. A small server-side scheduler keeps a tick counter and
 * a work list, both guarded by the class lock. queueServerWork stamps each action with a due tick,
 * and onServerTick raises the counter after every server tick and runs whatever has come due.
 */
package net.talralor.natural_weapon_mod;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlockEntities;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlocks;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModDataComponents;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModItems;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModRecipeSerializers;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod("natural_weapon_mod")
public class NaturalWeaponMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("natural_weapon_mod");

    private static final List<ServerWork> SERVER_WORK = new ArrayList<>();
    private static long serverTicks;

    public NaturalWeaponMod(IEventBus modEventBus, ModContainer modContainer) {
        NaturalWeaponModBlocks.REGISTRY.register(modEventBus);
        NaturalWeaponModBlockEntities.REGISTRY.register(modEventBus);
        NaturalWeaponModItems.REGISTRY.register(modEventBus);
        NaturalWeaponModTabs.REGISTRY.register(modEventBus);
        NaturalWeaponModDataComponents.DATA_COMPONENTS.register(modEventBus);
        NaturalWeaponModRecipeSerializers.RECIPE_SERIALIZERS.register(modEventBus);
        // Registering this instance on the game bus is what delivers onServerTick; without it
        // queued work would never run.
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Runs the action on the server that many server ticks from now; 0 runs it at the end of the
     * next tick.
     */
    public static synchronized void queueServerWork(int ticks, Runnable action) {
        // Example: queued with ticks 0 while serverTicks is 10, the due tick is 10; the next tick
        // first raises the counter to 11, so the work runs then.
        SERVER_WORK.add(new ServerWork(serverTicks + ticks, action));
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        List<ServerWork> due;
        synchronized (NaturalWeaponMod.class) {
            serverTicks++;
            due = SERVER_WORK.stream().filter(work -> work.dueTick() <= serverTicks).toList();
            SERVER_WORK.removeAll(due);
        }
        // Work queued while these run joins the queue and waits for a later tick.
        due.forEach(work -> work.action().run());
    }

    private record ServerWork(long dueTick, Runnable action) {
    }
}
