package net.talralor.natural_weapon_mod;

import net.talralor.natural_weapon_mod.client.renderer.NaturalCrystalPedestalRenderer;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModBlockEntities;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = "natural_weapon_mod", dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = "natural_weapon_mod", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class NaturalWeaponModClient {
    /**
     * The config screen factory is registered on the container passed in by NeoForge, so the
     * button appears only for this mod's entry.
     */
    public NaturalWeaponModClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        // Do not forget to add translations for your config options to the en_us.json file.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /**
     * Static and annotated, so EventBusSubscriber registers it without an instance; it fires once
     * during client setup.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        NaturalWeaponMod.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Minecraft.getInstance() exists only on the client, which both Dist.CLIENT annotations
        // guarantee here.
        NaturalWeaponMod.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    /**
     * Draws the pedestal's shown item above it.
     */
    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(NaturalWeaponModBlockEntities.NATURAL_CRYSTAL_PEDESTAL.get(), NaturalCrystalPedestalRenderer::new);
    }
}
