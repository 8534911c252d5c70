package uk.lorlara.squadtpconquest.client.gui;

import net.minecraft.network.chat.Component;

/** Labels shared with the in-round HUD. */
public final class ConquestHudOverlay {
    /** "Squad N" for a squad deathmatch squad. */
    public static Component squadLabel(int squad) {
        return Component.translatable("conquest.squad", squad);
    }

    private ConquestHudOverlay() {
    }
}
