/*
 * Mirrors the MapMarkers set into Xaero's Minimap waypoints under one origin key. refresh compares
 * the collected markers and the current session with the last ones it wrote; on any difference it
 * wipes that origin from every subcontainer and re-adds each marker in its dimension's
 * subcontainer. clear wipes the same origin and resets the cached state, so the next refresh
 * always rewrites. lastSession and shown are static state shared by both methods.
 */
package uk.lorlara.squadtpconquest.compat.xaero;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import uk.lorlara.squadtpconquest.compat.MapMarkers;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;
import xaero.hud.minimap.world.container.MinimapWorldContainer;
import xaero.hud.minimap.world.container.MinimapWorldRootContainer;

/**
 * Mirrors the {@link MapMarkers} set into Xaero's Minimap as waypoints under
 * one managed third-party origin, filed in the dimension subcontainer of each
 * marker.
 */
public final class ConquestXaeroWaypointHandler {
    /**
     * Every waypoint written here is filed under this origin, so clearOrigin removes exactly this
     * set of entries.
     */
    private static final ResourceLocation ORIGIN =
            ResourceLocation.fromNamespaceAndPath("squadtpconquest", "conquest");

    /**
     * Null means nothing is recorded as written, so the next refresh with a live root container
     * always rewrites.
     */
    private static MinimapSession lastSession;
    private static List<MapMarkers.Marker> shown = List.of();

    /** Rewrite the origin when (and only when) the desired set or the session changed. */
    public static void refresh() {
        MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
        MinimapWorldRootContainer root = session == null ? null
                : session.getWorldManager().getAutoRootContainer();
        // With no session or root, the cache is reset so that markers are written again once a
        // root appears.
        if (root == null) {
            lastSession = null;
            shown = List.of();
            return;
        }
        List<MapMarkers.Marker> desired = MapMarkers.collect();
        // Record equality compares every field in order, so a reordered or recolored marker list
        // also causes a full rewrite.
        if (session == lastSession && desired.equals(shown)) return;
        // Clearing first drops markers that are no longer desired; adding alone would leave stale
        // waypoints behind.
        clearOrigin(root);
        for (MapMarkers.Marker m : desired) {
            String dimDir = session.getDimensionHelper().getDimensionDirectoryName(
                    ResourceKey.create(Registries.DIMENSION, m.dimension()));
            MinimapWorldContainer c = root.addSubContainer(root.getPath().resolve(dimDir));
            Waypoint wp = new Waypoint(m.pos().getX(), m.pos().getY(), m.pos().getZ(),
                    m.name(), initials(m.name()), nearestColor(m.rgb()), WaypointPurpose.NORMAL);
            // The marker id is the key within the origin, for example "point_A" or "pin_" plus a
            // UUID.
            c.getThirdPartyWaypointManager().get(ORIGIN).add(m.id(), wp);
        }
        lastSession = session;
        shown = desired;
    }

    /** Remove every marker of our origin. */
    public static void clear() {
        MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
        // Without a session or root container there is nothing to remove from.
        MinimapWorldRootContainer root = session == null ? null
                : session.getWorldManager().getAutoRootContainer();
        if (root != null) clearOrigin(root);
        shown = List.of();
        lastSession = null;
    }

    private static void clearOrigin(MinimapWorldRootContainer root) {
        for (MinimapWorldContainer c : root.getSubContainers()) {
            c.getThirdPartyWaypointManager().clearOrigin(ORIGIN);
        }
    }

    private static String initials(String name) {
        // Examples: "alpha" gives "AL", "b" gives "B", and "" gives "?".
        return name.isEmpty() ? "?" : name.substring(0, Math.min(2, name.length())).toUpperCase(Locale.ROOT);
    }

    /** The {@link WaypointColor} closest to the given marker color — Xaero has no exact-RGB waypoint colors. */
    private static WaypointColor nearestColor(int rgb) {
        WaypointColor best = WaypointColor.values()[0];
        long bestDist = Long.MAX_VALUE;
        for (WaypointColor c : WaypointColor.values()) {
            int hex = c.getHex() & 0xFFFFFF;
            long dr = ((hex >> 16) & 0xFF) - ((rgb >> 16) & 0xFF);
            long dg = ((hex >> 8) & 0xFF) - ((rgb >> 8) & 0xFF);
            long db = (hex & 0xFF) - (rgb & 0xFF);
            // Squared RGB distance; for a marker 0xFF0000 against 0xFF5555: dr=0, dg=-85, db=-85,
            // so d=14450.
            long d = dr * dr + dg * dg + db * db;
            // The strict comparison keeps the earliest color on a tie.
            if (d < bestDist) {
                bestDist = d;
                best = c;
            }
        }
        return best;
    }

    private ConquestXaeroWaypointHandler() {
    }
}
