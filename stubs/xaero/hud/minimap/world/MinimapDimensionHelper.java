// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.hud.minimap.world;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MinimapDimensionHelper {
    public String getDimensionDirectoryName(ResourceKey<Level> dimension) {
        return "dim%" + dimension.location().namespace() + "$" + dimension.location().path();
    }
}
