/*
 * Builds an end-of-round panel from ConquestClientData. init keeps only combatant scoreboard
 * entries, then derives the outcome banner, the text lines (MVP, each team's top scorer, awards)
 * and the per-team or per-squad total rows. It then sizes and centres the panel and places two
 * buttons at its bottom. tick closes the screen once the last result is cleared, and calls
 * rebuildWidgets, which re-runs init, whenever the client data revision moves past the one built.
 * render only reads the fields init filled in.
 */
package uk.lorlara.squadtpconquest.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.ToIntFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import uk.lorlara.squadtpconquest.client.ConquestClientData;
import uk.lorlara.squadtpconquest.conquest.GameMode;
import uk.lorlara.squadtpconquest.conquest.Team;
import uk.lorlara.squadtpconquest.network.ConquestScoreboardPacket;
import uk.lorlara.squadtpconquest.network.RoundResultPacket;

/**
 * Non-pausing end-of-round readout: outcome banner, round MVP, per-team top
 * performer, awards and per-team or per-squad totals. Built from the last
 * result kept in {@link ConquestClientData}.
 */
public class ConquestResultScreen extends Screen {

    /**
     * Inner margin shared by the layout in init and the drawing in render.
     */
    private static final int PAD = 12;
    private static final int COLOR_PANEL_BG = 0x90303030;
    private static final int COLOR_HEADER_BG = 0xA0202020;
    private static final int COLOR_ACCENT = 0xFFB0B0B0;
    private static final int COLOR_OUTLINE = 0xFF909090;
    private static final int COLOR_TEXT = 0xFFFFFF;
    private static final int COLOR_TEXT_FAINT = 0xA0A6B4;
    private static final int COLOR_SEPARATOR = 0x28FFFFFF;
    /**
     * Width of each right-aligned stat column in the totals table.
     */
    private static final int COL_WIDTH = 46;

    /**
     * totals holds kills, deaths, revives, captures and score, in the same order as the column
     * keys in render.
     */
    private record Row(Component label, int[] totals) {}

    private int panelWidth;
    private int panelLeft;
    private int panelTop;
    private int panelHeight;
    /**
     * Revision of the client data this screen was last built from; tick compares it with the
     * current revision.
     */
    private int builtRevision;
    private Component outcome = Component.empty();
    private int outcomeColor;
    private Component subtitle = Component.empty();
    private final List<Component> lines = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();

    public ConquestResultScreen() {
        super(Component.translatable("conquest.result.reopen"));
    }

    @Override
    protected void init() {
        // Taken before building, so any change made after this point shows up as a revision
        // mismatch in tick.
        builtRevision = ConquestClientData.getRevision();
        // init runs again on every rebuild, so without clearing, lines and rows would pile up
        // duplicates.
        lines.clear();
        rows.clear();
        RoundResultPacket result = ConquestClientData.getLastResult();
        boolean sdm = ConquestClientData.getMode() == GameMode.SQUAD_DM;
        List<ConquestScoreboardPacket.Entry> entries = new ArrayList<>();
        // All stats, awards and totals below count only combatant entries.
        for (var entry : ConquestClientData.getScoreboard())
            if (entry.team().isCombatant()) entries.add(entry);

        // With no result, outcome and subtitle keep their previous values, which are empty on the
        // first build.
        if (result != null) {
            subtitle = result.subtitle();
            computeOutcome(result, sdm, entries);
        }
        computeLines(sdm, entries);
        computeRows(sdm, entries);

        // Capped at 360 pixels wide, and leaves an 8-pixel margin on each side on narrow windows.
        panelWidth = Math.min(360, this.width - 16);
        // The constants mirror render: 58 for banner and subtitle, 7 for the separator gap, 12 for
        // the header row, then 10, 16 for the buttons, and PAD. With 3 lines and 2 rows:
        // 58+33+7+12+22+10+16+12 = 170.
        panelHeight = 58 + lines.size() * 11 + 7 + 12 + rows.size() * 11 + 10 + 16 + PAD;
        panelLeft = (this.width - panelWidth) / 2;
        panelTop = (this.height - panelHeight) / 2;

        // Buttons sit PAD above the panel's bottom edge.
        int by = panelTop + panelHeight - PAD - 16;
        int bw = 80;
        // Two 80-pixel buttons placed symmetrically about the centre, with an 8-pixel gap between
        // them.
        int cx = panelLeft + panelWidth / 2;
        addRenderableWidget(new FlatButton(Component.translatable("conquest.result.scoreboard"),
                b -> minecraft.setScreen(new ConquestScoreScreen()), cx - bw - 4, by, bw, 16));
        addRenderableWidget(new FlatButton(Component.translatable("conquest.result.close"),
                b -> onClose(), cx + 4, by, bw, 16));
    }

