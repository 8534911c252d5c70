package uk.lorlara.squadtpconquest.compat;

import net.neoforged.fml.ModList;

import uk.lorlara.squadtpconquest.SquadTpConquest;
import uk.lorlara.squadtpconquest.compat.ftbchunks.ConquestFtbMapIcons;
import uk.lorlara.squadtpconquest.compat.journeymap.ConquestJmWaypointHandler;
import uk.lorlara.squadtpconquest.compat.xaero.ConquestXaeroRadar;
import uk.lorlara.squadtpconquest.compat.xaero.ConquestXaeroWaypointHandler;

/**
 * Facade over the optional map-mod integrations. Each call gates on
 * {@code ModList.isLoaded(...)}; with no mod present every method is a no-op
 * and no adapter class is touched.
 *
 * A failure inside ({@link #refresh} or {@link #clear}) disables that one
 * integration for the rest of the session and logs once.
 */
public final class MapCompat {
    /** One map mod's facade adapter: its detection and its lifecycle calls. */
    private static final class Integration {
        private final String name;
        private final String[] modIds;
        /**
         * Null means the mod list has not been checked yet. It is queried once, on the first run,
         * and the answer is cached for the session.
         */
        private Boolean loaded;
        private boolean broken;

        Integration(String name, String... modIds) {
            this.name = name;
            this.modIds = modIds;
        }

        void run(Runnable action) {
            if (loaded == null) {
                boolean any = false;
                // Any one of the listed ids is enough, so one integration covers both Xaero
                // minimap ids.
                for (String id : modIds) any |= ModList.get().isLoaded(id);
                loaded = any;
            }
            // Nothing ever resets broken, so after a failure even clear is skipped for this
            // integration.
            if (!loaded || broken) return;
            try {
                action.run();
            } catch (Throwable t) {
                broken = true;
                SquadTpConquest.LOGGER.warn(
                        "{} integration failed, disabling it for this session", name, t);
            }
        }
    }

    private static final Integration JM = new Integration("JourneyMap", "journeymap");
    private static final Integration XAERO = new Integration("Xaero's Minimap",
            "xaerominimap", "xaerobetterpvp");
    private static final Integration FTB = new Integration("FTB Chunks", "ftbchunks");

    private static boolean dirty;

    /** Flag that the markers need refreshing; applied by {@link #refreshIfDirty}. */
    public static void markDirty() {
        dirty = true;
    }

    /** Drain for {@link #markDirty}. */
    public static void refreshIfDirty() {
        if (dirty) {
            // The flag is cleared before refreshing, so a markDirty that arrives during the
            // refresh is kept for the next drain.
            dirty = false;
            refresh();
        }
    }

    /** Mirror the current conquest state into every loaded map mod. */
    public static void refresh() {
        // Lambdas rather than method references, so an adapter class is only loaded when its mod is present.
        JM.run(() -> ConquestJmWaypointHandler.refresh());
        XAERO.run(() -> ConquestXaeroWaypointHandler.refresh());
        // The waypoint handler and the radar share one Integration, so a failure in either one
        // disables both.
        XAERO.run(() -> ConquestXaeroRadar.update());
        FTB.run(() -> ConquestFtbMapIcons.refresh());
    }

    /** Remove all managed markers and restore any changed settings. */
    public static void clear() {
        // Drops any pending refresh, so refreshIfDirty does nothing after clear until markDirty is
        // called again.
        dirty = false;
        JM.run(() -> ConquestJmWaypointHandler.clear());
        XAERO.run(() -> ConquestXaeroWaypointHandler.clear());
        XAERO.run(() -> ConquestXaeroRadar.clear());
        FTB.run(() -> ConquestFtbMapIcons.clear());
    }

    private MapCompat() {
    }
}
