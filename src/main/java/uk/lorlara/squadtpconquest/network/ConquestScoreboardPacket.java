/*
 * Carries the whole scoreboard from server to client as a list of per-player rows. STREAM_CODEC
 * sends writes to encode and reads to decode, and both walk the same sequence: a VarInt count,
 * then for each row a UUID, the name, the team's ordinal and six VarInts.
 */
package uk.lorlara.squadtpconquest.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import uk.lorlara.squadtpconquest.conquest.Team;

/** Every player's row of the round's scoreboard, in the server's order. */
public record ConquestScoreboardPacket(List<Entry> entries) implements CustomPacketPayload {

    /** One player's row. {@code sdmSquad} is the squad in squad deathmatch, 0 for none. */
    public record Entry(UUID uuid, String name, Team team, int sdmSquad, int kills, int deaths,
                        int revives, int captures, int score) {
    }

    /**
     * Both sides must register this id, squadtpconquest:scoreboard, for an incoming payload to be
     * matched to this codec.
     */
    public static final CustomPacketPayload.Type<ConquestScoreboardPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("squadtpconquest", "scoreboard"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ConquestScoreboardPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> encode(msg, buf),
            buf -> decode(buf));

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** Field order here must mirror decode exactly: the count, then each row's fields. */
    public static void encode(ConquestScoreboardPacket msg, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(msg.entries.size());
        for (Entry e : msg.entries) {
            buf.writeUUID(e.uuid);
            buf.writeUtf(e.name);
            buf.writeEnum(e.team);
            // VarInt keeps small non-negative numbers short; a negative value still round-trips
            // but takes five bytes.
            buf.writeVarInt(e.sdmSquad);
            buf.writeVarInt(e.kills);
            buf.writeVarInt(e.deaths);
            buf.writeVarInt(e.revives);
            buf.writeVarInt(e.captures);
            buf.writeVarInt(e.score);
        }
    }

    public static ConquestScoreboardPacket decode(RegistryFriendlyByteBuf buf) {
        int count = buf.readVarInt();
        // The count sizes the list up front; a count of 0 gives an empty list and reads nothing
        // more.
        List<Entry> entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, so the six VarInts fill sdmSquad, kills,
            // deaths, revives, captures and score in the order encode wrote them.
            entries.add(new Entry(buf.readUUID(), buf.readUtf(), buf.readEnum(Team.class), buf.readVarInt(),
                    buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readVarInt()));
        }
        return new ConquestScoreboardPacket(entries);
    }
}
