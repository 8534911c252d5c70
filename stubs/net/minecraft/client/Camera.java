// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    public Vec3 getPosition() { return new Vec3(0, 0, 0); }
    public Quaternionf rotation() { return new Quaternionf(); }
}
