// Stand-in for Minecraft 1.21.1's Bootstrap, not the real game: it registers the vanilla
// content of the stand-in. See README.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    public static void bootStrap() {
        java.util.Objects.hash(Blocks.AIR, Items.AIR, DataComponents.CUSTOM_MODEL_DATA, CreativeModeTabs.NATURAL_BLOCKS);
    }
}
