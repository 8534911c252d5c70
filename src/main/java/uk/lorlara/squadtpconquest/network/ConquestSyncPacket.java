/*
 * Serializes one full snapshot of the round for the client: the round state, game mode and
 * receiver's team, then the capture points, spotted players and pins. encode writes three enum
 * ordinals followed by three count-prefixed sections, and decode reads them back in the same order
 * into a fresh list and linked maps. The spot and pin entry types belong to ConquestClientData,
 * which stores the decoded packet as its current round. Because each sync replaces the previous
 * snapshot whole, each one must carry every point, spot and pin.
 */
package uk.lorlara.squadtpconquest.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import uk.lorlara.squadtpconquest.client.ConquestClientData.PinEntry;
import uk.lorlara.squadtpconquest.client.ConquestClientData.SpotEntry;
import uk.lorlara.squadtpconquest.conquest.GameMode;
import uk.lorlara.squadtpconquest.conquest.RoundState;
import uk.lorlara.squadtpconquest.conquest.Team;

/** The round as the server sees it: state, mode, your team, the points, spots and pins. */
public record ConquestSyncPacket(RoundState state, GameMode mode, Team yourTeam, List<PointStatus> points,
                                 Map<UUID, SpotEntry> spots, Map<UUID, PinEntry> pins) implements CustomPacketPayload {

    /** A capture point. {@code capturing} is the team taking it now, NEUTRAL when none. */
    public record PointStatus(String name, ResourceLocation dimension, BlockPos pos, Team owner,
                              Team capturing, boolean active) {
    }

    /**
     * Registered under squadtpconquest:sync; the client matches incoming payloads by this id.
     */
    public static final CustomPacketPayload.Type<ConquestSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("squadtpconquest", "sync"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ConquestSyncPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> encode(msg, buf),
            buf -> decode(buf));

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** Field order here must mirror decode exactly; each list or map is its count, then its entries. */
    public static void encode(ConquestSyncPacket msg, RegistryFriendlyByteBuf buf) {
        buf.writeEnum(msg.state);
        buf.writeEnum(msg.mode);
        buf.writeEnum(msg.yourTeam);
        // points is a List, so its order survives the wire and reappears in the decoded list.
        buf.writeVarInt(msg.points.size());
        for (PointStatus p : msg.points) {
            buf.writeUtf(p.name);
            buf.writeResourceLocation(p.dimension);
            buf.writeBlockPos(p.pos);
            buf.writeEnum(p.owner);
            buf.writeEnum(p.capturing);
            buf.writeBoolean(p.active);
        }
        buf.writeVarInt(msg.spots.size());
        // Map entries go out in whatever iteration order the sender's map has, with the key UUID
        // written before each value's fields.
        for (var e : msg.spots.entrySet()) {
            buf.writeUUID(e.getKey());
            buf.writeUtf(e.getValue().name());
            buf.writeResourceLocation(e.getValue().dimension());
            buf.writeBlockPos(e.getValue().pos());
        }
        buf.writeVarInt(msg.pins.size());
        for (var e : msg.pins.entrySet()) {
            buf.writeUUID(e.getKey());
            buf.writeUtf(e.getValue().placerName());
            buf.writeResourceLocation(e.getValue().dimension());
            buf.writeBlockPos(e.getValue().pos());
        }
    }

    public static ConquestSyncPacket decode(RegistryFriendlyByteBuf buf) {
        RoundState state = buf.readEnum(RoundState.class);
        GameMode mode = buf.readEnum(GameMode.class);
        Team yourTeam = buf.readEnum(Team.class);
        // Nothing is pre-sized here. Each loop reads its own count and counts down to zero, so a
        // count of 0 leaves that collection empty.
        List<PointStatus> points = new ArrayList<>();
        for (int i = buf.readVarInt(); i > 0; i--) {
            // Arguments evaluate left to right, so the first Team read is owner and the second is
            // capturing, as encode wrote them.
            points.add(new PointStatus(buf.readUtf(), buf.readResourceLocation(), buf.readBlockPos(),
                    buf.readEnum(Team.class), buf.readEnum(Team.class), buf.readBoolean()));
        }
        // Linked maps keep the server's order, which the map markers follow.
        Map<UUID, SpotEntry> spots = new LinkedHashMap<>();
        for (int i = buf.readVarInt(); i > 0; i--) {
            // If a UUID repeats in the stream, the later entry's value is kept at the first one's
            // position, because LinkedHashMap.put on an existing key keeps its insertion order.
            spots.put(buf.readUUID(), new SpotEntry(buf.readUtf(), buf.readResourceLocation(), buf.readBlockPos()));
        }
        Map<UUID, PinEntry> pins = new LinkedHashMap<>();
        for (int i = buf.readVarInt(); i > 0; i--) {
            pins.put(buf.readUUID(), new PinEntry(buf.readUtf(), buf.readResourceLocation(), buf.readBlockPos()));
        }
        return new ConquestSyncPacket(state, mode, yourTeam, points, spots, pins);
    }
}
