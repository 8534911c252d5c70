// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, float bbHeight) { super(level, bbHeight); }
}
