package uk.lorlara.squadtpconquest.compat.xaero;

import uk.lorlara.squadtpconquest.compat.RadarSuppression;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.MinimapProcessor;

/**
 * Keeps Xaero's minimap entity radar off while {@link RadarSuppression} is
 * active, by setting the processor's fair-play-only flag.
 *
 * Remembers which {@link MinimapProcessor} it actually forced on, rather than
 * just a boolean, so it never restores a processor it did not force and only
 * restores the one it did.
 */
public final class ConquestXaeroRadar {
    /**
     * This holds the exact processor that was forced, not a flag. A processor from a later session
     * never matches, so it is never restored by mistake.
     */
    private static MinimapProcessor forcedOn;

    /** Hide the radar while suppression is active, restore it once it is not. */
    public static void update() {
        XaeroMinimapSession session = XaeroMinimapSession.getCurrentSession();
        MinimapProcessor p = session == null ? null : session.getMinimapProcessor();
        if (p == null) {
            // no minimap processor: nothing to restore to
            forcedOn = null;
            return;
        }
        if (RadarSuppression.active()) {
            // If the flag is already set by someone else, forcedOn stays as it was, so a later
            // restore never lifts a flag this class did not set.
            if (!p.getForcedFairPlay()) { // only force it when not already forced
                p.setFairPlayOnlyMessageReceived(true);
                forcedOn = p;
            }
        } else if (forcedOn == p) {
            p.setFairPlayOnlyMessageReceived(false);
            forcedOn = null;
        }
    }

    /** Stand down entirely, restoring a forced radar first. */
    public static void clear() {
        XaeroMinimapSession session = XaeroMinimapSession.getCurrentSession();
        MinimapProcessor p = session == null ? null : session.getMinimapProcessor();
        // The null check stops a null forcedOn from matching a null p and calling into null.
        if (forcedOn != null && forcedOn == p) {
            p.setFairPlayOnlyMessageReceived(false);
        }
        forcedOn = null;
    }

    private ConquestXaeroRadar() {
    }
}
