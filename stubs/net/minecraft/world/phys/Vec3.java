// Stand-in for Minecraft 1.21.1's Vec3, not the real game. See README.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 other) {
        return add(other.x, other.y, other.z);
    }

    public Vec3 add(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 subtract(Vec3 other) {
        return add(-other.x, -other.y, -other.z);
    }

    public Vec3 multiply(double fx, double fy, double fz) {
        return new Vec3(x * fx, y * fy, z * fz);
    }

    public Vec3 scale(double factor) {
        return multiply(factor, factor, factor);
    }

    public double dot(Vec3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    /** The zero vector stays zero. */
    public Vec3 normalize() {
        double length = Math.sqrt(dot(this));
        return length < 1.0E-4 ? ZERO : scale(1 / length);
    }

    public double distanceToSqr(Vec3 other) {
        Vec3 between = subtract(other);
        return between.dot(between);
    }
}
