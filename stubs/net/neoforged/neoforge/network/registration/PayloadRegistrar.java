// Stand-in for NeoForge 21.1: only what this mod calls.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Consumer<RegistryFriendlyByteBuf>> RECEIVERS = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // The context passed here is empty, unlike NeoForge's, which carries the player and
        // connection.
        RECEIVERS.put(type.id(), buf -> handler.handle(codec.decode(buf), new IPayloadContext() {
        }));
        return this;
    }

    public static void deliver(ResourceLocation id, RegistryFriendlyByteBuf buf) { RECEIVERS.get(id).accept(buf); }
}
