// Stand-in for Minecraft 1.21.1's BlockPos, not the real game. See README.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public BlockPos offset(BlockPos offset) {
        return new BlockPos(getX + offset.getX, getY + offset.getY, getZ + offset.getZ);
    }

    /** x in the top 26 bits, z in the next 26, y in the low 12, each two's complement. */
    public long asLong() {
        long x = getX & ((1L << XZ_BITS) - 1);
        long z = getZ & ((1L << XZ_BITS) - 1);
        long y = getY & ((1L << Y_BITS) - 1);
        return x << (XZ_BITS + Y_BITS) | z << Y_BITS | y;
    }

    public static BlockPos of(long packed) {
        int x = (int) (packed >> (XZ_BITS + Y_BITS));
        int z = (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }
}
