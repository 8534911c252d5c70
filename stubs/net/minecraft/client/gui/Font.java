// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
    /**
     * Six per character; Minecraft sums each glyph's own advance width.
     */
    public int width(String text) { return text.length() * 6; }
    public int width(Component text) { return width(text.getString()); }

    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f at = pose.transformPosition(x, y, 0, new Vector3f());
        // Prints the label instead of drawing it.
        System.out.printf(Locale.ROOT, "  label %.2f,%.2f,%.2f %s: %s%n", at.x, at.y, at.z, mode, text.getString());
        return (int) x + width(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH
    }
}
