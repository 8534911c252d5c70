// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.common;

import xaero.common.minimap.MinimapProcessor;
import xaero.hud.minimap.BuiltInHudModules;

public class XaeroMinimapSession {
    private final MinimapProcessor minimapProcessor = new MinimapProcessor();
    public static XaeroMinimapSession getCurrentSession() { return BuiltInHudModules.MINIMAP.getCurrentSession(); }
    public MinimapProcessor getMinimapProcessor() { return minimapProcessor; }
}
