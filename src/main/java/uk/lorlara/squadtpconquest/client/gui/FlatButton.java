package uk.lorlara.squadtpconquest.client.gui;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Flat button: either a text-only selectable tab or a card with a fill and a
 * 1px outline. Also holds the shared panel drawing helpers.
 */
final class FlatButton extends Button {

    static final int COLOR_TEXT = 0xFFFFFFFF;
    static final int COLOR_TEXT_DIM = 0xFF9AA0A8;
    static final int COLOR_CARD_BG = 0xB0101418;
    static final int COLOR_CARD_LINE = 0x50FFFFFF;

    /**
     * Null for card buttons. A non-null value makes this a tab.
     */
    private final BooleanSupplier selected;

    FlatButton(Component label, OnPress onPress, int x, int y, int w, int h) {
        this(label, onPress, x, y, w, h, null);
    }

    private FlatButton(Component label, OnPress onPress, int x, int y, int w, int h,
                       BooleanSupplier selected) {
        super(x, y, w, h, label, onPress, DEFAULT_NARRATION);
        this.selected = selected;
    }

    /** Selectable tab: lifts its text to full white while selected or hovered. */
    static FlatButton tab(Component label, OnPress onPress, int x, int y, int w, int h,
                          BooleanSupplier selected) {
        return new FlatButton(label, onPress, x, y, w, h, selected);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        // Centres 8px-tall text vertically. For example, a 16px button gives ty = y + 4.
        int ty = getY() + (height - 8) / 2;
        if (selected != null) {
            boolean sel = selected.getAsBoolean();
            int color = sel || isHoveredOrFocused() ? COLOR_TEXT : COLOR_TEXT_DIM;
            graphics.drawCenteredString(font, getMessage(), getX() + width / 2, ty, color);
            if (sel) { // underline under the selected tab's text
                int tw = font.width(getMessage());
                int ux = getX() + (width - tw) / 2;
                // 1px underline drawn one row below the text line.
                graphics.fill(ux, ty + 9, ux + tw, ty + 10, COLOR_TEXT);
            }
            return;
        }
        // Inactive cards never show the hover outline and use dim text.
        boolean hover = active && isHoveredOrFocused();
        drawCardFrame(graphics, getX(), getY(), width, height, hover);
        graphics.drawCenteredString(font, getMessage(), getX() + width / 2, ty,
                active ? COLOR_TEXT : COLOR_TEXT_DIM);
    }

    /** Card frame: one flat fill plus a 1px outline, white when hovered. */
    static void drawCardFrame(GuiGraphics g, int x, int y, int w, int h, boolean hover) {
        g.fill(x, y, x + w, y + h, COLOR_CARD_BG);
        g.renderOutline(x, y, w, h, hover ? COLOR_TEXT : COLOR_CARD_LINE);
    }

    /** Panel: a translucent fill plus corner brackets instead of a full border. */
    static void drawPanel(GuiGraphics g, int x, int y, int w, int h) {
        g.fill(x, y, x + w, y + h, 0xC0101418);
        drawBrackets(g, x, y, w, h);
    }

    static void drawBrackets(GuiGraphics g, int x, int y, int w, int h) {
        corner(g, x, y, 1, 1);
        // The far corners receive x + w and y + h, which are the exclusive edges of the box.
        corner(g, x + w, y, -1, 1);
        corner(g, x, y + h, 1, -1);
        corner(g, x + w, y + h, -1, -1);
    }

    /** One corner bracket: two 10px arms meeting at (x, y), pointing dx/dy. */
    private static void corner(GuiGraphics g, int x, int y, int dx, int dy) {
        int len = 10;
        int x2 = x + (dx > 0 ? len : -len), y2 = y + (dy > 0 ? len : -len);
        // Fill excludes its far edge. So arms pointing up or left occupy row y - 1 or column x -
        // 1, keeping every bracket inside the panel.
        g.fill(Math.min(x, x2), dy > 0 ? y : y - 1, Math.max(x, x2), dy > 0 ? y + 1 : y, 0x80FFFFFF);
        g.fill(dx > 0 ? x : x - 1, Math.min(y, y2), dx > 0 ? x + 1 : x, Math.max(y, y2), 0x80FFFFFF);
    }
}
