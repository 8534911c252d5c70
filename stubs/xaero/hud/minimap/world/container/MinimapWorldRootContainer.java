// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.hud.minimap.world.container;

import xaero.hud.path.XaeroPath;

public class MinimapWorldRootContainer extends MinimapWorldContainer {
    public MinimapWorldRootContainer(XaeroPath path) { super(path); }
}
