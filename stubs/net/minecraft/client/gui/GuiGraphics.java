// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public PoseStack pose() { return pose; }

    /**
     * Draws nothing here; Minecraft fills the rectangle.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    /**
     * Draws nothing; Minecraft draws the outline.
     */
    public void renderOutline(int x, int y, int width, int height, int color) {
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        // Prints instead of drawing.
        Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        System.out.println("  text " + (int) at.x + "," + (int) at.y + ": " + text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }
}
