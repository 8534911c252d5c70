// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.hud.minimap.world;

import xaero.hud.minimap.world.container.MinimapWorldRootContainer;
import xaero.hud.path.XaeroPath;

public class MinimapWorldManager {
    private final MinimapWorldRootContainer autoRootContainer = new MinimapWorldRootContainer(new XaeroPath("server"));
    public MinimapWorldRootContainer getAutoRootContainer() { return autoRootContainer; }
}
