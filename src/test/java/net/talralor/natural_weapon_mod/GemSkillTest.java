/*
 * Server-side checks of the four gem skills. hold puts a smithing-upgraded iron sword in the host
 * player's main hand, and an attack on a zombie placed around the player at 0, 64, 0 sets off the
 * gem's area effect. Each test then steps server ticks to check delayed damage, effect amplifiers
 * and durations, and the exact tick the gem item's cooldown ends and its chat message arrives. The
 * last test covers the cases where nothing fires.
 */
package net.talralor.natural_weapon_mod;

import static net.talralor.natural_weapon_mod.Host.unharmed;
import static net.talralor.natural_weapon_mod.Host.zombie;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class GemSkillTest {
    /**
     * Eight sapling kinds, in the order the wooden test fills inventory slots 1 onward.
     */
    static final List<Item> SAPLINGS = List.of(Items.OAK_SAPLING, Items.SPRUCE_SAPLING, Items.BIRCH_SAPLING, Items.JUNGLE_SAPLING,
            Items.ACACIA_SAPLING, Items.DARK_OAK_SAPLING, Items.CHERRY_SAPLING, Items.MANGROVE_PROPAGULE);
    final Host host = new Host();

    /**
     * Returns the gem item, not the sword, because the tests read the cooldown on the gem item.
     */
    Item hold(String gem) {
        host.player.setItemInHand(InteractionHand.MAIN_HAND, host.upgradedSword(Host.gem(gem)));
        return Host.gem(gem);
    }

    static void assertEffect(int amplifier, int duration, MobEffectInstance effect) {
        // Amplifier and duration are compared as one string so a failure shows both.
        assertEquals(amplifier + "/" + duration, effect.getAmplifier() + "/" + effect.getDuration());
    }

    @Test
    void flameBurnsAndHurtsWhatIsWithinThreeBlocks() {
        Item gem = hold("flame_gem");
        Zombie near = zombie(host.level, 2, -2);
        // near at (2, -2) is about 2.83 blocks away and inside the three-block radius; far at (0,
        // 4) is 4 blocks away and outside it.
        Zombie far = zombie(host.level, 0, 4);
        host.player.attack(near);
        // A fresh zombie has 20 health, so 18 means 2 damage, credited to the player, plus 60 fire
        // ticks.
        assertEquals(18.0F, near.getHealth());
        assertEquals("player", near.getLastDamageSource().getMsgId());
        assertEquals(60, near.getRemainingFireTicks());
        assertTrue(unharmed(far));
        assertEffect(0, 80, host.player.getEffect(MobEffects.FIRE_RESISTANCE));
        // The cooldown is 160 ticks: still on after 159, off after one more.
        host.tick(159);
        assertTrue(host.player.getCooldowns().isOnCooldown(gem));
        host.tick(1);
        assertFalse(host.player.getCooldowns().isOnCooldown(gem));
        assertEquals("烈焰冲击 冷却完毕", host.player.getLastMessage().getString());
    }

    @Test
    void waterStunsTheFourNearestInTheFanThenHurtsThemOnce() {
        Item gem = hold("water_gem");
        // The fan zombies lie 1, 2.5, about 3.6 and 4 blocks ahead; the spared ones are behind,
        // far to the side, or further ahead than all four.
        List<Zombie> fan = List.of(zombie(host.level, 0, 1), zombie(host.level, -1.5, 2), zombie(host.level, 2, 3), zombie(host.level, 0, 4));
        List<Zombie> spared = List.of(zombie(host.level, 1, 4.8), zombie(host.level, 0, -2), zombie(host.level, 3, 0.5), zombie(host.level, 0, 6));
        host.player.attack(fan.get(0));
        // Amplifier 99 slowness for 40 ticks is the stun.
        fan.forEach(zombie -> assertEffect(99, 40, zombie.getEffect(MobEffects.MOVEMENT_SLOWDOWN)));
        host.tick(39);
        // No damage through tick 39; the single hit lands on tick 40 as 2 magic damage.
        fan.forEach(zombie -> assertEquals(20.0F, zombie.getHealth()));
        host.tick(1);
        fan.forEach(zombie -> assertEquals("18.0 magic", zombie.getHealth() + " " + zombie.getLastDamageSource().getMsgId()));
        // 200 more ticks bring no second hit, and by 240 ticks the cooldown is over.
        host.tick(200);
        fan.forEach(zombie -> assertEquals(18.0F, zombie.getHealth()));
        spared.forEach(zombie -> assertTrue(unharmed(zombie) && !zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)));
        assertFalse(host.player.getCooldowns().isOnCooldown(gem));
        assertEquals("潮汐之力 冷却完毕", host.player.getLastMessage().getString());
    }

    @Test
    void dirtLiftsTheStripAheadAndEachTargetShortensTheCooldown() {
        Item gem = hold("dirt_gem");
        // (0, 2) and (2.4, 4.9) are hit, while (2.7, 1) and (0, 5.2) are spared, so the strip's
        // half-width lies between 2.4 and 2.7 and its length between 4.9 and 5.2; (0, -1.5) is
        // behind.
        List<Zombie> strip = List.of(zombie(host.level, 0, 2), zombie(host.level, 2.4, 4.9));
        List<Zombie> spared = List.of(zombie(host.level, 0, -1.5), zombie(host.level, 2.7, 1), zombie(host.level, 0, 5.2));
        host.player.attack(strip.get(0));
        strip.forEach(zombie -> assertEquals("18.0 player", zombie.getHealth() + " " + zombie.getLastDamageSource().getMsgId()));
        // Levitation at amplifier 3 for 20 ticks.
        strip.forEach(zombie -> assertEffect(3, 20, zombie.getEffect(MobEffects.LEVITATION)));
        spared.forEach(zombie -> assertTrue(unharmed(zombie) && !zombie.hasEffect(MobEffects.LEVITATION)));
        // With two targets the cooldown is 140 ticks, and no message is sent before it ends.
        host.tick(139);
        assertTrue(host.player.getCooldowns().isOnCooldown(gem));
        assertNull(host.player.getLastMessage());
        host.tick(1);
        assertFalse(host.player.getCooldowns().isOnCooldown(gem));
        assertEquals("大地复苏 冷却完毕", host.player.getLastMessage().getString());
    }

    @ParameterizedTest
    @CsvSource({"3, 1, 0", "8, 2, 1"})
    void woodenUsesOneSaplingAKindAndGuardsARadiusOfAsManyBlocks(int kinds, float damage, int regeneration) {
        Item gem = hold("wooden_gem");
        for (int kind = 0; kind < kinds; kind++) {
            // Two of each kind, so the skill using one leaves exactly one.
            host.player.getInventory().setItem(kind + 1, new ItemStack(SAPLINGS.get(kind), 2));
        }
        Zombie near = zombie(host.level, 0, 2);
        // kinds * 0.72 on both axes is about kinds * 1.02 blocks away, just past a radius of kinds
        // blocks; with 3 kinds that is (2.16, 2.16), about 3.05 away.
        Zombie outside = zombie(host.level, kinds * 0.72, kinds * 0.72);
        host.player.attack(near);
        for (int kind = 0; kind < kinds; kind++) {
            assertEquals(1, host.player.getInventory().getItem(kind + 1).getCount());
        }
        // The first hit lands one tick after the attack.
        host.tick(1);
        assertEquals(20.0F - damage, near.getHealth());
        assertEquals("magic", near.getLastDamageSource().getMsgId());
        assertEquals(regeneration, host.player.getEffect(MobEffects.REGENERATION).getAmplifier());
        // Over kinds * 40 more ticks near takes kinds * 2 hits: 3 kinds leave 20 - 6 = 14 health,
        // and 8 kinds would give 20 - 32, floored at 0.
        host.tick(kinds * 40);
        assertEquals(Math.max(0.0F, 20.0F - kinds * 2 * damage), near.getHealth());
        assertTrue(unharmed(outside));
        assertTrue(host.player.getCooldowns().isOnCooldown(gem));
        // 1 + kinds * 40 + (360 - kinds * 40 - 1) makes 360 ticks from the attack, where the
        // cooldown ends.
        host.tick(360 - kinds * 40 - 1);
        assertFalse(host.player.getCooldowns().isOnCooldown(gem));
        assertEquals("树灵的庇护 冷却完毕", host.player.getLastMessage().getString());
    }

    @Test
    void nothingFiresInACooldownOnTheClientWithoutAGemOrWithoutSaplings() {
        Item flame = hold("flame_gem");
        host.player.attack(zombie(host.level, 0, 2));
        // 100 ticks is still inside the 160-tick flame cooldown, so the second attack does
        // nothing.
        host.tick(100);
        Zombie second = zombie(host.level, 0, 2);
        host.player.attack(second);
        assertTrue(unharmed(second));

        Minecraft client = Minecraft.getInstance();
        // The same upgraded sword in the client player's hand fires nothing and starts no
        // cooldown.
        client.player.setItemInHand(InteractionHand.MAIN_HAND, host.upgradedSword(flame));
        Zombie onClient = zombie(client.level, 0, 2);
        client.player.attack(onClient);
        assertTrue(unharmed(onClient) && !client.player.getCooldowns().isOnCooldown(flame));

        // A plain iron sword carries no gem component.
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        Zombie plain = zombie(host.level, 0, 2);
        host.player.attack(plain);
        assertTrue(unharmed(plain));

        // A fresh host has no saplings in the inventory, so the wooden gem does nothing and starts
        // no cooldown.
        Item wooden = hold("wooden_gem");
        host.player.attack(plain);
        host.tick(40);
        assertTrue(unharmed(plain) && !host.player.getCooldowns().isOnCooldown(wooden));
    }
}
