// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.hud.minimap.waypoint;

public enum WaypointPurpose {
    NORMAL
}
