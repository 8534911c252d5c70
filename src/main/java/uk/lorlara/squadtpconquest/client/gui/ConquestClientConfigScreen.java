package uk.lorlara.squadtpconquest.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;

import uk.lorlara.squadtpconquest.client.ClientConfig;

/** MC options-screen style client settings UI (flat buttons, no setting list). */
public class ConquestClientConfigScreen extends Screen {
    private static final int W = 220;
    private static final int ROW = 24;

    private final Screen parent;
    private int left;
    private int top;
    private int panelH;

    public ConquestClientConfigScreen(Screen parent) {
        super(Component.m_237115_("conquest.config.title"));
        this.parent = parent;
    }

    public static void register() {
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () ->
                new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new ConquestClientConfigScreen(parent)));
    }

    @Override
    protected void m_7856_() {
        // Header of 34 px holds the title, then one 24 px row per toggle, then 32 px for the 20 px
        // Done button and margin; two toggles give 34 + 48 + 32 = 114.
        panelH = 34 + ROW * 2 + 32;
        // Centres the panel; a 427 px wide screen gives left = (427 - 220) / 2 = 103.
        left = (this.f_96543_ - W) / 2;
        top = (this.f_96544_ - panelH) / 2;
        toggle("holdToOpenScoreboard", ClientConfig.HOLD_TO_OPEN_SCOREBOARD, 0);
        toggle("showZoneParticles", ClientConfig.SHOW_ZONE_PARTICLES, 1);
        // Done takes the row after the last toggle, so adding a toggle means raising the row count
        // here and in panelH.
        this.m_142416_(new FlatButton(CommonComponents.f_130655_, b -> m_7379_(), left + 10, top + 34 + ROW * 2, W - 20, 20));
    }

    private void toggle(String key, ForgeConfigSpec.BooleanValue value, int row) {
        Component name = Component.m_237115_("conquest.config." + key);
        this.m_142416_(new FlatButton(label(name, value), b -> {
            // Flip, persist, then relabel, so the text matches the stored value.
            value.set(!value.get());
            value.save();
            b.m_93666_(label(name, value));
        }, left + 10, top + 34 + ROW * row, W - 20, 20));
    }

    private static Component label(Component name, ForgeConfigSpec.BooleanValue value) {
        return Component.m_237119_().m_7220_(name).m_130946_(": ")
                .m_7220_(value.get() ? CommonComponents.f_130653_ : CommonComponents.f_130654_);
    }

    @Override
    public void m_7379_() {
        // Returns to the screen that opened this one.
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        // The panel is drawn before super so the buttons render over it.
        FlatButton.drawPanel(g, left, top, W, panelH);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + 12, 0xFFFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
