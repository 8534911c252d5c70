// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.common.minimap.waypoints;

import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

public record Waypoint(int x, int y, int z, String name, String initials, WaypointColor color, WaypointPurpose purpose) {
    @Override
    public String toString() { return name + " [" + initials + "] " + x + "," + y + "," + z + " " + color; }
}
