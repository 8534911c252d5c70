package uk.lorlara.squadtpconquest.compat;

import uk.lorlara.squadtpconquest.client.ConquestClientData;
import uk.lorlara.squadtpconquest.conquest.RoundState;

/**
 * Whether the minimap's entity radar must be forced off: while a round is in
 * progress and you are on a combatant team. Spectators keep their minimap
 * untouched.
 */
public final class RadarSuppression {
    /**
     * Any other state or a non-combatant team returns false, which lets the Xaero radar be
     * restored.
     */
    public static boolean active() {
        return ConquestClientData.getState() == RoundState.IN_PROGRESS
                && ConquestClientData.getYourTeam().isCombatant();
    }

    private RadarSuppression() {
    }
}
