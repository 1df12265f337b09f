// Stand-in for FML's @EventBusSubscriber (NeoForge 21.1), not the real loader. The loader puts a
// class on the mod bus when its listeners take mod-bus events, else on NeoForge.EVENT_BUS; bus
// is kept for the classes that name their bus, as 21.1 asks. See README.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid() default "";

    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    Bus bus() default Bus.GAME;

    enum Bus {
        GAME,
        MOD
    }
}
