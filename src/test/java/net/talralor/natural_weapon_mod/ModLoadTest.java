/*
 * Checks what loading the mod leaves behind: each id under the mod's namespace grouped by
 * registry, the contents and order of the mod's creative tab, which tabs list the ore, and the log
 * line written at client set-up. The Host field loads the mod before any test reads the
 * registries.
 */
package net.talralor.natural_weapon_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlocks;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModTabs;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

class ModLoadTest {
    final Host host = new Host();

    @Test
    void everyIdIsRegistered() {
        // TreeMap and TreeSet keep the collected ids sorted for a readable failure, while equality
        // with Map.of and Set.of ignores order.
        Map<String, Set<String>> ids = new TreeMap<>();
        BuiltInRegistries.REGISTRY.forEach((key, registry) -> registry.keySet().stream()
                .filter(id -> id.getNamespace().equals("natural_weapon_mod"))
                .forEach(id -> ids.computeIfAbsent(key.location().getPath(), path -> new TreeSet<>()).add(id.getPath())));
        // Both blocks also show up under item, as their block items.
        assertEquals(Map.of(
                "block", Set.of("natrual_crystal_ore", "natural_crystal_pedestal"),
                "item", Set.of("raw_natural_crystal", "standard_natural_crystal", "premium_natural_crystal",
                        "natural_crystal_chips", "flame_gem", "water_gem", "wooden_gem", "dirt_gem", "natrual_crystal_ore",
                        "natural_crystal_pedestal"),
                "block_entity_type", Set.of("natural_crystal_pedestal"),
                "data_component_type", Set.of("gem_upgrade"),
                "recipe_serializer", Set.of("gem_smithing"),
                "creative_mode_tab", Set.of("natural_weapon")), ids);
    }

    @Test
    void theTabListsItsNineItemsAndTheOreGoesToNaturalBlocksAlone() {
        // Nine items in this order; the ore is not in this tab.
        assertEquals(List.of("raw_natural_crystal", "standard_natural_crystal", "premium_natural_crystal", "natural_crystal_chips",
                "flame_gem", "water_gem", "wooden_gem", "dirt_gem", "natural_crystal_pedestal"),
                NaturalWeaponModTabs.NATURAL_WEAPON.get().getDisplayItems().stream()
                        .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
        var ore = NaturalWeaponModBlocks.NATRUAL_CRYSTAL_ORE.get().asItem();
        // For each tab, listing the ore must hold exactly when the tab is natural blocks; the tab
        // key is the failure message.
        BuiltInRegistries.CREATIVE_MODE_TAB.entrySet().forEach(tab -> assertEquals(tab.getKey() == CreativeModeTabs.NATURAL_BLOCKS,
                tab.getValue().getDisplayItems().stream().anyMatch(stack -> stack.is(ore)), tab.getKey().toString()));
    }

    @Test
    void clientSetUpLogsTheUserName() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for an autoflushing stream over the buffer and restored in
        // finally, even if posting throws.
        System.setErr(new PrintStream(log, true));
        try {
            ModLoader.modBus().post(new FMLClientSetupEvent());
        } finally {
            System.setErr(err);
        }
        // The expected line carries the client user's name, and the whole captured log is the
        // failure message.
        assertTrue(log.toString().contains("MINECRAFT NAME >> " + Minecraft.getInstance().getUser().getName()), log.toString());
    }
}
