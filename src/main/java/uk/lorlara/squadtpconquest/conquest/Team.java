package uk.lorlara.squadtpconquest.conquest;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * The two combatant teams and the neutral side. Packets carry the ordinal, so
 * the order of the constants is part of the protocol.
 */
public enum Team {
    A(0xFF5555FF),
    B(0xFFFF5555),
    NEUTRAL(0xFFAAAAAA);

    private final int hudColor;

    Team(int hudColor) {
        this.hudColor = hudColor;
    }

    public int hudColor() {
        return hudColor;
    }

    /** The other combatant team; NEUTRAL has none and stays NEUTRAL. */
    public Team opponent() {
        return this == A ? B : this == B ? A : NEUTRAL;
    }

    public boolean isCombatant() {
        return this != NEUTRAL;
    }

    /** The team's name in its own colour. */
    public Component display() {
        return Component.translatable("conquest.team." + name().toLowerCase(Locale.ROOT))
                .withStyle(s -> s.withColor(hudColor & 0xFFFFFF));
    }
}
