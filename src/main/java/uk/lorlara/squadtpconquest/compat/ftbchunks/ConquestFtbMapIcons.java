package uk.lorlara.squadtpconquest.compat.ftbchunks;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.api.client.FTBChunksClientAPI;
import dev.ftb.mods.ftbchunks.api.client.event.MapIconEvent;
import dev.ftb.mods.ftbchunks.api.client.icon.MapIcon;
import dev.ftb.mods.ftbchunks.api.client.icon.MapType;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.util.TooltipList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import uk.lorlara.squadtpconquest.compat.MapMarkers;

/**
 * Mirrors the {@link MapMarkers} set into FTB Chunks' minimap and large-map
 * icon layer as floating generic icons. Only markers of the map's current
 * dimension are added.
 */
public final class ConquestFtbMapIcons {
    private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("ftbchunks", "textures/waypoint_default.png");

    /**
     * Registration happens once, so each event has one handler and each marker gets exactly one
     * icon.
     */
    private static boolean registered;

    public static void refresh() {
        if (!registered) {
            MapIconEvent.MINIMAP.register(ConquestFtbMapIcons::onIcons);
            MapIconEvent.LARGE_MAP.register(ConquestFtbMapIcons::onIcons);
            registered = true;
        }
        FTBChunksClientAPI api = FTBChunksAPI.clientApi();
        // When no client API is available, the handlers stay registered and only the refresh
        // request is skipped.
        if (api != null) api.requestMinimapIconRefresh();
    }

    public static void clear() {
        // This only clears if collect is already empty. Called during a round, it would re-add
        // every marker.
        refresh(); // the handler re-fires and collects nothing once the round is over
    }

    /**
     * Markers are collected fresh on every event, so the icons track the current client state with
     * no cached set.
     */
    private static void onIcons(MapIconEvent event) {
        ResourceLocation dim = event.getDimension().location();
        for (MapMarkers.Marker m : MapMarkers.collect()) {
            // Markers in other dimensions are skipped for this map.
            if (m.dimension().equals(dim)) event.add(new MarkerIcon(m));
        }
    }

    /** Floating world-anchored waypoint icon, pinned to the minimap edge when outside it. */
    private static final class MarkerIcon extends MapIcon.SimpleMapIcon {
        private final String name;

        MarkerIcon(MapMarkers.Marker m) {
            // The icon sits at the block's center, e.g. block (10, 64, -3) becomes (10.5, 64.5,
            // -2.5).
            super(Vec3.atCenterOf(m.pos()),
                    Icon.getIcon(TEX).withTint(Color4I.rgb(m.rgb())));
            this.name = m.name();
        }

        @Override
        public boolean isVisible(MapType type, double distance, boolean outside) {
            return true; // shown at any distance
        }

        @Override
        public boolean isIconOnEdge(MapType type, boolean outside) {
            // Only the minimap pins off-screen icons to its edge; the large map never does.
            return type.isMinimap() && outside;
        }

        @Override
        public void addTooltip(TooltipList list) {
            list.string(name);
        }
    }

    private ConquestFtbMapIcons() {
    }
}
