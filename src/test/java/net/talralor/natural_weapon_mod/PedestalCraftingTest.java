/*
 * Drives the crystal pedestal's ring crafting through a Host harness. Pedestals are set at CENTER
 * and at the eight RING spots and loaded by right-clicking each with an item. A craft starts when
 * the loaded center is right-clicked with an empty stack. The tests then advance the level with
 * host.tick and read each pedestal's display item, crafting flag, crafting item and craft center,
 * as well as the item entities dropped near the ring. The Host field is the only shared state, and
 * JUnit by default builds a new test instance, and so a new Host, for each test method.
 */
package net.talralor.natural_weapon_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import net.talralor.natural_weapon_mod.block.entity.NaturalCrystalPedestalBlockEntity;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlocks;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.AABB;

class PedestalCraftingTest {
    static final BlockPos CENTER = new BlockPos(0, 64, 0);
    /**
     * Eight outer spots at y 64, each 4 blocks from CENTER on one axis and 2 on the other; for
     * example {-4, 2} becomes (-4, 64, 2). List order is the slot order that ring() fills.
     */
    static final List<BlockPos> RING = Stream.of(new int[][] {{-4, 2}, {-4, -2}, {-2, 4}, {2, 4}, {4, 2}, {4, -2}, {2, -4}, {-2, -4}})
            .map(offset -> new BlockPos(offset[0], 64, offset[1])).toList();
    /**
     * The flame recipe's inputs, reused by the tests that only need some craft running; index i
     * goes on RING.get(i).
     */
    static final List<ItemLike> FLAME = List.of(Items.LAVA_BUCKET, Items.LAVA_BUCKET, Items.LAVA_BUCKET, Items.LAVA_BUCKET,
            Items.FLINT, Items.FIRE_CHARGE, Items.BLAZE_ROD, Items.MAGMA_CREAM);
    final Host host = new Host();

    /**
     * Casts whatever block entity the host level holds at pos, so it is only meant for spots where
     * place() set a pedestal.
     */
    NaturalCrystalPedestalBlockEntity pedestal(BlockPos pos) {
        return (NaturalCrystalPedestalBlockEntity) host.level.getBlockEntity(pos);
    }

    /**
     * Sets a fresh pedestal and right-clicks it with one of the given item. Items.AIR makes an
     * empty stack, which ring() uses for outer spots past the end of its list.
     */
    void place(BlockPos pos, ItemLike shown) {
        host.level.setBlock(pos, NaturalWeaponModBlocks.NATURAL_CRYSTAL_PEDESTAL.get().defaultBlockState(), 3);
        host.rightClick(pos, new ItemStack(shown));
    }

    /** The ring with a raw crystal on the center and the items on the first outer pedestals. */
    void ring(List<ItemLike> outer) {
        // The center always gets the raw crystal that every recipe case in this test starts from.
        place(CENTER, NaturalWeaponModItems.RAW_NATURAL_CRYSTAL);
        // With a list shorter than eight, only the first RING spots get items: for four saplings,
        // RING 0 to 3 are loaded and RING 4 to 7 stay empty.
        for (int i = 0; i < RING.size(); i++) {
            place(RING.get(i), i < outer.size() ? outer.get(i) : Items.AIR);
        }
    }

    List<String> drops() {
        List<String> drops = new ArrayList<>();
        // The box spans x and z from -9 to 9 and y from 60 to 70, so it holds every RING spot (at
        // most 4 off) but not the lone pedestal at (20, 64, 20). Sorting the count-and-id strings
        // lets the tests compare drops regardless of order.
        host.level.getEntitiesOfClass(ItemEntity.class, new AABB(-9, 60, -9, 9, 70, 9)).forEach(drop -> drops.add(drop.getItem().toString()));
        Collections.sort(drops);
        return drops;
    }

