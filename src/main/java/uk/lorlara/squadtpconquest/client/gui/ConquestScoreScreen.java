/*
 * Draws a centred panel with a header row and one row per scoreboard entry held in
 * ConquestClientData, plus a Close button. init sizes and centres the panel from the current row
 * count and places the button at its bottom. render then draws the panel, title, header and rows
 * before the widgets. The columns are fixed: the name at the left padding, the team or squad 70 px
 * further right, and five right-aligned stat columns.
 */
package uk.lorlara.squadtpconquest.client.gui;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import uk.lorlara.squadtpconquest.client.ConquestClientData;
import uk.lorlara.squadtpconquest.conquest.GameMode;

/**
 * Non-pausing scoreboard in the readout's look: one row per player with team
 * (squad in squad deathmatch), kills, deaths, revives, captures and score.
 */
public class ConquestScoreScreen extends Screen {
    private static final int PAD = 12;
    private static final int COL_WIDTH = 46;

    private int panelWidth;
    private int panelLeft;
    private int panelTop;
    private int panelHeight;

    public ConquestScoreScreen() {
        super(Component.translatable("conquest.score.title"));
    }

    @Override
    protected void init() {
        // Capped at 360 px, but narrow windows keep 8 px free on each side; for example, a 300 px
        // wide window gives a 284 px panel.
        panelWidth = Math.min(360, this.width - 16);
        // Title and header take 34, each player 11, then the 16 px Close button between two PADs.
        panelHeight = 34 + ConquestClientData.getScoreboard().size() * 11 + PAD + 16 + PAD;
        // With three rows the panel is 34 + 33 + 12 + 16 + 12 = 107 px tall. A scoreboard that
        // changes after init does not resize the panel until init runs again.
        panelLeft = (this.width - panelWidth) / 2;
        panelTop = (this.height - panelHeight) / 2;
        // The button's top sits PAD + 16 above the panel's bottom, inside the bottom padding
        // strip, and its 80 px width is centred on the screen.
        addRenderableWidget(new FlatButton(Component.translatable("conquest.result.close"),
                b -> onClose(), this.width / 2 - 40, panelTop + panelHeight - PAD - 16, 80, 16));
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // No vanilla background or blur, as on the readout.
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        FlatButton.drawPanel(graphics, panelLeft, panelTop, panelWidth, panelHeight);
        graphics.drawCenteredString(font, title, this.width / 2, panelTop + PAD, 0xFFFFFF);
        // Rows start 34 px below the panel top; the header goes 12 px above them, at panelTop +
        // 22.
        int y = panelTop + 34;
        row(graphics, y - 12, 0xA0A6B4, Component.translatable("conquest.score.player"),
                Component.translatable("conquest.score.team"), List.of("kills", "deaths", "revives", "captures", "score")
                        .stream().map(key -> (Component) Component.translatable("conquest.result." + key)).toList());
        // In squad deathmatch the team column shows the squad number in place of the team name.
        boolean sdm = ConquestClientData.getMode() == GameMode.SQUAD_DM;
        for (var entry : ConquestClientData.getScoreboard()) {
            row(graphics, y, 0xFFFFFF, Component.literal(entry.name()),
                    sdm ? ConquestHudOverlay.squadLabel(entry.sdmSquad()) : entry.team().display(),
                    IntStream.of(entry.kills(), entry.deaths(), entry.revives(), entry.captures(), entry.score())
                            .mapToObj(value -> (Component) Component.literal(String.valueOf(value))).toList());
            // 11 px per row matches the height init reserves per player, so the last row ends
            // where the button's padding begins.
            y += 11;
        }
        // Called last so the Close button draws over the panel.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    private void row(GuiGraphics graphics, int y, int color, Component name, Component team, List<Component> stats) {
        graphics.drawString(font, name, panelLeft + PAD, y, color);
        graphics.drawString(font, team, panelLeft + PAD + 70, y, color);
        // Stat columns are right-aligned, as on the readout.
        for (int i = 0; i < stats.size(); i++) {
            // Column i's right edge sits (size - i - 1) * COL_WIDTH left of the inner right edge.
            // For a 360 px panel, the score column ends 348 px from panelLeft and kills ends at
            // 348 - 4*46 = 164.
            graphics.drawString(font, stats.get(i), panelLeft + panelWidth - PAD
                    - (stats.size() - i - 1) * COL_WIDTH - font.width(stats.get(i)), y, color);
        }
    }
}
