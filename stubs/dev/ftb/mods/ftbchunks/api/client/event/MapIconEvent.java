// Stand-in for FTB Chunks: only what this mod calls.
package dev.ftb.mods.ftbchunks.api.client.event;

import dev.ftb.mods.ftbchunks.api.client.icon.MapIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MapIconEvent {
    public static final Handlers MINIMAP = new Handlers();
    public static final Handlers LARGE_MAP = new Handlers();
    private final ResourceKey<Level> dimension;
    private final List<MapIcon> icons = new ArrayList<>();
    public MapIconEvent(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> getDimension() { return dimension; }
    public void add(MapIcon icon) { icons.add(icon); }
    public List<MapIcon> getIcons() { return icons; }

    public static final class Handlers {
        private final List<Consumer<MapIconEvent>> handlers = new ArrayList<>();
        public void register(Consumer<MapIconEvent> handler) { handlers.add(handler); }
        public void post(MapIconEvent event) { for (Consumer<MapIconEvent> handler : handlers) handler.accept(event); }
    }
}
