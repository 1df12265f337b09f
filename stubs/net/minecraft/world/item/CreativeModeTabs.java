// Stand-in for Minecraft 1.21.1's CreativeModeTabs, not the real game: two vanilla tabs, empty
// but for what mods add. See README.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = register("building_blocks");
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = register("natural_blocks");

    private static ResourceKey<CreativeModeTab> register(String name) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
        BuiltInRegistries.CREATIVE_MODE_TAB.register(key,
                CreativeModeTab.builder().title(Component.translatable("itemGroup." + name)).build());
        return key;
    }
}
