// Stand-in for Minecraft 1.21.1's Zombie, not the real game: a living entity of zombie size.
// See README.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(level, 0.6F, 1.95F);
    }
}
