/*
 * Registers the mod's three server-to-client payloads with NeoForge networking. The constructor
 * only subscribes registerPayloads to the mod bus. When NeoForge posts
 * RegisterPayloadHandlersEvent, each payload's TYPE id and STREAM_CODEC are paired with a static
 * ConquestClientData handler, so a received payload is decoded and passed on to the client's copy
 * of the round.
 */
package uk.lorlara.squadtpconquest;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.lorlara.squadtpconquest.client.ConquestClientData;
import uk.lorlara.squadtpconquest.network.ConquestScoreboardPacket;
import uk.lorlara.squadtpconquest.network.ConquestSyncPacket;
import uk.lorlara.squadtpconquest.network.RoundResultPacket;

/**
 * Mod entry point: registers the payloads the server sends, each handled by
 * the client's copy of the round in {@link ConquestClientData}.
 */
@Mod("squadtpconquest")
public final class SquadTpConquest {
    public static final Logger LOGGER = LoggerFactory.getLogger("squadtpconquest");

    public SquadTpConquest(IEventBus modBus) {
        modBus.addListener(SquadTpConquest::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The string "1" is the registrar's version, shared by all three payloads; playToClient
        // registers each one for the server-to-client direction in the play phase.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(RoundResultPacket.TYPE, RoundResultPacket.STREAM_CODEC,
                ConquestClientData::handleResult);
        registrar.playToClient(ConquestSyncPacket.TYPE, ConquestSyncPacket.STREAM_CODEC,
                ConquestClientData::handleSync);
        registrar.playToClient(ConquestScoreboardPacket.TYPE, ConquestScoreboardPacket.STREAM_CODEC,
                ConquestClientData::handleScoreboard);
    }
}
