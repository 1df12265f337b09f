/*
 * Runs a timed ritual on a ring of eight pedestals around a center pedestal, turning the items on
 * them into a gem or an upgraded crystal. startCrafting checks the ring with checkStructure, needs
 * a natural crystal on the center, counts one entry per non-empty outer pedestal and tries the
 * recipe matchers in a fixed order. On a match the server moves each involved pedestal's display
 * item into its stored crafting item, flags it as crafting, and queues tasks that draw particles
 * and sounds, recheck the ring every 20 ticks and hand out the result after 600 ticks.
 * abortCrafting drops the stored items instead; completion and abort both clear the flags, stored
 * items and center positions on the center and on every outer pedestal.
 */
package net.talralor.natural_weapon_mod.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talralor.natural_weapon_mod.NaturalWeaponMod;
import net.talralor.natural_weapon_mod.block.entity.NaturalCrystalPedestalBlockEntity;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlocks;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * 自然水晶石台搓机工具类
 * 负责处理搓机逻辑、配方匹配、粒子效果等
 */
public class PedestalCraftingUtil {
    
    // 八个石台的相对坐标偏移（相对于中心石台）
    private static final BlockPos[] PEDESTAL_OFFSETS = new BlockPos[] {
        new BlockPos(-4, 0, 2),
        new BlockPos(-4, 0, -2),
        new BlockPos(-2, 0, 4),
        new BlockPos(2, 0, 4),
        new BlockPos(4, 0, 2),
        new BlockPos(4, 0, -2),
        new BlockPos(2, 0, -4),
        new BlockPos(-2, 0, -4)
    };
    
    // 搓机持续时间（tick）
    private static final int CRAFT_DURATION = 600; // 30秒
    
    // 所有树苗
    private static final List<Item> ALL_SAPLINGS = List.of(
        Items.OAK_SAPLING,
        Items.SPRUCE_SAPLING,
        Items.BIRCH_SAPLING,
        Items.JUNGLE_SAPLING,
        Items.ACACIA_SAPLING,
        Items.DARK_OAK_SAPLING,
        Items.CHERRY_SAPLING,
        Items.MANGROVE_PROPAGULE
    );
    
