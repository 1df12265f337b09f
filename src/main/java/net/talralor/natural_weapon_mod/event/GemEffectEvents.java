/*
 * Gives weapons carrying a gem upgrade an area skill that fires when their holder attacks, run on
 * the server only. onPlayerAttack reads the gem id from the main-hand stack and sends control to
 * one of four trigger methods. Each trigger checks and sets an item cooldown on its gem item,
 * applies damage or effects at once, and queues delayed work through
 * NaturalWeaponMod.queueServerWork for particle animations, late damage and a "cooldown finished"
 * message. The water and dirt skills pick targets with the geometric helpers at the bottom. The
 * wooden skill hands its repeated area effects to renderTreeMagic.
 */
package net.talralor.natural_weapon_mod.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.talralor.natural_weapon_mod.NaturalWeaponMod;
import net.talralor.natural_weapon_mod.component.GemUpgradeComponent;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModDataComponents;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModItems;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

@EventBusSubscriber(modid = "natural_weapon_mod")
public class GemEffectEvents {

    // ========== 烈焰技能配置 ==========
    private static final int FLAME_GEM_COOLDOWN = 160;
    /**
     * Distance added on every side of the player's bounding box, so a target counts if any part of
     * its box is within 3 blocks of the player's box; the flame ring is also drawn at this radius.
     */
    private static final double EFFECT_RADIUS = 3.0;
    private static final float RANGE_DAMAGE = 2.0f;
    private static final int FIRE_DURATION_SEC = 3;
    private static final int FIRE_RESIST_DURATION = 80;

    // ========== 潮汐技能配置 ==========
    private static final int WATER_GEM_COOLDOWN = 200;
    private static final double FAN_RADIUS = 5.0;
    private static final double FAN_HALF_ANGLE = Math.PI / 3.0; // 60°
    private static final int MAX_TARGETS = 4;
    private static final int STUN_DURATION = 40;
    /**
     * Besides its strength, this value marks the slowdown as this skill's own: the particle loop
     * only draws over targets whose slowdown has exactly this amplifier.
     */
    private static final int STUN_AMPLIFIER = 99;
    private static final float END_DAMAGE = 2.0f;

    // ========== 大地复苏技能配置 ==========
    private static final int DIRT_GEM_COOLDOWN = 160;
    private static final double DIRT_SKILL_RANGE = 5.0;
    private static final float DIRT_DAMAGE = 2.0f;
    private static final int LEVITATION_DURATION = 20;
    private static final int LEVITATION_AMPLIFIER = 3;
    /**
     * Ticks removed from the dirt cooldown for each entity hit.
     */
    private static final int REFUND_PER_TARGET = 10;
    /**
     * Used twice: as the sideways half-width of the dirt target strip, and as how much the dirt
     * wave's drawn half-width grows over the animation.
     */
    private static final double DIRT_HALF_WIDTH = 2.5;

    // ========== 树灵的庇护技能配置 ==========
    private static final int WOODEN_GEM_COOLDOWN = 360; // 18s
    private static final int MAX_SAPLING_TYPES = 8; // 最多携带8种树苗
    /**
     * Sapling items the wooden skill looks for, checked in this order; the first MAX_SAPLING_TYPES
     * found are the ones consumed.
     */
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
     * Runs for every player attack. It does not cancel the event, so the normal hit still lands
     * after the skill.
     */
    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Skills change the world and use ServerLevel particles, so they only run in the server
        // copy of the event.
        if (player.level().isClientSide) return;

        ItemStack mainHand = player.getMainHandItem();
        if (!mainHand.has(NaturalWeaponModDataComponents.GEM_UPGRADE.get())) return;

        GemUpgradeComponent upgrade = mainHand.get(NaturalWeaponModDataComponents.GEM_UPGRADE.get());
        // Covers a component that is registered on the stack but holds no value.
        if (upgrade == null) return;

