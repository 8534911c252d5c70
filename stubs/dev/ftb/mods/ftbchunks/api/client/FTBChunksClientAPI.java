// Stand-in for FTB Chunks: only what this mod calls.
package dev.ftb.mods.ftbchunks.api.client;

import dev.ftb.mods.ftbchunks.api.client.event.MapIconEvent;
import dev.ftb.mods.ftbchunks.api.client.icon.MapIcon;
import dev.ftb.mods.ftbchunks.api.client.icon.MapType;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class FTBChunksClientAPI {
    private final Map<MapType, List<MapIcon>> icons = new EnumMap<>(MapType.class);

    public void requestMinimapIconRefresh() {
        for (MapType type : MapType.values()) {
            MapIconEvent event = new MapIconEvent(Minecraft.getInstance().level.dimension());
            (type.isMinimap() ? MapIconEvent.MINIMAP : MapIconEvent.LARGE_MAP).post(event);
            icons.put(type, event.getIcons());
        }
    }

    public List<MapIcon> getIcons(MapType type) { return icons.getOrDefault(type, List.of()); }
}
