// Stand-in for Minecraft 1.21.1's BlockItem, not the real game: it becomes its block's asItem().
// See README.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
        BY_BLOCK.put(block, this);
    }
}
