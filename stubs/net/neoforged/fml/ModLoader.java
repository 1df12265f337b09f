// Stand-in for FML's mod loading (NeoForge 21.1), not the real loader. It finds the classes of a
// mod's package on the classpath, constructs each @Mod class for the side with the mod bus and
// its container, registers each @EventBusSubscriber class for the side, fires registration, then
// client set-up, the renderer registration and the creative tabs. See README.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.ClasspathScan;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<String, ModContainer> CONTAINERS = new HashMap<>();
    private static IEventBus modBus;

    /** Loads the mod whose classes lie in the package, once; later calls do nothing. */
    public static synchronized void load(String modPackage, Dist dist) {
        if (modBus != null) {
            return;
        }
        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        Bootstrap.bootStrap();
        List<Class<?>> classes = classes(modPackage);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(dist)) {
                construct(type, CONTAINERS.computeIfAbsent(mod.value(), ModContainer::new), dist);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // The annotation's bus() is never read here; NeoForge 21.1 registers on the bus it
            // names, GAME by default, so a class with mod-bus listeners needs bus = MOD there.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                (takesModBusEvents(type) ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        BuiltInRegistries.REGISTRY.forEach((key, registry) -> modBus.post(new RegisterEvent(key, registry)));
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(false);
        BuiltInRegistries.CREATIVE_MODE_TAB.entrySet().forEach(entry -> {
            entry.getValue().buildContents(parameters);
            modBus.post(new BuildCreativeModeTabContentsEvent(entry.getValue(), entry.getKey(), parameters));
        });
    }

    public static IEventBus modBus() {
        return modBus;
    }

    public static ModContainer container(String modId) {
        return CONTAINERS.get(modId);
    }

    private static List<Class<?>> classes(String modPackage) {
        String folder = modPackage.replace('.', '/');
        List<Class<?>> classes = new ArrayList<>();
        ClasspathScan.list(folder).stream().filter(path -> path.endsWith(".class")).sorted().forEach(path -> {
            try {
                classes.add(Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false,
                        ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return classes;
    }

    private static boolean takesModBusEvents(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0])) {
                return true;
            }
        }
        return false;
    }

    private static void construct(Class<?> type, ModContainer container, Dist dist) {
        try {
            Constructor<?> constructor = type.getConstructors()[0];
            // Parameters of other types get null here, where FML refuses a mod constructor with an
            // argument type it cannot supply.
            Object[] arguments = Arrays.stream(constructor.getParameterTypes()).map(parameter -> parameter == IEventBus.class
                    ? modBus : parameter == ModContainer.class ? container : parameter == Dist.class ? dist : null).toArray();
            constructor.newInstance(arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + type.getName(), e);
        }
    }
}
