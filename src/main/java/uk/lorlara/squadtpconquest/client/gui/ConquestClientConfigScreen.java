/*
 * Builds a centred, panel-style client settings screen with one on/off button per boolean client
 * option plus a Done button, and registers it as the mod's config screen. init computes the panel
 * position and size, and both the buttons and render read them back. Each toggle flips and saves
 * its option, then relabels itself. Closing returns to the screen that opened it.
 */
package uk.lorlara.squadtpconquest.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;

import uk.lorlara.squadtpconquest.client.ClientConfig;

/** MC options-screen style client settings UI (flat buttons, no setting list). */
public class ConquestClientConfigScreen extends Screen {
    private static final int PANEL_WIDTH = 220;
    private static final int ROW = 24;

    private final Screen parent;
    private int left;
    private int top;
    private int panelHeight;

    public ConquestClientConfigScreen(Screen parent) {
        super(Component.translatable("conquest.config.title"));
        this.parent = parent;
    }

    public static void register() {
        // The factory ignores the container argument and only keeps the parent, so closing returns
        // there.
        ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class, () ->
                (container, parent) -> new ConquestClientConfigScreen(parent));
    }

    @Override
    protected void init() {
        // Title space of 34, two rows of 24 and 32 for Done plus margin give 114; Done sits at
        // top+82 and ends at top+102, leaving 12 below.
        panelHeight = 34 + ROW * 2 + 32;
        // For example, a width of 480 gives left = 130; buttons are inset 10 on each side, so they
        // are 200 wide.
        left = (this.width - PANEL_WIDTH) / 2;
        top = (this.height - panelHeight) / 2;
        toggle("holdToOpenScoreboard", ClientConfig.HOLD_TO_OPEN_SCOREBOARD, 0);
        toggle("showZoneParticles", ClientConfig.SHOW_ZONE_PARTICLES, 1);
        // Done takes the row after the last toggle, so adding a toggle means raising the row count
        // here and in panelHeight.
        this.addRenderableWidget(new FlatButton(CommonComponents.GUI_DONE, b -> onClose(), left + 10, top + 34 + ROW * 2, PANEL_WIDTH - 20, 20));
    }

    private void toggle(String key, ModConfigSpec.BooleanValue value, int row) {
        Component name = Component.translatable("conquest.config." + key);
        this.addRenderableWidget(new FlatButton(label(name, value), b -> {
            // save writes the flipped value to the config file, so it outlasts this session.
            value.set(!value.get());
            value.save();
            // The label is built only once at creation, so it must be rebuilt after each flip.
            b.setMessage(label(name, value));
        }, left + 10, top + 34 + ROW * row, PANEL_WIDTH - 20, 20));
    }

    private static Component label(Component name, ModConfigSpec.BooleanValue value) {
        return Component.empty().append(name).append(": ")
                .append(value.get() ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF);
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(parent);
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Drawn once, by render itself; Screen.render would draw it a second time.
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The order is background, then panel and title, then widgets through super.render, so
        // each layer draws over the previous one.
        super.renderBackground(g, mouseX, mouseY, partialTick);
        FlatButton.drawPanel(g, left, top, PANEL_WIDTH, panelHeight);
        g.drawCenteredString(this.font, this.title, this.width / 2, top + 12, FlatButton.COLOR_TEXT);
        super.render(g, mouseX, mouseY, partialTick);
    }
}
