// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    /**
     * Fixed at construction here, unlike Minecraft, where it follows the entity's pose.
     */
    private final float bbHeight;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public double xo;
    public double yo;
    public double zo;

    protected Entity(Level level, float bbHeight) {
        this.level = level;
        this.bbHeight = bbHeight;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public void moveTo(double x, double y, double z) {
        this.x = xo = x;
        this.y = yo = y;
        this.z = zo = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getBbHeight() { return bbHeight; }

    public double distanceToSqr(Vec3 vec) {
        double dx = vec.x - x, dy = vec.y - y, dz = vec.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
