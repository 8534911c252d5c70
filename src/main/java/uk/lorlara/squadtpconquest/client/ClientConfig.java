package uk.lorlara.squadtpconquest.client;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client-only settings, saved in the client config file. */
public final class ClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue HOLD_TO_OPEN_SCOREBOARD =
            BUILDER.define("holdToOpenScoreboard", false);
    public static final ModConfigSpec.BooleanValue SHOW_ZONE_PARTICLES =
            BUILDER.define("showZoneParticles", true);

    // Built last, so it holds every value defined above.
    public static final ModConfigSpec SPEC = BUILDER.build();

    private ClientConfig() {
    }
}
