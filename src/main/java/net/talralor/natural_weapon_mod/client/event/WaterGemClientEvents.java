/*
 * On every client tick, scans the living entities around the local player and spawns falling
 * lapis-block particles near the head of each one that is strongly slowed. It only adds particles
 * in the client world, so the effect is a local visual and sends nothing to the server.
 */
package net.talralor.natural_weapon_mod.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "natural_weapon_mod", value = Dist.CLIENT)
public class WaterGemClientEvents {
    // 冰冻生物周围粒子范围
    private static final double FROSTPARTICLE_RANGE = 12D;

    /**
     * Post runs after the client tick has updated the world.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Both are null before a world is joined, for example on the title screen.
        if (mc.level == null || mc.player == null) return;

        // 在客户端侧本地渲染冰冻粒子特效
        mc.level.getEntitiesOfClass(
                LivingEntity.class,
                mc.player.getBoundingBox().inflate(FROSTPARTICLE_RANGE)
        ).forEach(living -> {
            if (!living.isAlive()) return;
            // Amplifiers count from zero, so the check below, which needs amplifier 5 or more,
            // passes only Slowness VI and stronger.
            if (!living.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) return;

            // 获取缓慢效果信息
            MobEffectInstance slow =  living.getEffect(MobEffects.MOVEMENT_SLOWDOWN);

            // 读取缓慢效果等级
            var amp = slow != null ? slow.getAmplifier() : 0;
            // 等级低于五级的不进行渲染
            if (amp < 5) return;

            // 减少粒子密度（每 2 tick 发一个）
            if ((living.tickCount % 2) != 0) return;

            // 稍微下沉的速度
            double vy = -0.12;

            double width = living.getBbWidth();
            // Random offset within half the hitbox width on each side; for a width of 0.6 that is
            // ±0.3 on x and z.
            double x = living.getX() + (living.getRandom().nextDouble() - 0.5D) * width;
            // For a 1.8-high entity the particle starts 1.53 above its feet, about head height.
            double y = living.getY() +  living.getBbHeight() * 0.85D;
            double z = living.getZ() + (living.getRandom().nextDouble() - 0.5D) * width;
            // Only the y velocity is set, so particles sink straight down at 0.12 per tick.
            mc.level.addParticle(
                    // 青金石方块粒子
                    new BlockParticleOption(ParticleTypes.BLOCK, Blocks.LAPIS_BLOCK.defaultBlockState()),
                    x, y, z,
                    0.0D, vy, 0.0D
            );
        });

    }
}