    /**
     * 尝试启动搓机
     * 
     * @param level 世界
     * @param centerPos 中心石台位置
     * @return 是否成功启动搓机
     */
    public static boolean startCrafting(Level level, BlockPos centerPos) {
        // Returns false without changing anything when the center block entity is missing, already
        // crafting, the ring is incomplete, the center holds no natural crystal, or no recipe
        // matches.
        if (!(level.getBlockEntity(centerPos) instanceof NaturalCrystalPedestalBlockEntity centerPedestal)) {
            return false;
        }
        
        // 检查中心石台是否已经在搓机
        if (centerPedestal.isCrafting()) {
            return false;
        }
        
        // 检查是否有完整的石台阵列
        if (!checkStructure(level, centerPos)) {
            return false;
        }
        
        // 获取中心石台的物品
        ItemStack centerItem = centerPedestal.getDisplayItem();
        // Standard and premium crystals pass this gate, but only the raw crystal branch below
        // looks for recipes, so for them resultItem stays null and the method returns false.
        boolean isRawCrystal = centerItem.is(NaturalWeaponModItems.RAW_NATURAL_CRYSTAL.get());
        boolean isStandardCrystal = centerItem.is(NaturalWeaponModItems.STANDARD_NATURAL_CRYSTAL.get());
        boolean isPremiumCrystal = centerItem.is(NaturalWeaponModItems.PREMIUM_NATURAL_CRYSTAL.get());
        
        if (!isRawCrystal && !isStandardCrystal && !isPremiumCrystal) {
            return false;
        }
        
        // 收集所有石台的物品（在验证任何配方之前先收集所有物品）
        Map<Item, Integer> itemCount = new HashMap<>();
        
        // The eight offsets form a ring at the center's height, each four blocks out on one axis
        // and two on the other, e.g. (-4, 0, 2). Each non-empty pedestal adds 1 to its item's
        // count regardless of stack size, so four kelp stacked on one pedestal count as one kelp.
        for (BlockPos offset : PEDESTAL_OFFSETS) {
            BlockPos pos = centerPos.offset(offset);
            if (!(level.getBlockEntity(pos) instanceof NaturalCrystalPedestalBlockEntity pedestal)) {
                // Returns before any state changes; checkStructure already rejects this case, and
                // the pattern also narrows the type so getDisplayItem can be called.
                return false;
            }
            ItemStack stack = pedestal.getDisplayItem();
            if (!stack.isEmpty()) {
                itemCount.merge(stack.getItem(), 1, Integer::sum);
            }
        }
        
        // 检查配方
        Item resultItem = null;
        // Matchers are tried flame, water, dirt, wooden, then standard crystal, and the first hit
        // wins; since each also checks the number of distinct item types and their exact counts,
        // at most one can match a given map.
        if (isRawCrystal) {
            // 原始自然水晶的配方
            if (matchFlameGemRecipe(itemCount)) {
                resultItem = NaturalWeaponModItems.FLAME_GEM.get();
            } else if (matchWaterGemRecipe(itemCount)) {
                resultItem = NaturalWeaponModItems.WATER_GEM.get();
            } else if (matchDirtGemRecipe(itemCount)) {
                resultItem = NaturalWeaponModItems.DIRT_GEM.get();
            } else if (matchWoodenGemRecipe(itemCount)) {
                resultItem = NaturalWeaponModItems.WOODEN_GEM.get();
            } else if (matchStandardCrystalRecipe(itemCount)) {
                // 4种标准宝石 + 1颗原始自然水晶 = 标准自然水晶
                resultItem = NaturalWeaponModItems.STANDARD_NATURAL_CRYSTAL.get();
            }
        }
        
        if (resultItem == null) {
            return false;
        }
        
        // Effectively final copy so the completion task below can capture the chosen result.
        final Item finalResult = resultItem;
        
        // 开始搓机
        if (!level.isClientSide) {
            // 保存中心石台的物品（在清空前保存）
            // The center stack is copied and stored before extractItem. abortCrafting drops this
            // stored copy, and completion clears it.
            centerPedestal.setCraftingItem(centerItem);
            // Recorded on the center and on each filled outer pedestal next to the crafting flag;
            // completion and abortCrafting clear it again.
            centerPedestal.setCraftCenterPos(centerPos);
            centerPedestal.extractItem();
            centerPedestal.setCrafting(true);
            
            // 收集所有石台的物品并开始搓机
            for (BlockPos offset : PEDESTAL_OFFSETS) {
                BlockPos pos = centerPos.offset(offset);
                if (level.getBlockEntity(pos) instanceof NaturalCrystalPedestalBlockEntity pedestal) {
                    // Empty outer pedestals get no stored item, no center position and no crafting
                    // flag, although completion and abortCrafting still reset them.
                    if (!pedestal.getDisplayItem().isEmpty()) {
                        // The copy is taken before extractItem empties the pedestal, so the stored
                        // crafting item is what abortCrafting drops if the ring breaks.
                        pedestal.setCraftingItem(pedestal.getDisplayItem().copy());
                        pedestal.setCraftCenterPos(centerPos);
                        pedestal.setCrafting(true);
                        pedestal.extractItem();
                    }
                }
            }
            
            // 音效
            level.playSound(null, centerPos, SoundEvents.ENCHANTMENT_TABLE_USE, 
                SoundSource.BLOCKS, 0.8F, 0.7F);
            level.playSound(null, centerPos, SoundEvents.GRASS_PLACE, 
                SoundSource.BLOCKS, 0.6F, 0.9F);
        }
        
        // 搓机过程与完成回调
        if (level instanceof ServerLevel serverLevel) {
            
            // 计算中心点位置（用于粒子）
            final double centerX = centerPos.getX() + 0.5;
            // Particle anchor sits half a block in on X and Z and 0.85 above the center block's
            // base.
            final double centerY = centerPos.getY() + 0.85;
            final double centerZ = centerPos.getZ() + 0.5;
            // The center's stored item is a fresh copy for each craft, so these tasks act only
            // while this craft, not one started after an abort, is running.
            final ItemStack craftToken = centerPedestal.getCraftingItem();
            
            // 在搓机过程中定期发送粒子效果
            for (int i = 0; i < CRAFT_DURATION; i += 2) {
                // Queues 300 tasks, for ticks 0, 2, ... 598, each passed its own tick value to
                // queueServerWork and keeping it as currentTick for the progress maths below.
                final int currentTick = i;
                NaturalWeaponMod.queueServerWork(i, () -> {
                    if (level.getBlockEntity(centerPos) instanceof NaturalCrystalPedestalBlockEntity currentCenterPedestal) {
                        // Both conditions must hold, otherwise the task does nothing; this is how
                        // leftover tasks die out after abortCrafting or completion.
                        if (currentCenterPedestal.isCrafting() && currentCenterPedestal.getCraftingItem() == craftToken) {
                            // 每20tick检查一次石台阵列是否完整
                            if (currentTick % 20 == 0) {
                                // Runs on ticks 0, 20, ... 580, thirty checks in all; the first
                                // failure calls abortCrafting, which clears the crafting flag so
                                // every later task for this craft, completion included, does
                                // nothing.
                                if (!checkStructure(level, centerPos)) {
                                    // 结构被破坏，终止搓机
                                    abortCrafting(level, centerPos);
                                    return;
                                }
                            }
                            
                            // 计算进度 (0.0 - 1.0)
                            float progress = currentTick / (float) CRAFT_DURATION;
                            
                            // 搓机时的粒子效果（生命气息）
                            // 每个石台上方都有粒子效果
                            // 粒子数量随进度增加
                            int baseCount = 1 + (int)(progress * 4); // 1-5个粒子
                            
                            // At tick 300 progress is 0.5 and baseCount is 1 + 2 = 3, so each
                            // outer pedestal gets 3 spore blossom and 3 / 2 + 1 = 2 composter
                            // particles; at the last task, tick 598, progress is about 0.997 and
                            // baseCount is 4.
                            for (BlockPos offset : PEDESTAL_OFFSETS) {
                                BlockPos pedestalPos = centerPos.offset(offset);
                                double px = pedestalPos.getX() + 0.5;
                                double py = pedestalPos.getY() + 0.9;
                                double pz = pedestalPos.getZ() + 0.5;
                                
                                // 生命气息粒子效果（越接近完成越密集、越强烈）
                                serverLevel.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, 
                                    px, py, pz, 
                                    baseCount, 0.12, 0.08, 0.12, 0.02);
                                
                                // 堆肥粒子（生长的感觉）
                                serverLevel.sendParticles(ParticleTypes.COMPOSTER, 
                                    px, py, pz, 
                                    baseCount / 2 + 1, 0.15, 0.05, 0.15, 0.06);
                            }
                            
                            // 中心位置的粒子（更密集）
                            int centerCount = baseCount + 2;
                            // centerCount is baseCount + 2, so 3 at tick 0 and 5 at tick 300; the
                            // composter burst uses half of it by integer division, 1 and then 2.
                            serverLevel.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, 
                                centerX, centerY, centerZ, 
                                centerCount, 0.2, 0.1, 0.2, 0.03);
                            serverLevel.sendParticles(ParticleTypes.COMPOSTER, 
                                centerX, centerY, centerZ, 
                                centerCount / 2, 0.2, 0.08, 0.2, 0.08);
                        
                            // 脉冲效果（越接近完成越频繁）
                            int pulseInterval = Math.max(3, 12 - (int)(progress * 10)); // 12 -> 3
                            // pulseInterval shrinks from 12 at tick 0 to 3 near the end; at tick
                            // 308 progress is about 0.513, the interval is max(3, 12 - 5) = 7, and
                            // since 308 is a multiple of 7 a pulse fires. Only even ticks run, so
                            // a pulse needs a tick divisible by the interval.
                            if (currentTick % pulseInterval == 0) {
                                // 每个石台上方的小型脉冲
                                for (BlockPos offset : PEDESTAL_OFFSETS) {
                                    BlockPos pedestalPos = centerPos.offset(offset);
                                    double px = pedestalPos.getX() + 0.5;
                                    double py = pedestalPos.getY() + 0.95;
                                    double pz = pedestalPos.getZ() + 0.5;
                                    
                                    // 小型"魔法脉冲"
                                    serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, 
                                        px, py, pz, 
                                        1, 0, 0, 0, 0);
                                }
                                
                                // 中心脉冲
                                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, 
                                    centerX, centerY + 0.3, centerZ, 
                                    2, 0.1, 0.1, 0.1, 0.05);
                            }
                            
                            // 每3秒播放一次音效，音调逐渐升高
                            if (currentTick % 60 == 0) {
                                // 音调从0.6逐渐升到1.4
                                float pitch = 0.6F + progress * 0.8F;
                                // Fires on ticks 0, 60, ... 540, ten chimes, with pitch 0.6 at
                                // tick 0 rising to 0.6 + 0.9 * 0.8 = 1.32 at tick 540.
                                level.playSound(null, centerPos, SoundEvents.NOTE_BLOCK_CHIME.value(), 
                                    SoundSource.BLOCKS, 0.5F, pitch);
                            }
                        }
                    }
                });
            }
            
            // 完成搓机
            NaturalWeaponMod.queueServerWork(CRAFT_DURATION, () -> {
                // Uses the same identity check as the periodic tasks, so a craft aborted earlier
                // yields nothing here; the ring itself is not rechecked, the last structure check
                // having run at tick 580.
                if (level.getBlockEntity(centerPos) instanceof NaturalCrystalPedestalBlockEntity currentCenterPedestal) {
                    if (currentCenterPedestal.isCrafting() && currentCenterPedestal.getCraftingItem() == craftToken) {
                        // 完成时的粒子效果
                        // 围绕中心的光环
                        for (int i = 0; i < 360; i += 8) {
                            // i steps 0, 8, ... 352 degrees, placing 45 particle bursts on a
                            // circle of radius 0.8 around the center anchor.
                            double radians = Math.toRadians(i);
                            double offsetX = 0.8 * Math.cos(radians);
                            double offsetZ = 0.8 * Math.sin(radians);
                            serverLevel.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, 
                                centerX + offsetX, centerY, centerZ + offsetZ, 
                                3, 0.3, 0.2, 0.3, 0.15);
                        }
                        
                        // 中心爆发效果
                        serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, 
                            centerX, centerY, centerZ, 
                            40, 0.6, 0.4, 0.6, 0.2);
                        serverLevel.sendParticles(ParticleTypes.ENCHANT, 
                            centerX, centerY, centerZ, 
                            20, 0.5, 0.3, 0.5, 0.1);
                        
                        // 生成结果物品
                        currentCenterPedestal.clearCraftingItem();
                        // The stored item and center position are cleared before the result goes
                        // in, so the consumed crystal is no longer held anywhere; the result is
                        // one new stack of finalResult.
                        currentCenterPedestal.clearCraftCenterPos();
                        currentCenterPedestal.insertItem(new ItemStack(finalResult));
                        currentCenterPedestal.setCrafting(false);
                        
                        // 重置所有石台状态
                        for (BlockPos offset : PEDESTAL_OFFSETS) {
                            BlockPos pedestalPos = centerPos.offset(offset);
                            if (level.getBlockEntity(pedestalPos) instanceof NaturalCrystalPedestalBlockEntity pedestal) {
                                // Outer pedestals were emptied when the craft started, so
                                // resetting their state is all that remains and their ingredients
                                // are consumed.
                                pedestal.setCrafting(false);
                                pedestal.clearCraftingItem();
                                pedestal.clearCraftCenterPos();
                            }
                        }
                        
                        // 完成音效组合
                        level.playSound(null, centerPos, SoundEvents.EXPERIENCE_ORB_PICKUP, 
                            SoundSource.BLOCKS, 1.0F, 1.2F);
                        level.playSound(null, centerPos, SoundEvents.BONE_MEAL_USE, 
                            SoundSource.BLOCKS, 0.8F, 1.0F);
                        level.playSound(null, centerPos, SoundEvents.AMETHYST_CLUSTER_PLACE, 
                            SoundSource.BLOCKS, 0.7F, 1.1F);
                    }
                }
            });
        }
        
        // Also reached on the client after a match, where no state was changed and no tasks were
        // queued.
        return true;
    }
    
    /**
     * 终止搓机并返还物品
     */
    public static void abortCrafting(Level level, BlockPos centerPos) {
        // Only the server drops items and resets state; a call on the client has no effect.
        if (level.isClientSide) {
            return;
        }
        
        if (!(level.getBlockEntity(centerPos) instanceof NaturalCrystalPedestalBlockEntity centerPedestal)) {
            return;
        }
        
        // Returning when the center is idle keeps repeated calls from dropping anything twice,
        // since the flag and stored item are cleared together below.
        if (!centerPedestal.isCrafting()) {
            return;
        }
        
        // 返还中心石台的物品
        if (!centerPedestal.getCraftingItem().isEmpty()) {
            // The stored copy is dropped at the block's integer corner coordinates; the center's
            // display slot was emptied at start, so this drop is how the crystal comes back.
            Containers.dropItemStack(level, centerPos.getX(), centerPos.getY(), centerPos.getZ(), 
                centerPedestal.getCraftingItem());
        }
        
        // 重置中心石台
        centerPedestal.setCrafting(false);
        centerPedestal.clearCraftingItem();
        centerPedestal.clearCraftCenterPos();
        
        // 重置其他石台
        for (BlockPos offset : PEDESTAL_OFFSETS) {
            BlockPos pedestalPos = centerPos.offset(offset);
            if (level.getBlockEntity(pedestalPos) instanceof NaturalCrystalPedestalBlockEntity pedestal) {
                // Every ring position with a pedestal block entity is reset, including ones that
                // were empty and never marked as crafting; only non-empty stored items are
                // dropped.
                if (!pedestal.getCraftingItem().isEmpty()) {
                    Containers.dropItemStack(level, pedestalPos.getX(), pedestalPos.getY(), pedestalPos.getZ(), 
                        pedestal.getCraftingItem());
                }
                pedestal.setCrafting(false);
                pedestal.clearCraftingItem();
                pedestal.clearCraftCenterPos();
            }
        }
        
        // 失败音效
        level.playSound(null, centerPos, SoundEvents.ANVIL_BREAK, 
            SoundSource.BLOCKS, 0.6F, 0.8F);
    }
    
    /**
     * 匹配火焰宝石：4桶岩浆，燧石x1，火焰弹x1，烈焰棒x1，岩浆膏x1
     */
    private static boolean matchFlameGemRecipe(Map<Item, Integer> itemCount) {
        // Counts are pedestal counts, not stack sizes: four pedestals with lava buckets and one
        // each of the other four items fill all eight, and the size check rejects any further item
        // type.
        return itemCount.getOrDefault(Items.LAVA_BUCKET, 0) == 4
            && itemCount.getOrDefault(Items.FLINT, 0) == 1
            && itemCount.getOrDefault(Items.FIRE_CHARGE, 0) == 1
            && itemCount.getOrDefault(Items.BLAZE_ROD, 0) == 1
            && itemCount.getOrDefault(Items.MAGMA_CREAM, 0) == 1
            && itemCount.size() == 5;
    }
    
    /**
     * 匹配水系宝石：4桶水，4个海带
     */
    private static boolean matchWaterGemRecipe(Map<Item, Integer> itemCount) {
        // Four water buckets and four kelp fill all eight pedestals; the size of 2 rules out any
        // other item type.
        return itemCount.getOrDefault(Items.WATER_BUCKET, 0) == 4
            && itemCount.getOrDefault(Items.KELP, 0) == 4
            && itemCount.size() == 2;
    }
    
    /**
     * 匹配土系宝石：4泥土，4砂土
     */
    private static boolean matchDirtGemRecipe(Map<Item, Integer> itemCount) {
        // Four dirt and four coarse dirt fill all eight pedestals, with the same size check as the
        // water recipe.
        return itemCount.getOrDefault(Items.DIRT, 0) == 4
            && itemCount.getOrDefault(Items.COARSE_DIRT, 0) == 4
            && itemCount.size() == 2;
    }
    
    /**
     * 匹配木系宝石：4个不同树苗
     */
    private static boolean matchWoodenGemRecipe(Map<Item, Integer> itemCount) {
        // Four distinct types each counted once means exactly four filled pedestals and four empty
        // ones; oak, birch, cherry and a mangrove propagule match, while two oak saplings give a
        // count of 2 and fail.
        if (itemCount.size() != 4) {
            return false;
        }
        
        // 检查是否都是树苗，且每种树苗只有1个
        for (Map.Entry<Item, Integer> entry : itemCount.entrySet()) {
            if (!ALL_SAPLINGS.contains(entry.getKey())) {
                return false;
            }
            // getValue returns an Integer compared with the int 1, so it is unboxed and compared
            // by value rather than by reference.
            if (entry.getValue() != 1) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * 匹配标准自然水晶：4颗标准宝石 + 1颗原始自然水晶
     */
    private static boolean matchStandardCrystalRecipe(Map<Item, Integer> itemCount) {
        // One of each of the four gems with the other four pedestals empty; the raw natural
        // crystal this needs is the center item checked in startCrafting.
        return itemCount.getOrDefault(NaturalWeaponModItems.FLAME_GEM.get(), 0) == 1
            && itemCount.getOrDefault(NaturalWeaponModItems.WATER_GEM.get(), 0) == 1
            && itemCount.getOrDefault(NaturalWeaponModItems.DIRT_GEM.get(), 0) == 1
            && itemCount.getOrDefault(NaturalWeaponModItems.WOODEN_GEM.get(), 0) == 1
            && itemCount.size() == 4;
    }
    
    /**
     * 检查石台阵列是否完整
     */
    private static boolean checkStructure(Level level, BlockPos centerPos) {
        // Also verifies the center itself, which matters when this runs from the periodic recheck
        // after the center block may have been removed.
        BlockEntity centerBe = level.getBlockEntity(centerPos);
        if (!(centerBe instanceof NaturalCrystalPedestalBlockEntity)) {
            return false;
        }
        
        for (BlockPos offset : PEDESTAL_OFFSETS) {
            BlockPos pedestalPos = centerPos.offset(offset);
            
            // 检查方块是否存在且是自然水晶石台
            if (!level.getBlockState(pedestalPos).is(NaturalWeaponModBlocks.NATURAL_CRYSTAL_PEDESTAL.get())) {
                return false;
            }
            
            // Both the block state and the block entity type must match, so a pedestal block whose
            // entity is missing still fails.
            BlockEntity be = level.getBlockEntity(pedestalPos);
            if (!(be instanceof NaturalCrystalPedestalBlockEntity)) {
                return false;
            }
        }
        
        return true;
    }
}
