/*
 * Keeps the last round snapshot, scoreboard rows and round result that the server sent, as static
 * fields read by the GUI code. Each payload handler swaps in the new object whole and bumps
 * revision, so a reader can compare revisions to learn that something changed. handleSync also
 * calls MapCompat.markDirty, the post-tick handler calls MapCompat.refreshIfDirty, and
 * handleResult opens the result screen at once. Logging out returns every field to its start value
 * before MapCompat.clear runs.
 */
package uk.lorlara.squadtpconquest.client;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import uk.lorlara.squadtpconquest.client.gui.ConquestResultScreen;
import uk.lorlara.squadtpconquest.compat.MapCompat;
import uk.lorlara.squadtpconquest.conquest.GameMode;
import uk.lorlara.squadtpconquest.conquest.RoundState;
import uk.lorlara.squadtpconquest.conquest.Team;
import uk.lorlara.squadtpconquest.network.ConquestScoreboardPacket;
import uk.lorlara.squadtpconquest.network.ConquestSyncPacket;
import uk.lorlara.squadtpconquest.network.RoundResultPacket;

/**
 * The client's copy of the round, filled by the server's payloads. Screens
 * watch {@link #getRevision()}; map markers refresh on the next client tick.
 */
@EventBusSubscriber(modid = "squadtpconquest", value = Dist.CLIENT)
public final class ConquestClientData {
    /**
     * Decoded straight into these shapes by ConquestSyncPacket, so the client keeps the maps it
     * receives without converting them.
     */
    public record SpotEntry(String name, ResourceLocation dimension, BlockPos pos) {
    }

    public record PinEntry(String placerName, ResourceLocation dimension, BlockPos pos) {
    }

    /** The defaults of no round. */
    private static final ConquestSyncPacket NO_ROUND = new ConquestSyncPacket(RoundState.WAITING, GameMode.CONQUEST,
            Team.NEUTRAL, List.of(), Map.of(), Map.of());

    /**
     * Never null: it starts as NO_ROUND and is only replaced by a decoded packet or reset to
     * NO_ROUND, so the getters below need no null check.
     */
    private static ConquestSyncPacket round = NO_ROUND;
    private static List<ConquestScoreboardPacket.Entry> scoreboard = List.of();
    /**
     * Null until a result arrives, and null again once a new round starts or the player logs out,
     * so callers of getLastResult must handle null.
     */
    private static RoundResultPacket lastResult;
    /**
     * Incremented once per handled payload and reset to 0 on logout.
     */
    private static int revision;

    public static RoundState getState() {
        return round.state();
    }

    public static GameMode getMode() {
        return round.mode();
    }

    public static Team getYourTeam() {
        return round.yourTeam();
    }

    public static List<ConquestSyncPacket.PointStatus> getPoints() {
        return round.points();
    }

    public static Map<UUID, SpotEntry> getSpots() {
        return round.spots();
    }

    public static Map<UUID, PinEntry> getPins() {
        return round.pins();
    }

    public static List<ConquestScoreboardPacket.Entry> getScoreboard() {
        return scoreboard;
    }

    public static RoundResultPacket getLastResult() {
        return lastResult;
    }

    public static int getRevision() {
        return revision;
    }

    /** The team a point shows: the capturing team while one is taking it, else the owner. */
    public static Team displayTeam(ConquestSyncPacket.PointStatus point) {
        // Example: a point owned by B that A is taking shows A; once capturing is back to NEUTRAL
        // it shows B again.
        return point.capturing() != Team.NEUTRAL ? point.capturing() : point.owner();
    }

    public static void handleSync(ConquestSyncPacket msg, IPayloadContext context) {
        // A round starting drops the last result, which closes an open readout on its next tick.
        if (msg.state() == RoundState.IN_PROGRESS && round.state() != RoundState.IN_PROGRESS) lastResult = null;
        // The check above reads the old round before this line overwrites it. Only a WAITING or
        // ENDED to IN_PROGRESS change clears the result, and repeated IN_PROGRESS syncs keep it.
        round = msg;
        revision++;
        // Only sync payloads call markDirty; scoreboard and result payloads leave the markers'
        // dirty state alone.
        MapCompat.markDirty();
    }

    public static void handleScoreboard(ConquestScoreboardPacket msg, IPayloadContext context) {
        // The list is replaced, not merged, so every scoreboard packet must carry all rows.
        scoreboard = msg.entries();
        revision++;
    }

    public static void handleResult(RoundResultPacket msg, IPayloadContext context) {
        lastResult = msg;
        revision++;
        // lastResult is set first, so it is already available through getLastResult when the new
        // screen is built. setScreen replaces whatever screen was open.
        Minecraft.getInstance().setScreen(new ConquestResultScreen());
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        MapCompat.refreshIfDirty();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Reset first: the FTB Chunks clear re-collects the markers and must find none.
        round = NO_ROUND;
        scoreboard = List.of();
        lastResult = null;
        revision = 0;
        MapCompat.clear();
    }

    private ConquestClientData() {
    }
}
