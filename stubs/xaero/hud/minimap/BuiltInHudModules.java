// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.hud.minimap;

import xaero.hud.minimap.module.MinimapSession;

public final class BuiltInHudModules {
    public static final BuiltInHudModules MINIMAP = new BuiltInHudModules();
    private MinimapSession currentSession;

    public MinimapSession getCurrentSession() { return currentSession; }
    public void setCurrentSession(MinimapSession session) { this.currentSession = session; }
}
