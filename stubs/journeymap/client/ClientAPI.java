// Stand-in for JourneyMap API: only what this mod calls.
package journeymap.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.common.waypoint.Waypoint;

public class ClientAPI implements IClientAPI {
    /**
     * Only stored here; JourneyMap also shows added waypoints on its maps.
     */
    private final Map<String, List<Waypoint>> waypoints = new LinkedHashMap<>();

    @Override
    public void addWaypoint(String modId, Waypoint waypoint) {
        waypoints.computeIfAbsent(modId, id -> new ArrayList<>()).add(waypoint);
    }

    @Override
    public void removeAllWaypoints(String modId) { waypoints.remove(modId); }
    public List<Waypoint> getWaypoints(String modId) { return waypoints.getOrDefault(modId, List.of()); }
}
