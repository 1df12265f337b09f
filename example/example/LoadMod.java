package example;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Plays the game's part and no more: loads natural_weapon_mod through the stand-in as the client
 * would, with client set-up and the creative tabs, then prints what it registered and each tab.
 */
public class LoadMod {
    public static void main(String[] args) {
        ModLoader.load("net.talralor.natural_weapon_mod", Dist.CLIENT);
        BuiltInRegistries.REGISTRY.forEach((key, registry) -> registry.keySet().stream()
                .filter(id -> id.getNamespace().equals("natural_weapon_mod"))
                .forEach(id -> System.out.println(key.location().getPath() + " " + id)));
        BuiltInRegistries.CREATIVE_MODE_TAB.entrySet().forEach(tab -> System.out.println("tab " + tab.getKey().location()
                + " \"" + tab.getValue().getDisplayName().getString() + "\": " + tab.getValue().getDisplayItems()));
    }
}
