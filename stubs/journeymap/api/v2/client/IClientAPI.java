// Stand-in for JourneyMap API: only what this mod calls.
package journeymap.api.v2.client;

import journeymap.api.v2.common.waypoint.Waypoint;

public interface IClientAPI {
    void addWaypoint(String modId, Waypoint waypoint);
    void removeAllWaypoints(String modId);
}
