// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.hud.minimap.module;

import xaero.common.XaeroMinimapSession;
import xaero.hud.minimap.world.MinimapDimensionHelper;
import xaero.hud.minimap.world.MinimapWorldManager;

public class MinimapSession extends XaeroMinimapSession {
    private final MinimapWorldManager worldManager = new MinimapWorldManager();
    private final MinimapDimensionHelper dimensionHelper = new MinimapDimensionHelper();
    public MinimapWorldManager getWorldManager() { return worldManager; }
    public MinimapDimensionHelper getDimensionHelper() { return dimensionHelper; }
}