        // The gem id is matched as a full namespaced string; an unknown id or one not listed below
        // does nothing.
        String gemId = upgrade.gemId();

        if ("natural_weapon_mod:flame_gem".equals(gemId)) {
            triggerFlameSkill(player);
        } else if ("natural_weapon_mod:water_gem".equals(gemId)) {
            triggerWaterSkill(player);
        } else if ("natural_weapon_mod:dirt_gem".equals(gemId)) {
            triggerDirtSkill(player);
        } else if ("natural_weapon_mod:wooden_gem".equals(gemId)) {
            triggerWoodenSkill(player);
        }
    }

    // ==================== 烈焰技能 ====================

    private static void triggerFlameSkill(Player player) {
        // While the gem item is on cooldown the attack is an ordinary hit with no skill.
        if (player.getCooldowns().isOnCooldown(NaturalWeaponModItems.FLAME_GEM.get())) return;

        player.getCooldowns().addCooldown(NaturalWeaponModItems.FLAME_GEM.get(), FLAME_GEM_COOLDOWN);
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, FIRE_RESIST_DURATION, 0));

        // Collects every living entity other than the attacker near the player, including the mob
        // being attacked.
        List<LivingEntity> targets = player.level().getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(EFFECT_RADIUS),
                e -> e != player && e.isAlive());

        if (player.level() instanceof ServerLevel serverLevel) {
            for (LivingEntity target : targets) {
                // Sets fire for FIRE_DURATION_SEC * 20 = 60 ticks.
                target.igniteForTicks(FIRE_DURATION_SEC * 20);
                target.hurt(player.damageSources().playerAttack(player), RANGE_DAMAGE);
                // The skill's hit must not make the attacked mob immune to the normal hit.
                target.invulnerableTime = 0;
                serverLevel.sendParticles(ParticleTypes.FLAME, target.getX(),
                        target.getY() + target.getBbHeight() / 2, target.getZ(),
                        10, 0.3, 0.3, 0.3, 0.1);
            }
            // Draws the outline of the effect radius: one flame every 10 degrees, 36 points at 3
            // blocks around the player's feet.
            for (int i = 0; i < 360; i += 10) {
                double rad = Math.toRadians(i);
                double x = player.getX() + EFFECT_RADIUS * Math.cos(rad);
                double z = player.getZ() + EFFECT_RADIUS * Math.sin(rad);
                double y = player.getY() + 0.1;
                serverLevel.sendParticles(ParticleTypes.FLAME, x, y, z, 1, 0, 0, 0, 0);
            }
        }

        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS, 1.0F, 1.0F);

        // Uses the cooldown length as its delay and is skipped if the player has left the world or
        // died by then.
        NaturalWeaponMod.queueServerWork(FLAME_GEM_COOLDOWN, () -> {
            if (!player.isRemoved() && player.isAlive()) {
                player.displayClientMessage(
                        Component.literal("烈焰冲击 冷却完毕").withColor(0xFF0000), true);
                player.level().playSound(null, player.getX(), player.getY(),
                        player.getZ(), SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
        });
    }

    // ==================== 潮汐技能（扇形冲击） ====================

    private static void triggerWaterSkill(Player player) {
        if (player.getCooldowns().isOnCooldown(NaturalWeaponModItems.WATER_GEM.get())) return;

        player.getCooldowns().addCooldown(NaturalWeaponModItems.WATER_GEM.get(), WATER_GEM_COOLDOWN);

        // At most MAX_TARGETS nearest entities inside the 60-degree fan in front of the player.
        List<LivingEntity> targets = getFanTargets(player);
        for (LivingEntity target : targets) {
            MobEffectInstance stun = new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN, STUN_DURATION, STUN_AMPLIFIER, false, false, true);
            target.addEffect(stun, player);
            // This mark decides whether the 2 extra damage is applied when the stun ends; it is
            // removed there so the damage happens once.
            target.getPersistentData().putBoolean("natural_weapon_mod:water_stun_mark", true);
        }

        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.PLAYER_SPLASH, SoundSource.PLAYERS, 1.0F, 0.8F);

        if (player.level() instanceof ServerLevel serverLevel) {
            double px = player.getX();
            double py = player.getY() + 0.1;
            double pz = player.getZ();
            // Captured once, so the wave animation keeps the direction the player faced when
            // casting even if they turn.
            float yawRad = player.getYRot() * ((float) Math.PI / 180F);

            final int WAVE_TOTAL_TICKS = 20;
            final double MIN_RADIUS = 0.8;
            // Twenty frames queued 2 ticks apart (delays 0 to 38). progress runs from 0 to 1, so
            // the ring grows from 0.8 to 5.0 blocks: frame 0 is at 0.8, frame 19 at FAN_RADIUS.
            for (int i = 0; i < WAVE_TOTAL_TICKS; i++) {
                final int t = i;
                NaturalWeaponMod.queueServerWork(i * 2, () -> {
                    double progress = t / (double)(WAVE_TOTAL_TICKS - 1);
                    double currentRadius = MIN_RADIUS + (FAN_RADIUS - MIN_RADIUS) * progress;
                    spawnFanRingParticles(serverLevel, px, py, pz, yawRad, currentRadius);
                });
            }

            // Every 2 ticks for the stun length, drops a lapis particle near each target's head.
            // The amplifier check stops the particles once the stun is gone or has been replaced
            // by a different slowdown.
            for (int t = 0; t < STUN_DURATION; t += 2) {
                NaturalWeaponMod.queueServerWork(t, () -> {
                    for (LivingEntity e : targets) {
                        if (!e.isAlive()) continue;
                        MobEffectInstance eff = e.getEffect(MobEffects.MOVEMENT_SLOWDOWN);
                        if (eff == null || eff.getAmplifier() != STUN_AMPLIFIER) continue;

                        double w = e.getBbWidth();
                        double x = e.getX() + (Math.random() - 0.5) * w;
                        double y = e.getY() + e.getBbHeight() * 0.8;
                        double z = e.getZ() + (Math.random() - 0.5) * w;
                        serverLevel.sendParticles(
                                new BlockParticleOption(ParticleTypes.BLOCK, Blocks.LAPIS_BLOCK.defaultBlockState()),
                                x, y, z,
                                1, 0, 0, 0,
                                -0.12
                        );
                    }
                });
            }

            // At the end of the stun, targets still alive and still marked take magic damage and
            // lose the mark.
            NaturalWeaponMod.queueServerWork(STUN_DURATION, () -> {
                for (LivingEntity e : targets) {
                    if (!e.isAlive()) continue;
                    var tag = e.getPersistentData();
                    if (tag.getBoolean("natural_weapon_mod:water_stun_mark")) {
                        tag.remove("natural_weapon_mod:water_stun_mark");
                        e.hurt(e.damageSources().magic(), END_DAMAGE);
                    }
                }
            });
        }

        NaturalWeaponMod.queueServerWork(WATER_GEM_COOLDOWN, () -> {
            if (!player.isRemoved() && player.isAlive()) {
                player.displayClientMessage(
                        Component.literal("潮汐之力 冷却完毕").withColor(0x00BFFF), true);
                player.level().playSound(null, player.getX(), player.getY(),
                        player.getZ(), SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
        });
    }

    // ==================== 大地复苏技能（带冲击波动画） ====================

    private static void triggerDirtSkill(Player player) {
        if (player.getCooldowns().isOnCooldown(NaturalWeaponModItems.DIRT_GEM.get())) return;

        List<LivingEntity> targets = getDirtSkillTargets(player);
        int hitCount = targets.size();

        // Each target hit takes 10 ticks off 160: 3 targets give 130 ticks; 16 or more reach the
        // floor of 0.
        int finalCooldown = Math.max(0, DIRT_GEM_COOLDOWN - hitCount * REFUND_PER_TARGET);
        player.getCooldowns().addCooldown(NaturalWeaponModItems.DIRT_GEM.get(), finalCooldown);

        if (player.level() instanceof ServerLevel serverLevel) {
            // Horizontal look direction with the vertical part removed, so looking down still
            // sends the wave along the ground.
            Vec3 forward = player.getLookAngle().multiply(1, 0, 1).normalize();
            // Rotating (x, z) to (-z, x) gives the horizontal direction at right angles to
            // forward, used to spread the wave sideways.
            Vec3 right = new Vec3(-forward.z, 0, forward.x);
            Vec3 startPos = player.position().add(0, 1.0, 0);

            for (LivingEntity e : targets) {
                e.hurt(player.damageSources().playerAttack(player), DIRT_DAMAGE);
                // Clears hurt immunity so the normal melee hit that follows still deals damage.
                e.invulnerableTime = 0;
                e.addEffect(new MobEffectInstance(MobEffects.LEVITATION,
                        LEVITATION_DURATION, LEVITATION_AMPLIFIER, false, false, false));

                // Ten tasks 2 ticks apart drop dirt dust under each target while it is alive and
                // still levitating.
                for (int i = 0; i < LEVITATION_DURATION; i += 2) {
                    NaturalWeaponMod.queueServerWork(i, () -> {
                        if (!e.isAlive()) return;
                        if (!e.hasEffect(MobEffects.LEVITATION)) return;

                        double cx = e.getX();
                        double cy = e.getY() + 0.05;
                        double cz = e.getZ();

                        for (int k = 0; k < 6; k++) {
                            serverLevel.sendParticles(
                                    new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.DIRT.defaultBlockState()),
                                    cx + (Math.random() - 0.5) * e.getBbWidth() * 1.3, cy,
                                    cz + (Math.random() - 0.5) * e.getBbWidth() * 1.3,
                                    1, 0, 0.12, 0, 0.04);
                        }
                    });
                }
            }

            final int WAVE_TICKS = 20;
            final double WAVE_LENGTH = 5.0;
            final double INITIAL_HALF_WIDTH = 0.3;

            // Moves a band of dust forward one frame per tick for 20 ticks. At frame t, progress =
            // t/19, the band's centre is 5 * progress blocks ahead, its half-width is 0.3 + 2.5 *
            // progress, and it uses 12 + 18 * progress particles: frame 19 sits 5 blocks out, 2.8
            // blocks wide on each side, with 30 particles.
            for (int i = 0; i < WAVE_TICKS; i++) {
                final int t = i;

                NaturalWeaponMod.queueServerWork(t, () -> {
                    double progress = t / (double)(WAVE_TICKS - 1);
                    double currentLength = WAVE_LENGTH * progress;
                    Vec3 centerPos = startPos.add(forward.scale(currentLength));
                    double currentHalfWidth = INITIAL_HALF_WIDTH + DIRT_HALF_WIDTH * progress;

                    int particleCount = 12 + (int)(progress * 18);

                    for (int j = 0; j < particleCount; j++) {
                        // Each particle is scattered up to 0.3 blocks along the direction of
                        // travel and across the full current width.
                        double alongOffset = (Math.random() - 0.5) * 0.6;
                        double acrossOffset = (Math.random() - 0.5) * 2.0 * currentHalfWidth;

                        Vec3 alongPart = forward.scale(alongOffset);
                        Vec3 acrossPart = right.scale(acrossOffset);
                        Vec3 particlePos = centerPos.add(alongPart).add(acrossPart);

                        double yOffset = (Math.random() - 0.5) * 0.6;
                        double px = particlePos.x;
                        double py = particlePos.y + yOffset;
                        double pz = particlePos.z;

                        serverLevel.sendParticles(
                                new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.DIRT.defaultBlockState()),
                                px, py, pz,
                                1, 0, 0.1, 0,
                                0.04
                        );
                    }
                });
            }
        }

        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.GRAVEL_BREAK, SoundSource.PLAYERS, 0.9F, 0.7F);
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 0.6F, 0.5F);

        // Uses the reduced cooldown as its delay, so more hits make the message come sooner.
        NaturalWeaponMod.queueServerWork(finalCooldown, () -> {
            if (!player.isRemoved() && player.isAlive()) {
                player.displayClientMessage(
                        Component.literal("大地复苏 冷却完毕").withColor(0xA0522D), true);
                player.level().playSound(null, player.getX(), player.getY(),
                        player.getZ(), SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
        });
    }

    // ==================== 树灵的庇护（树木粒子+旋转圆环+范围效果） ====================

    private static void triggerWoodenSkill(Player player) {
        if (player.getCooldowns().isOnCooldown(NaturalWeaponModItems.WOODEN_GEM.get())) return;

        // 1. 统计背包中真实拥有的不同种类树苗（去重）
        List<Item> ownedSaplingTypes = new ArrayList<>();
        // Only whether each type is present matters here; the number held of a type does not.
        for (Item sapling : ALL_SAPLINGS) {
            if (player.getInventory().contains(sapling.getDefaultInstance())) {
                ownedSaplingTypes.add(sapling);
                if (ownedSaplingTypes.size() >= MAX_SAPLING_TYPES) break;
            }
        }
        int typeCount = ownedSaplingTypes.size();
        // With no saplings the skill neither runs nor starts a cooldown.
        if (typeCount == 0) return;

        // 2. 消耗树苗
        for (Item sapling : ownedSaplingTypes) {
            // Takes one sapling of each found type from the first inventory slot that holds it, so
            // each cast costs one sapling per type.
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (stack.is(sapling)) {
                    stack.shrink(1);
                    break;
                }
            }
        }

        // The cooldown is set only after saplings are taken, so a cast with no saplings leaves the
        // gem ready.
        player.getCooldowns().addCooldown(NaturalWeaponModItems.WOODEN_GEM.get(), WOODEN_GEM_COOLDOWN);

        Vec3 center = player.position().add(0, 0.1, 0);
        // Both the length and the size grow with the number of sapling types: 3 types give a
        // 120-tick animation and a radius of 3 blocks.
        final int ANIMATION_DURATION = typeCount * 2 * 20;
        final double radius = typeCount * 1.0;  // 每少一种树苗，半径减小1格

        // 等级 = 树苗种类数 / 4，至少为1：8种为Lv2，其余为Lv1
        int effectLevel = Math.max(1, typeCount / 4);
        int healthAmp = effectLevel == 1 ? 0 : 1;
        float thornDamage = effectLevel == 1 ? 1.0f : 2.0f;

        // Only here are the animation, sounds and cooldown message set up; the saplings and
        // cooldown above are already applied.
        if (player.level() instanceof ServerLevel serverLevel) {
            // 注册多个tick任务来渲染动画
            for (int tick = 0; tick < ANIMATION_DURATION; tick += 2) {
                final int currentTick = tick;
                NaturalWeaponMod.queueServerWork(currentTick, () -> {
                    if (!player.isRemoved() && player.isAlive()) {
                        // The center is fixed where the cast happened, so the tree and the area
                        // stay put while the player moves.
                        renderTreeMagic(serverLevel, player, center, radius, healthAmp, thornDamage, currentTick);
                    }
                });
            }

            player.level().playSound(null, center.x, center.y, center.z,
                    SoundEvents.BONE_MEAL_USE, SoundSource.PLAYERS, 1.0F, 0.8F);
            player.level().playSound(null, center.x, center.y, center.z,
                    SoundEvents.VILLAGER_YES, SoundSource.PLAYERS, 0.7F, 1.0F);

            NaturalWeaponMod.queueServerWork(WOODEN_GEM_COOLDOWN, () -> {
                if (!player.isRemoved() && player.isAlive()) {
                    player.displayClientMessage(
                            Component.literal("树灵的庇护 冷却完毕").withColor(0x228B22), true);
                    player.level().playSound(null, player.getX(), player.getY(),
                            player.getZ(), SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 0.5F, 1.0F);
                }
            });
        }
    }

    /**
     * Draws one animation frame and, on frames whose tick is a multiple of 20, applies the area
     * effects. tick is the task's delay from the cast and drives all the rotation.
     */
    private static void renderTreeMagic(ServerLevel level, Player player, Vec3 center, double radius, int healthAmp,
                                        float thornDamage, int tick) {
        // --- 1. 树干 ---
        for (int i = 0; i < 4; i++) {
            double angle = 2 * Math.PI * i / 4.0;
            double x = center.x + Math.cos(angle) * 0.3;
            double z = center.z + Math.sin(angle) * 0.3;
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.OAK_PLANKS.defaultBlockState()),
                    x, center.y, z, 1, 0, 0, 0, 0);
        }
        // --- 2. 树冠（旋转橡树叶） ---
        for (double y = 0.6; y <= 1.6; y += 0.5) {
            for (int i = 0; i < 6; i++) {
                // Adding tick * 0.02 to the angle turns each leaf layer a little every frame.
                double angle = 2 * Math.PI * i / 6.0 + tick * 0.02;
                double r = 0.4;
                double x = center.x + Math.cos(angle) * r;
                double z = center.z + Math.sin(angle) * r;
                level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.OAK_LEAVES.defaultBlockState()),
                        x, center.y + y, z, 1, 0, 0, 0, 0);
            }
        }
        // 顶部爱心（5个）
        int heartCount = 5;
        for (int i = 0; i < heartCount; i++) {
            double angle = 2 * Math.PI * i / heartCount + tick * 0.03;
            double r = 0.25;
            double x = center.x + Math.cos(angle) * r;
            double z = center.z + Math.sin(angle) * r;
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, center.y + 1.9, z, 1, 0, 0, 0, 0);
        }

        // --- 3. 范围边缘旋转粒子（随时间转动） ---
        double spinAngle = tick * 0.08; // 旋转速度
        // 半径等于树苗种类数，粒子数为 8 + 种类数 * 2
        int particleCount = 8 + (int) radius * 2;
        for (int i = 0; i < particleCount; i++) {
            double angle = 2 * Math.PI * i / particleCount + spinAngle;
            double x = center.x + Math.cos(angle) * radius;
            double z = center.z + Math.sin(angle) * radius;
            // Each particle bobs up and down by up to 0.3 blocks, with the index shifting its
            // phase.
            double y = center.y + 0.5 + Math.sin(tick * 0.1 + i) * 0.3;
            level.sendParticles(new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.OAK_PLANKS.defaultBlockState()),
                    x, y, z, 1, 0, 0.05, 0, 0.02);
        }

        // --- 4. 每20tick执行一次实际效果 ---
        if (tick % 20 == 0) {
            // 再生
            if (player.distanceToSqr(center) <= radius * radius && player.isAlive()) {
                // Lasts 25 ticks, longer than the 20-tick pulse gap, so regeneration does not
                // lapse between pulses while the player stays within radius of the center.
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 25, healthAmp, false, true));
            }
            // 荆棘伤害（在树灵的术范围内的敌人）
            AABB zone = new AABB(center.x - radius, center.y - 1.0, center.z - radius,
                    center.x + radius, center.y + 3.0, center.z + radius);
            List<LivingEntity> enemies = level.getEntitiesOfClass(LivingEntity.class, zone,
                    e -> e != player && e.isAlive() && e.distanceToSqr(center) <= radius * radius);
            for (LivingEntity e : enemies) {
                // Hits every living entity in range except the caster, with magic damage.
                e.hurt(e.damageSources().magic(), thornDamage);
            }
        }
    }

    // ==================== 辅助方法 ====================

    private static List<LivingEntity> getDirtSkillTargets(Player player) {
        Vec3 direction = player.getLookAngle().multiply(1, 0, 1).normalize();
        Vec3 right = new Vec3(-direction.z, 0, direction.x);
        // The search box is the player's box stretched 5 blocks forward and grown 2.5 sideways and
        // 1 vertically; it only narrows the candidates for the exact test below.
        List<LivingEntity> allCandidates = player.level().getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().expandTowards(direction.scale(DIRT_SKILL_RANGE))
                        .inflate(DIRT_HALF_WIDTH, 1.0, DIRT_HALF_WIDTH),
                e -> e != player && e.isAlive());
        return allCandidates.stream()
                .filter(e -> {
                    // Projects the horizontal offset onto forward and onto right: an entity 3
                    // blocks ahead and 2 to the side gives forward 3 and side 2 and is kept; one
                    // behind the player has negative forward and is dropped.
                    Vec3 toEntity = e.position().subtract(player.position()).multiply(1, 0, 1);
                    double forward = toEntity.dot(direction);
                    double side = Math.abs(toEntity.dot(right));
                    return forward >= 0 && forward <= DIRT_SKILL_RANGE && side <= DIRT_HALF_WIDTH;
                })
                .sorted(Comparator.comparingDouble(player::distanceTo))
                .collect(Collectors.toList());
    }

    /**
     * Picks up to MAX_TARGETS nearest living entities within FAN_RADIUS horizontally and within
     * FAN_HALF_ANGLE of the player's facing.
     */
    private static List<LivingEntity> getFanTargets(Player player) {
        float yawRad = player.getYRot() * ((float) Math.PI / 180F);
        // Turns yaw into a horizontal unit facing vector; yaw 0 gives (0, 1), facing +z.
        double dx = -Math.sin(yawRad);
        double dz = Math.cos(yawRad);
        // cos 60° = 0.5, so an entity counts when the cosine of its angle from the facing is at
        // least 0.5.
        double cosHalf = Math.cos(FAN_HALF_ANGLE);
        List<LivingEntity> allCandidates = player.level().getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(FAN_RADIUS),
                e -> e != player && e.isAlive());
        return allCandidates.stream()
                .filter(e -> {
                    double ex = e.getX() - player.getX();
                    double ez = e.getZ() - player.getZ();
                    double dist = Math.sqrt(ex * ex + ez * ez);
                    // Entities almost on top of the player are left out, which also keeps the
                    // normalisation below from dividing by a near-zero length.
                    if (dist > FAN_RADIUS || dist < 0.1) return false;
                    double nx = ex / dist;
                    double nz = ez / dist;
                    double dot = dx * nx + dz * nz;
                    // Example: an entity 45° off the facing gives dot ≈ 0.707 and is kept; one at
                    // 90° gives 0 and is left out.
                    return dot >= cosHalf;
                })
                .sorted(Comparator.comparingDouble(player::distanceTo))
                .limit(MAX_TARGETS)
                .collect(Collectors.toList());
    }

    /**
     * Draws one arc of the growing water wave at the given radius, using the same yaw-to-direction
     * formula as getFanTargets.
     */
    private static void spawnFanRingParticles(ServerLevel level, double px, double py, double pz,
                                              float yawRad, double radius) {
        int degreeStep = 8;
        // Steps of 8 degrees from -60 to 60 give 16 splash points across the same 120-degree span
        // as the fan used for targeting.
        for (int deg = -60; deg <= 60; deg += degreeStep) {
            double angle = Math.toRadians(deg) + yawRad;
            double dx = -Math.sin(angle);
            double dz = Math.cos(angle);
            double x = px + dx * radius;
            double z = pz + dz * radius;
            level.sendParticles(ParticleTypes.SPLASH, x, py, z, 1, 0.15, 0.0, 0.15, 0.0);
        }
    }
}
