package uk.lorlara.squadtpconquest.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import uk.lorlara.squadtpconquest.client.gui.ConquestClientConfigScreen;

/**
 * Client-only wiring: registers the client config and the mod's config screen for the mods list.
 */
@Mod(value = "squadtpconquest", dist = Dist.CLIENT)
public final class ClientModInit {

    public ClientModInit(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        // Uses the mod's own settings screen, so the mods list can open this mod's config.
        ConquestClientConfigScreen.register();
    }
}