    // Decides the outcome banner: draw, the winner when the viewer is not in the
    // match, or the viewer's own victory or defeat.
    private void computeOutcome(RoundResultPacket result, boolean sdm,
                                List<ConquestScoreboardPacket.Entry> entries) {
        // Squad 0 marks a draw in squad mode; a NEUTRAL winner marks a draw in team mode.
        boolean draw = sdm ? result.sdmWinner() == 0 : result.winner() == Team.NEUTRAL;
        if (draw) {
            outcome = Component.translatable("conquest.result.draw");
            outcomeColor = 0xFFFF55;
            return;
        }
        // The viewer is looked up only among combatant entries, so a non-combatant viewer gets the
        // impersonal winner banner.
        ConquestScoreboardPacket.Entry self = null;
        if (minecraft != null && minecraft.player != null) {
            for (var entry : entries)
                if (entry.uuid().equals(minecraft.player.getUUID())) self = entry;
        }
        if (self == null) {
            // Spectator / not in the match: report the winner impersonally.
            Component winner = sdm
                    ? ConquestHudOverlay.squadLabel(result.sdmWinner()) : result.winner().display();
            outcome = Component.translatable("conquest.result.wins", winner);
            outcomeColor = 0xFFAA00;
            return;
        }
        // In squad mode, victory means the viewer's squad number equals the winning squad.
        boolean won = sdm ? self.sdmSquad() == result.sdmWinner() : self.team() == result.winner();
        outcome = Component.translatable(won ? "conquest.result.victory" : "conquest.result.defeat");
        outcomeColor = won ? 0xFFAA00 : 0xFF5555;
    }

    private void computeLines(boolean sdm, List<ConquestScoreboardPacket.Entry> entries) {
        // The top scorer overall; on a tie, top keeps the earliest entry.
        var mvp = top(entries, ConquestScoreboardPacket.Entry::score);
        if (mvp != null) {
            lines.add(Component.translatable("conquest.result.mvp").withStyle(ChatFormatting.GOLD)
                    .append(Component.literal(": " + mvp.name() + " (" + mvp.score() + ")")
                            .withStyle(ChatFormatting.WHITE)));
        }
        if (!sdm) {
            MutableComponent teamTop = Component.empty();
            // Builds one line naming each team's top scorer, and skips a team that has no entries.
            for (Team team : new Team[]{Team.A, Team.B}) {
                var best = top(entries.stream().filter(entry -> entry.team() == team).toList(),
                        ConquestScoreboardPacket.Entry::score);
                if (best == null) continue;
                // Spacing goes only between teams, never before the first one.
                if (!teamTop.getSiblings().isEmpty()) teamTop.append("   ");
                teamTop.append(team.display())
                        .append(Component.literal(" " + best.name() + " (" + best.score() + ")")
                                .withStyle(ChatFormatting.WHITE));
            }
            if (!teamTop.getSiblings().isEmpty()) lines.add(teamTop);
        }
        addAward("conquest.result.most_kills", entries, ConquestScoreboardPacket.Entry::kills);
        addAward("conquest.result.most_revives", entries, ConquestScoreboardPacket.Entry::revives);
        addAward("conquest.result.most_captures", entries, ConquestScoreboardPacket.Entry::captures);
    }

    private void addAward(String key, List<ConquestScoreboardPacket.Entry> entries,
                          ToIntFunction<ConquestScoreboardPacket.Entry> stat) {
        var best = top(entries, stat);
        // An award with a best value of 0 or less is left out, e.g. when nobody captured anything.
        if (best == null || stat.applyAsInt(best) <= 0) return;
        lines.add(Component.translatable(key).withStyle(ChatFormatting.GRAY)
                .append(Component.literal(": " + best.name() + " (" + stat.applyAsInt(best) + ")")
                        .withStyle(ChatFormatting.WHITE)));
    }

