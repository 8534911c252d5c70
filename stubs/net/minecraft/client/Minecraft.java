// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public final Font font = new Font();
    public final Options options = new Options();
    private final ClientPacketListener connection = new ClientPacketListener();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Fixed 427 by 240 size, where Minecraft uses the scaled window size.
        if (screen != null) screen.init(this, 427, 240);
    }

    public ClientPacketListener getConnection() { return player == null ? null : connection; }
    public RenderBuffers renderBuffers() { return renderBuffers; }

    public void tick() {
        // Only the Post tick event; NeoForge also fires Pre.
        if (screen != null) screen.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
