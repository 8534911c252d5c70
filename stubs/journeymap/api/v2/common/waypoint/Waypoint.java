// Stand-in for JourneyMap API: only what this mod calls.
package journeymap.api.v2.common.waypoint;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class Waypoint {
    private final BlockPos pos;
    private final String name;
    private final ResourceKey<Level> dimension;
    private final boolean persistent;
    private int color = 0xFFFFFF;

    Waypoint(BlockPos pos, String name, ResourceKey<Level> dimension, boolean persistent) {
        this.pos = pos;
        this.name = name;
        this.dimension = dimension;
        this.persistent = persistent;
    }

    public void setColor(int color) { this.color = color; }

    @Override
    public String toString() {
        return String.format("%s %d,%d,%d %s #%06X%s", name, pos.getX(), pos.getY(), pos.getZ(),
                dimension.location(), color, persistent ? " persistent" : "");
    }
}