    /**
     * Each case is an outer list in RING order plus the item the center should end with. The last
     * case uses the four gems that the first four make, and the sapling and gem rings leave RING 4
     * to 7 empty.
     */
    static Stream<Arguments> recipes() {
        return Stream.of(
                Arguments.of(FLAME, NaturalWeaponModItems.FLAME_GEM),
                Arguments.of(List.of(Items.WATER_BUCKET, Items.KELP, Items.WATER_BUCKET, Items.KELP, Items.WATER_BUCKET, Items.KELP,
                        Items.WATER_BUCKET, Items.KELP), NaturalWeaponModItems.WATER_GEM),
                Arguments.of(List.of(Items.DIRT, Items.DIRT, Items.DIRT, Items.DIRT, Items.COARSE_DIRT, Items.COARSE_DIRT,
                        Items.COARSE_DIRT, Items.COARSE_DIRT), NaturalWeaponModItems.DIRT_GEM),
                Arguments.of(List.of(Items.OAK_SAPLING, Items.CHERRY_SAPLING, Items.MANGROVE_PROPAGULE, Items.BIRCH_SAPLING),
                        NaturalWeaponModItems.WOODEN_GEM),
                Arguments.of(List.of(NaturalWeaponModItems.FLAME_GEM, NaturalWeaponModItems.WATER_GEM, NaturalWeaponModItems.DIRT_GEM,
                        NaturalWeaponModItems.WOODEN_GEM), NaturalWeaponModItems.STANDARD_NATURAL_CRYSTAL));
    }

    @ParameterizedTest
    @MethodSource("recipes")
    void aFullRingCraftsItsResultOnTheCenterAfter600Ticks(List<ItemLike> outer, ItemLike result) {
        ring(outer);
        // An empty hand on the loaded center starts the craft.
        host.rightClick(CENTER, ItemStack.EMPTY);
        assertTrue(pedestal(CENTER).isCrafting());
        // At 599 ticks the crystal is no longer shown and there is no result yet; the 600th tick
        // brings the result.
        host.tick(599);
        assertTrue(pedestal(CENTER).getDisplayItem().isEmpty());
        host.tick(1);
        assertTrue(pedestal(CENTER).getDisplayItem().is(result.asItem()));
        assertFalse(pedestal(CENTER).isCrafting());
        // A finished craft clears every outer pedestal and drops nothing, so the inputs are used
        // up rather than thrown out.
        for (BlockPos pos : RING) {
            assertTrue(pedestal(pos).getDisplayItem().isEmpty() && !pedestal(pos).isCrafting() && pedestal(pos).getCraftingItem().isEmpty());
        }
        assertEquals(List.of(), drops());
    }

    @Test
    void aRingMatchingNoRecipeStartsNothingAndGivesTheCenterItemBack() {
        // Eight plain dirt misses the dirt recipe, which needs coarse dirt on RING 4 to 7.
        ring(List.of(Items.DIRT, Items.DIRT, Items.DIRT, Items.DIRT, Items.DIRT, Items.DIRT, Items.DIRT, Items.DIRT));
        host.rightClick(CENTER, ItemStack.EMPTY);
        host.tick(600);
        assertFalse(pedestal(CENTER).isCrafting());
        assertTrue(pedestal(CENTER).getDisplayItem().isEmpty());
        // The raw crystal goes to the player's inventory, and every outer pedestal keeps its dirt.
        assertTrue(host.player.getInventory().contains(new ItemStack(NaturalWeaponModItems.RAW_NATURAL_CRYSTAL)));
        RING.forEach(pos -> assertTrue(pedestal(pos).getDisplayItem().is(Items.DIRT)));
    }

    @Test
    void aPedestalTakesOneItemOfTheHeldStackWhenIdleAndGivesItBackOnTheNextClick() {
        // Placed outside the ring and outside the drops() box, so it takes part in no craft.
        BlockPos idle = new BlockPos(20, 64, 20);
        place(idle, Items.AIR);
        ItemStack held = new ItemStack(Items.FLINT, 3);
        // One flint of three is taken; the next click puts it back into the same held stack.
        host.rightClick(idle, held);
        assertEquals("1 minecraft:flint", pedestal(idle).getDisplayItem().toString());
        assertEquals(2, held.getCount());
        host.rightClick(idle, held);
        assertTrue(pedestal(idle).getDisplayItem().isEmpty());
        assertEquals(3, held.getCount());
        ring(FLAME);
        // Once the craft starts, RING 0 no longer shows its lava bucket, and clicking it with the
        // flint takes none, so the count stays at 3.
        host.rightClick(CENTER, ItemStack.EMPTY);
        host.rightClick(RING.get(0), held);
        assertTrue(pedestal(RING.get(0)).getDisplayItem().isEmpty());
        assertEquals(3, held.getCount());
    }

