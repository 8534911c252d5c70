package uk.lorlara.squadtpconquest.compat.journeymap;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.common.JourneyMapPlugin;
import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.api.v2.common.waypoint.WaypointFactory;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

import uk.lorlara.squadtpconquest.compat.MapMarkers;

/**
 * Mirrors the {@link MapMarkers} set into JourneyMap as this mod's client
 * waypoints. JourneyMap finds this plugin and hands it its client API.
 */
@JourneyMapPlugin(apiVersion = "2.0.0")
public final class ConquestJmWaypointHandler implements IClientPlugin {
    private static final String MOD_ID = "squadtpconquest";

    /** Null until JourneyMap initializes the plugin. */
    private static IClientAPI api;

    @Override
    public String getModId() {
        return MOD_ID;
    }

    @Override
    public void initialize(IClientAPI clientApi) {
        api = clientApi;
    }

    /** Replace this mod's waypoints with one per marker. */
    public static void refresh() {
        if (api == null) return;
        api.removeAllWaypoints(MOD_ID);
        for (MapMarkers.Marker m : MapMarkers.collect()) {
            Waypoint wp = WaypointFactory.createClientWaypoint(MOD_ID, m.pos(), m.name(),
                    ResourceKey.create(Registries.DIMENSION, m.dimension()), false);
            wp.setColor(m.rgb());
            api.addWaypoint(MOD_ID, wp);
        }
    }

    /** Remove every waypoint of this mod. */
    public static void clear() {
        if (api != null) api.removeAllWaypoints(MOD_ID);
    }
}
