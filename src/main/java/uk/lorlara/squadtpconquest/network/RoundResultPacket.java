/*
 * Carries a round outcome as a custom network payload. STREAM_CODEC delegates to encode and
 * decode, which write and read the winning Team, an int sdmWinner and a chat Component in one
 * fixed order.
 */
package uk.lorlara.squadtpconquest.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import uk.lorlara.squadtpconquest.conquest.Team;

public record RoundResultPacket(Team winner, int sdmWinner, Component subtitle) implements CustomPacketPayload {

    /**
     * The id squadtpconquest:round_result identifies this payload; type() returns it.
     */
    public static final CustomPacketPayload.Type<RoundResultPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("squadtpconquest", "round_result"));

    public static final StreamCodec<RegistryFriendlyByteBuf, RoundResultPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> encode(msg, buf),
            buf -> decode(buf));

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(RoundResultPacket msg, RegistryFriendlyByteBuf buf) {
        // The enum is written as its ordinal, so both ends need identical Team constants in
        // identical order.
        buf.writeEnum(msg.winner);
        // A VarInt takes fewer bytes for small non-negative values; a negative value takes five.
        buf.writeVarInt(msg.sdmWinner);
        ComponentSerialization.STREAM_CODEC.encode(buf, msg.subtitle);
    }

    /**
     * Reads the fields in exactly the order encode writes them; reordering either side would
     * misread the buffer.
     */
    public static RoundResultPacket decode(RegistryFriendlyByteBuf buf) {
        return new RoundResultPacket(
                buf.readEnum(Team.class),
                buf.readVarInt(),
                ComponentSerialization.STREAM_CODEC.decode(buf));
    }
}
