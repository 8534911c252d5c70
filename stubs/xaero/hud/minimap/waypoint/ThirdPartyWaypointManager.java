// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.hud.minimap.waypoint;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import xaero.common.minimap.waypoints.Waypoint;

public class ThirdPartyWaypointManager {
    private final Map<ResourceLocation, Origin> origins = new LinkedHashMap<>();
    public Origin get(ResourceLocation origin) { return origins.computeIfAbsent(origin, key -> new Origin()); }
    public void clearOrigin(ResourceLocation origin) { origins.remove(origin); }

    public static class Origin extends LinkedHashMap<String, Waypoint> {
        public void add(String id, Waypoint waypoint) { put(id, waypoint); }
    }
}
