// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.network.chat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Uses its own flag, string, argument and color layout and accepts only MutableComponent, unlike
 * Minecraft, which writes any component as NBT through its codec.
 */
public final class ComponentSerialization {
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC =
            StreamCodec.of(ComponentSerialization::write, ComponentSerialization::read);

    private static void write(RegistryFriendlyByteBuf buf, Component component) {
        MutableComponent c = (MutableComponent) component;
        buf.writeBoolean(c.text != null);
        buf.writeUtf(c.text != null ? c.text : c.key);
        buf.writeVarInt(c.args.length);
        for (Object arg : c.args) {
            buf.writeBoolean(arg instanceof Component);
            if (arg instanceof Component sub) write(buf, sub);
            else buf.writeUtf(String.valueOf(arg));
        }
        Integer color = c.getStyle().color();
        buf.writeBoolean(color != null);
        if (color != null) buf.writeVarInt(color);
        buf.writeVarInt(c.getSiblings().size());
        for (Component sibling : c.getSiblings()) write(buf, sibling);
    }

    private static Component read(RegistryFriendlyByteBuf buf) {
        boolean literal = buf.readBoolean();
        String textOrKey = buf.readUtf();
        Object[] args = new Object[buf.readVarInt()];
        for (int i = 0; i < args.length; i++) args[i] = buf.readBoolean() ? read(buf) : buf.readUtf();
        MutableComponent c = literal ? Component.literal(textOrKey) : Component.translatable(textOrKey, args);
        if (buf.readBoolean()) c.setStyle(Style.EMPTY.withColor(buf.readVarInt()));
        for (int i = buf.readVarInt(); i > 0; i--) c.append(read(buf));
        return c;
    }
}
