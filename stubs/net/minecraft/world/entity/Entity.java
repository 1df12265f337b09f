// Stand-in for Minecraft 1.21.1's Entity, not the real game: position, size, facing, fire ticks
// and persistent data, with no movement or physics. See README.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final float width;
    private final float height;
    private final RandomSource random = RandomSource.create();
    private final CompoundTag persistentData = new CompoundTag();
    public int tickCount;
    public int invulnerableTime;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level level() {
        return level;
    }

    public void tick() {
        tickCount++;
        // Fire only counts down here, while a burning entity in the game also takes fire damage.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public float getBbWidth() {
        return width;
    }

    public float getBbHeight() {
        return height;
    }

    public AABB getBoundingBox() {
        return new AABB(getX() - width / 2, getY(), getZ() - width / 2, getX() + width / 2, getY() + height, getZ() + width / 2);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Yaw 0 faces +Z and yaw 90 faces -X; positive pitch looks down. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(position.distanceToSqr(other.position));
    }

    public double distanceToSqr(Vec3 point) {
        return position.distanceToSqr(point);
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    /** Nothing leaves a stand-in level. */
    public boolean isRemoved() {
        return false;
    }

    public void igniteForTicks(int ticks) {
        remainingFireTicks = Math.max(remainingFireTicks, ticks);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public RandomSource getRandom() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }
}
