// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Entity> entities = new ArrayList<>();
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension); }
    public void addEntity(Entity entity) { entities.add(entity); }
    /**
     * Only what addEntity added; Minecraft lists the level's current entities.
     */
    public Iterable<Entity> entitiesForRendering() { return entities; }
}
