// Stand-in for Minecraft 1.21.1's Items, not the real game: the vanilla items the mod names and
// the swords of #minecraft:swords, registered under their minecraft ids. See README.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item WOODEN_SWORD = register("wooden_sword");
    public static final Item STONE_SWORD = register("stone_sword");
    public static final Item GOLDEN_SWORD = register("golden_sword");
    public static final Item IRON_SWORD = register("iron_sword");
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item NETHERITE_SWORD = register("netherite_sword");
    public static final Item LAVA_BUCKET = register("lava_bucket");
    public static final Item WATER_BUCKET = register("water_bucket");
    public static final Item FLINT = register("flint");
    public static final Item FIRE_CHARGE = register("fire_charge");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item MAGMA_CREAM = register("magma_cream");
    public static final Item KELP = register("kelp");
    public static final Item DIRT = register("dirt");
    public static final Item COARSE_DIRT = register("coarse_dirt");
    public static final Item OAK_SAPLING = register("oak_sapling");
    public static final Item SPRUCE_SAPLING = register("spruce_sapling");
    public static final Item BIRCH_SAPLING = register("birch_sapling");
    public static final Item JUNGLE_SAPLING = register("jungle_sapling");
    public static final Item ACACIA_SAPLING = register("acacia_sapling");
    public static final Item CHERRY_SAPLING = register("cherry_sapling");
    public static final Item DARK_OAK_SAPLING = register("dark_oak_sapling");
    public static final Item MANGROVE_PROPAGULE = register("mangrove_propagule");

    /**
     * Each item is a plain Item with default properties and is tied to no block, unlike the game,
     * where dirt and the saplings are block items of their blocks.
     */
    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, name, new Item(new Item.Properties()));
    }
}
