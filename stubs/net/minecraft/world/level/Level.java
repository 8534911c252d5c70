// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.scores.Scoreboard;

public abstract class Level {
    private final ResourceKey<Level> dimension;
    /**
     * One board per level, unlike Minecraft, which shares one.
     */
    private final Scoreboard scoreboard = new Scoreboard();
    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> dimension() { return dimension; }
    public Scoreboard getScoreboard() { return scoreboard; }
}