    private void computeRows(boolean sdm, List<ConquestScoreboardPacket.Entry> entries) {
        if (sdm) {
            // The TreeSet removes duplicate squads and sorts them ascending; squads 0 and below
            // get no row.
            var squads = new TreeSet<Integer>();
            for (var entry : entries) if (entry.sdmSquad() > 0) squads.add(entry.sdmSquad());
            for (int squad : squads)
                rows.add(new Row(ConquestHudOverlay.squadLabel(squad),
                        sum(entries.stream().filter(entry -> entry.sdmSquad() == squad).toList())));
        } else {
            // Team mode always shows two rows, all zeros when a team has no entries.
            for (Team team : new Team[]{Team.A, Team.B})
                rows.add(new Row(team.display(),
                        sum(entries.stream().filter(entry -> entry.team() == team).toList())));
        }
    }

    private static int[] sum(List<ConquestScoreboardPacket.Entry> list) {
        // The index order must match the keys array in render.
        var totals = new int[5]; // kills, deaths, revives, captures, score
        for (var entry : list) {
            totals[0] += entry.kills();
            totals[1] += entry.deaths();
            totals[2] += entry.revives();
            totals[3] += entry.captures();
            totals[4] += entry.score();
        }
        return totals;
    }

    private static ConquestScoreboardPacket.Entry top(List<ConquestScoreboardPacket.Entry> list,
                                                      ToIntFunction<ConquestScoreboardPacket.Entry> stat) {
        ConquestScoreboardPacket.Entry best = null;
        for (var entry : list)
            if (best == null || stat.applyAsInt(entry) > stat.applyAsInt(best)) best = entry;
        return best;
    }

    @Override
    public boolean isPauseScreen() {
        return false; // it is a readout, not a menu
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // No vanilla background or blur.
    }

    @Override
    public void tick() {
        // Checked every tick, so the screen reacts to cleared or updated data without being
        // reopened.
        if (ConquestClientData.getLastResult() == null) {
            onClose(); // the result was cleared: nothing left to report
        } else if (ConquestClientData.getRevision() != builtRevision) {
            rebuildWidgets(); // the client data changed since the last build
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int l = panelLeft;
        int t = panelTop;
        int r = l + panelWidth;
        graphics.fill(l, t, r, t + panelHeight, COLOR_PANEL_BG);
        // The header band is PAD+24+PAD+2 = 50 pixels tall, followed by a 1-pixel accent line.
        graphics.fill(l, t, r, t + PAD + 24 + PAD + 2, COLOR_HEADER_BG);
        graphics.fill(l, t + PAD + 24 + PAD + 2, r, t + PAD + 24 + PAD + 3, COLOR_ACCENT);
        graphics.renderOutline(l - 1, t - 1, panelWidth + 2, panelHeight + 2, COLOR_OUTLINE);

        int cx = l + panelWidth / 2;
        int y = t + PAD;
        var pose = graphics.pose();
        pose.pushPose();
        pose.translate(cx, y, 0);
        // Scaling doubles coordinates as well, so the text is drawn at the translated origin to
        // stay centred.
        pose.scale(2f, 2f, 1f);
        graphics.drawCenteredString(font, outcome, 0, 0, outcomeColor);
        pose.popPose();
        y += 24;
        graphics.drawCenteredString(font, subtitle, cx, y, COLOR_TEXT);
        y += 22;

        for (var line : lines) {
            graphics.drawString(font, line, l + PAD, y, COLOR_TEXT);
            y += 11;
        }
        // Leaves 2 pixels, a 1-pixel separator, then 4 pixels, which is the 7 counted in
        // panelHeight.
        y += 2;
        graphics.fill(l + PAD, y, r - PAD, y + 1, COLOR_SEPARATOR);
        y += 4;
        String[] keys = {"kills", "deaths", "revives", "captures", "score"};
        for (int i = 0; i < keys.length; i++) {
            Component header = Component.translatable("conquest.result." + keys[i]);
            // Right-aligns each column: column i ends at r - PAD - (4 - i) * 46, so score ends at
            // r - 12 and kills at r - 196.
            graphics.drawString(font, header,
                    r - PAD - (keys.length - i - 1) * COL_WIDTH - font.width(header), y, COLOR_TEXT_FAINT);
        }
        y += 12;
        for (var row : rows) {
            graphics.drawString(font, row.label(), l + PAD, y, COLOR_TEXT);
            for (int i = 0; i < keys.length; i++) {
                String value = String.valueOf(row.totals()[i]);
                graphics.drawString(font, value,
                        r - PAD - (keys.length - i - 1) * COL_WIDTH - font.width(value), y, COLOR_TEXT);
            }
            y += 11;
        }
        // Draws the buttons last, so they appear over the panel.
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