    @Test
    void breakingAnOuterPedestalDuringACraftEndsItAndDropsEveryStoredItem() {
        ring(FLAME);
        host.rightClick(CENTER, ItemStack.EMPTY);
        host.tick(100);
        // RING 5 holds the fire charge. Breaking it 100 ticks in ends the craft at once, and every
        // input, the center's crystal included, drops as an item.
        host.level.removeBlock(RING.get(5), false);
        assertFalse(pedestal(CENTER).isCrafting());
        assertEquals(List.of("1 minecraft:blaze_rod", "1 minecraft:fire_charge", "1 minecraft:flint", "1 minecraft:lava_bucket",
                "1 minecraft:lava_bucket", "1 minecraft:lava_bucket", "1 minecraft:lava_bucket", "1 minecraft:magma_cream",
                "1 natural_weapon_mod:raw_natural_crystal"), drops());
        host.tick(600);
        assertTrue(pedestal(CENTER).getDisplayItem().isEmpty());
    }

    @Test
    void aCraftStartedAfterAnAbortedOneIsNotFinishedByTheAbortedOne() {
        ring(FLAME);
        host.rightClick(CENTER, ItemStack.EMPTY);
        host.tick(100);
        // The first craft would have run out at tick 600, which is 500 ticks into the second one,
        // so the asserts below show its timer ended with it.
        host.level.removeBlock(RING.get(5), false);
        // ring() sets every pedestal again, including the broken RING 5.
        ring(List.of(Items.OAK_SAPLING, Items.CHERRY_SAPLING, Items.MANGROVE_PROPAGULE, Items.BIRCH_SAPLING));
        host.rightClick(CENTER, ItemStack.EMPTY);
        host.tick(599);
        assertTrue(pedestal(CENTER).isCrafting() && pedestal(CENTER).getDisplayItem().isEmpty());
        host.tick(1);
        assertTrue(pedestal(CENTER).getDisplayItem().is(NaturalWeaponModItems.WOODEN_GEM.get()));
    }

    @Test
    void breakingAnEmptyOuterPedestalEndsTheCraftAtTheNextRingCheck() {
        ring(List.of(Items.OAK_SAPLING, Items.CHERRY_SAPLING, Items.MANGROVE_PROPAGULE, Items.BIRCH_SAPLING));
        host.rightClick(CENTER, ItemStack.EMPTY);
        host.tick(10);
        // RING 7 is one of the empty spots here. Breaking it does not end the craft at once, but
        // the craft has ended within the next 20 ticks.
        host.level.removeBlock(RING.get(7), false);
        assertTrue(pedestal(CENTER).isCrafting());
        host.tick(20);
        assertFalse(pedestal(CENTER).isCrafting());
        assertEquals(List.of("1 minecraft:birch_sapling", "1 minecraft:cherry_sapling", "1 minecraft:mangrove_propagule",
                "1 minecraft:oak_sapling", "1 natural_weapon_mod:raw_natural_crystal"), drops());
    }

    @Test
    void shownItemAndCraftingStateSurviveSaveAndLoadAndReachClients() {
        ring(FLAME);
        host.rightClick(CENTER, ItemStack.EMPTY);
        BlockPos shown = new BlockPos(20, 64, 20);
        place(shown, Items.KELP);
        Host loaded = new Host();
        // Covers a crafting center, an outer pedestal taking part in its craft, and a lone
        // pedestal showing kelp.
        for (BlockPos pos : List.of(CENTER, RING.get(0), shown)) {
            NaturalCrystalPedestalBlockEntity saved = pedestal(pos);
            // Each pedestal goes through both the saved tag and the client update tag, each loaded
            // into a pedestal of a second Host.
            for (var tag : List.of(saved.saveWithoutMetadata(host.registries), saved.getUpdateTag(host.registries))) {
                // A fresh pedestal for each tag, removed again after the checks, so the second tag
                // never loads over what the first one left.
                loaded.level.setBlock(pos, NaturalWeaponModBlocks.NATURAL_CRYSTAL_PEDESTAL.get().defaultBlockState(), 3);
                NaturalCrystalPedestalBlockEntity copy = (NaturalCrystalPedestalBlockEntity) loaded.level.getBlockEntity(pos);
                copy.loadWithComponents(tag, loaded.registries);
                assertEquals(saved.getDisplayItem().toString(), copy.getDisplayItem().toString());
                assertEquals(saved.isCrafting(), copy.isCrafting());
                assertEquals(saved.getCraftingItem().toString(), copy.getCraftingItem().toString());
                assertEquals(saved.getCraftCenterPos(), copy.getCraftCenterPos());
                loaded.level.removeBlock(pos, false);
            }
        }
        // The outer pedestal records the ring's center as its craft center.
        assertEquals(CENTER, pedestal(RING.get(0)).getCraftCenterPos());
    }
}
