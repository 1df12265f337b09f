/*
 * Client-side checks: tooltips against the bundled en_us language file, stunned-mob particles
 * counted over client ticks, the pedestal renderer driven with a counting pose stack, and the
 * config screen factory fetched from the mod container. tooltip posts an ItemTooltipEvent with an
 * empty line list and reads the lines back as plain strings, so it sees only what handlers add for
 * that stack.
 */
package net.talralor.natural_weapon_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import net.talralor.natural_weapon_mod.block.entity.NaturalCrystalPedestalBlockEntity;
import net.talralor.natural_weapon_mod.client.renderer.NaturalCrystalPedestalRenderer;
import net.talralor.natural_weapon_mod.component.GemUpgradeComponent;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlockEntities;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlocks;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModDataComponents;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModTabs;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

class ClientTest {
    /**
     * The four gem item paths; each has desc, skill, detail and _upgrade entries in the language
     * file that the first test reads.
     */
    static final String[] GEMS = {"flame_gem", "water_gem", "dirt_gem", "wooden_gem"};
    /**
     * Declared before client so the Host class, whose static block loads the mod, is initialized
     * before the client instance is fetched.
     */
    final Host host = new Host();
    final Minecraft client = Minecraft.getInstance();

    List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, client.player, lines));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void tooltipsReadAsTheLangFileGivesThemAndNoKeyIsMissing() {
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/natural_weapon_mod/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String gem : GEMS) {
            String key = "tooltip.natural_weapon_mod." + gem;
            // A plain gem shows two lines: its description, then its skill.
            assertEquals(List.of(lang.get(key + ".desc").getAsString(), lang.get(key + ".skill").getAsString()),
                    tooltip(new ItemStack(Host.gem(gem))));
            ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
            sword.set(NaturalWeaponModDataComponents.GEM_UPGRADE.get(), new GemUpgradeComponent("natural_weapon_mod:" + gem));
            // An upgraded sword shows four lines in this order: a blank one, the upgrade name, the
            // skill and the detail.
            assertEquals(List.of("", lang.get(key + "_upgrade").getAsString(), lang.get(key + ".skill").getAsString(),
                    lang.get(key + ".detail").getAsString()), tooltip(sword));
        }
        // A sword without the gem component gets no lines at all.
        assertEquals(List.of(), tooltip(new ItemStack(Items.DIAMOND_SWORD)));
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("natural_weapon_mod")).forEach(id -> {
            // Block items are looked up under block.natural_weapon_mod.<path> and every other item
            // under item.natural_weapon_mod.<path>; the item id is the failure message.
            String kind = BuiltInRegistries.ITEM.get(id) instanceof BlockItem ? "block." : "item.";
            assertTrue(lang.has(kind + "natural_weapon_mod." + id.getPath()), id.toString());
        });
        assertEquals("Natural Weapon", NaturalWeaponModTabs.NATURAL_WEAPON.get().getDisplayName().getString());
    }

    @Test
    void stunnedMobsNearThePlayerGetAFallingLapisParticleEverySecondTick() {
        // With the player at x 30, stunned is 3 blocks away at level 99, slowed is 3 blocks away
        // but only at amplifier 1, and far has level 99 but is 20 blocks off.
        Zombie stunned = Host.zombie(client.level, 30, 3);
        Zombie slowed = Host.zombie(client.level, 33, 0);
        Zombie far = Host.zombie(client.level, 50, 0);
        client.player.setPos(30, 64, 0);
        stunned.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 99));
        far.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 99));
        slowed.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));
        // Cleared so only particles from the four ticks below are counted.
        client.level.particles.clear();
        for (int tick = 0; tick < 4; tick++) {
            client.tick();
        }
        // Four ticks at one particle every second tick give two, all from the one stunned zombie
        // near the player.
        assertEquals(2, client.level.particles.size());
        client.level.particles.forEach(particle -> {
            BlockParticleOption lapis = (BlockParticleOption) particle.options();
            assertTrue(lapis.getType() == ParticleTypes.BLOCK && lapis.getState().is(Blocks.LAPIS_BLOCK));
            // Each particle lies within 0.3 of the stunned zombie's x and z, above its feet at y
            // 64.
            assertTrue(Math.abs(particle.x() - 30) <= 0.3 && Math.abs(particle.z() - 3) <= 0.3 && particle.y() > 64, particle.toString());
        });
        // Moved back to the origin because Minecraft.getInstance() returns the same client for
        // every test.
        client.player.setPos(0, 64, 0);
    }

    @Test
    void thePedestalRendererDrawsAShownItemAndLeavesThePoseStackAsItWas() {
        // The renderer is built from the registered providers and picked by the pedestal block
        // entity type.
        var renderer = (NaturalCrystalPedestalRenderer) BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context())
                .get(NaturalWeaponModBlockEntities.NATURAL_CRYSTAL_PEDESTAL.get());
        BlockPos pos = new BlockPos(7, 70, 7);
        client.level.setBlock(pos, NaturalWeaponModBlocks.NATURAL_CRYSTAL_PEDESTAL.get().defaultBlockState(), 3);
        NaturalCrystalPedestalBlockEntity pedestal = (NaturalCrystalPedestalBlockEntity) client.level.getBlockEntity(pos);
        // One-element array so the anonymous subclass can count pushPose calls.
        int[] pushes = {0};
        PoseStack poses = new PoseStack() {
            @Override
            public void pushPose() {
                pushes[0]++;
                super.pushPose();
            }
        };
        renderer.render(pedestal, 0.5F, poses, null, 0, 0);
        // An empty pedestal draws nothing and pushes no pose.
        assertEquals(0, pushes[0]);
        pedestal.insertItem(new ItemStack(Host.gem("water_gem")));
        renderer.render(pedestal, 0.5F, poses, null, 0, 0);
        // With a gem shown, exactly one push.
        assertEquals(1, pushes[0]);
        // clear() is true only when one pose remains, so every push was popped, and that last pose
        // is the identity matrix again.
        assertTrue(poses.clear());
        assertEquals(new Matrix4f(), poses.last().pose());
    }

    @Test
    void theConfigScreenFactoryIsRegisteredAndGivesAConfigurationScreen() {
        ModContainer container = ModLoader.container("natural_weapon_mod");
        // orElseThrow fails the test if no config screen factory extension was registered on the
        // container.
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(container, null));
    }
}
