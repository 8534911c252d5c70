// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.hud.minimap.world.container;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import xaero.hud.minimap.waypoint.ThirdPartyWaypointManager;
import xaero.hud.path.XaeroPath;

public class MinimapWorldContainer {
    private final XaeroPath path;
    private final Map<XaeroPath, MinimapWorldContainer> subContainers = new LinkedHashMap<>();
    private final ThirdPartyWaypointManager thirdPartyWaypointManager = new ThirdPartyWaypointManager();
    public MinimapWorldContainer(XaeroPath path) { this.path = path; }
    public XaeroPath getPath() { return path; }

    public MinimapWorldContainer addSubContainer(XaeroPath path) {
        return subContainers.computeIfAbsent(path, MinimapWorldContainer::new);
    }

    public Collection<MinimapWorldContainer> getSubContainers() { return subContainers.values(); }
    public ThirdPartyWaypointManager getThirdPartyWaypointManager() { return thirdPartyWaypointManager; }
}
