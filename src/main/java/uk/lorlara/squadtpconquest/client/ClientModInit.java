package uk.lorlara.squadtpconquest.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only wiring: registers the mod's config screen for the mods list.
 */
@Mod(value = "squadtpconquest", dist = Dist.CLIENT)
public final class ClientModInit {

    public ClientModInit(ModContainer container) {
        // Uses NeoForge's generated config screen, so the mods list can open this mod's config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
