package uk.lorlara.squadtpconquest.compat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import uk.lorlara.squadtpconquest.client.ConquestClientData;
import uk.lorlara.squadtpconquest.conquest.GameMode;
import uk.lorlara.squadtpconquest.conquest.RoundState;
import uk.lorlara.squadtpconquest.network.ConquestSyncPacket;

/**
 * The single source of truth for map-mod markers: collects the wanted marker
 * set from live round state, for the map integrations to mirror. Zero
 * imports from any map mod.
 */
public final class MapMarkers {
    /**
     * A map marker to show: a stable mod-agnostic {@code id}, shown in plain
     * {@code rgb} on every integration.
     */
    public record Marker(String id, String name, ResourceLocation dimension,
                         BlockPos pos, int rgb) {
    }

    /**
     * The desired marker set for the current client state. Empty while no
     * round runs. KOTH shows only active points, in their display team's
     * color; other modes show every point in its owner's color.
     */
    public static List<Marker> collect() {
        // The list is built fresh on every call and is mutable. It comes back empty outside
        // IN_PROGRESS, and the clear paths rely on that.
        List<Marker> desired = new ArrayList<>();
        if (ConquestClientData.getState() != RoundState.IN_PROGRESS) return desired;
        boolean koth = ConquestClientData.getMode() == GameMode.KOTH;

        for (ConquestSyncPacket.PointStatus point : ConquestClientData.getPoints()) {
            if (koth && !point.active()) continue;
            // The mask drops the alpha byte and keeps the 24-bit color, e.g. 0xFF3366CC becomes
            // 0x3366CC.
            int color = (koth ? ConquestClientData.displayTeam(point) : point.owner()).hudColor() & 0xFFFFFF;
            // The id is the key the integrations store markers under. The prefixes keep points,
            // spots and pins apart, but two points with the same name would share an id.
            desired.add(new Marker("point_" + point.name(), point.name(),
                    point.dimension(), point.pos(), color));
        }

        // Spots are shown in the opponent's color.
        int spotColor = ConquestClientData.getYourTeam().opponent().hudColor() & 0xFFFFFF;
        for (Map.Entry<UUID, ConquestClientData.SpotEntry> e : ConquestClientData.getSpots().entrySet()) {
            ConquestClientData.SpotEntry spot = e.getValue();
            desired.add(new Marker("spot_" + e.getKey(), spot.name(), spot.dimension(),
                    spot.pos(), spotColor));
        }

        // Pins in your own team's color, labelled with the placer's name.
        int pinColor = ConquestClientData.getYourTeam().hudColor() & 0xFFFFFF;
        for (Map.Entry<UUID, ConquestClientData.PinEntry> e : ConquestClientData.getPins().entrySet()) {
            ConquestClientData.PinEntry pin = e.getValue();
            desired.add(new Marker("pin_" + e.getKey(), pin.placerName(), pin.dimension(),
                    pin.pos(), pinColor));
        }
        // List equality depends on order, so a different iteration order alone makes the Xaero
        // handler rewrite its waypoints.
        return desired;
    }

    private MapMarkers() {
    }
}
