// Stand-in for JourneyMap API: only what this mod calls.
package journeymap.api.v2.common.waypoint;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class WaypointFactory {
    /**
     * Ignores modId, which JourneyMap records on the waypoint.
     */
    public static Waypoint createClientWaypoint(String modId, BlockPos pos, String name,
                                                ResourceKey<Level> primaryDimension, boolean persistent) {
        return new Waypoint(pos, name, primaryDimension, persistent);
    }
}
