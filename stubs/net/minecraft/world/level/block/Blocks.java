// Stand-in for Minecraft 1.21.1's Blocks, not the real game: the vanilla blocks the mod names.
// See README.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block DIRT = register("dirt");
    public static final Block OAK_PLANKS = register("oak_planks");
    public static final Block OAK_LEAVES = register("oak_leaves");
    public static final Block LAPIS_BLOCK = register("lapis_block");

    private static Block register(String name) {
        return Registry.register(BuiltInRegistries.BLOCK, name, new Block(BlockBehaviour.Properties.of()));
    }
}
