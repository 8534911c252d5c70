/*
 * Checks the mod's client side end to end through Example: delivered payloads, the result and
 * scoreboard screens, each map integration's markers, the radar flag, the settings screen and
 * device labels. load runs once for the class after deleting the client config file. rejoin logs
 * out and joins a fresh level before every test, so round data, markers and entities do not carry
 * over. Screen text is checked through what render prints, where each drawn string follows ": " on
 * its own line.
 */
package uk.lorlara.squadtpconquest;

import static org.junit.jupiter.api.Assertions.*;
import static uk.lorlara.squadtpconquest.Example.BLAIR;
import static uk.lorlara.squadtpconquest.Example.CASEY;
import static uk.lorlara.squadtpconquest.Example.NETHER;
import static uk.lorlara.squadtpconquest.Example.OVERWORLD;
import static uk.lorlara.squadtpconquest.Example.SELF;
import static uk.lorlara.squadtpconquest.conquest.GameMode.*;
import static uk.lorlara.squadtpconquest.conquest.RoundState.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent.Stage;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import uk.lorlara.squadtpconquest.Example.Device;
import uk.lorlara.squadtpconquest.client.ClientConfig;
import uk.lorlara.squadtpconquest.conquest.GameMode;
import uk.lorlara.squadtpconquest.conquest.RoundState;
import uk.lorlara.squadtpconquest.conquest.Team;
import uk.lorlara.squadtpconquest.network.ConquestScoreboardPacket.Entry;
import uk.lorlara.squadtpconquest.network.ConquestSyncPacket.PointStatus;

import xaero.common.minimap.MinimapProcessor;
import xaero.hud.minimap.BuiltInHudModules;

/**
 * OrderAnnotation gives unannotated tests a default order below Integer.MAX_VALUE, so only the
 * test annotated with that value is forced to run last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsTest {
    private static final Minecraft MC = Minecraft.getInstance();
    /**
     * The file the client config is saved to; load deletes it so values saved by an earlier run
     * cannot reach the settings test.
     */
    private static final Path CONFIG = Path.of("config", "squadtpconquest-client.toml");
    /**
     * Team A and squad 1, reused wherever Blair needs a row, including the squad deathmatch cases.
     */
    private static final Entry BLAIRS = new Entry(BLAIR, "Blair", Team.A, 1, 4, 5, 6, 2, 380);
    private static final PointStatus ALPHA = new PointStatus("Alpha", OVERWORLD, new BlockPos(10, 64, -3),
            Team.A, Team.NEUTRAL, true);
    private static final PointStatus CHARLIE = new PointStatus("Charlie", NETHER, new BlockPos(5, 40, 8),
            Team.B, Team.NEUTRAL, true);
    /**
     * The printMaps output when no integration holds a marker and the radar flag is off: just the
     * radar line.
     */
    private static final String NO_MARKERS = "Xaero radar forced off: false\n";

    @BeforeAll
    static void load() throws Exception {
        Files.deleteIfExists(CONFIG);
        Example.load();
    }

    @BeforeEach
    void rejoin() {
        // Logging out first clears the round, scoreboard, result and markers; join then replaces
        // the level, dropping the devices and vanilla team from the previous test.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        Example.join();
    }

    /** The readout's text once a round of the mode ends with that winner. */
    private static String readout(GameMode mode, Team winner, int sdmWinner, Entry... entries) {
        // A sync to IN_PROGRESS first clears any earlier result, so each call starts fresh. The
        // result payload then opens the readout, and its render output is returned.
        Example.sync(IN_PROGRESS, mode, Team.A);
        Example.scores(entries);
        Example.result(winner, sdmWinner, Component.empty());
        return Example.render();
    }

    private static Entry alex(Team team, int squad) {
        // Fixed stats: 7 kills, 3 deaths, 0 revives, 1 capture and a score of 410.
        return new Entry(SELF, "Alex", team, squad, 7, 3, 0, 1, 410);
    }

    /** What the map mods hold after a sync. */
    private static String maps(RoundState state, GameMode mode, Team yourTeam, PointStatus... points) {
        Example.sync(state, mode, yourTeam, points);
        // Only the printMaps output is returned; sync has already ticked, so the markers reflect
        // this sync.
        return Example.printed(Example::printMaps);
    }

    /** The labels that one frame draws at the stage, with a device of each owner placed first. */
    private static List<String> labels(Stage stage, UUID... owners) {
        // Only lines containing " NORMAL: " are kept, which are the drawn labels.
        for (UUID owner : owners) MC.level.addEntity(new Device(owner, 3, 0, 4));
        return Example.frame(stage).lines().filter(line -> line.contains(" NORMAL: ")).toList();
    }

    @Test
    void deliveredResultOpensTheReadoutAndItsScoreboard() {
        // Team totals: A has 410 + 380 = 790, the figure checked below. MVP is the top score, 410.
        String text = readout(CONQUEST, Team.A, 0, alex(Team.A, 0), BLAIRS,
                new Entry(CASEY, "Casey", Team.B, 0, 9, 4, 0, 0, 395));
        // Casey has the most kills (9) although team B loses, so the awards go to individual
        // players.
        for (String line : List.of(": VICTORY\n", ": MVP: Alex (410)\n", ": Team A Alex (410)   Team B Casey (395)\n",
                ": Most kills: Casey (9)\n", ": Most captures: Blair (2)\n", ": 790\n"))
            assertTrue(text.contains(line), line);
        Example.press("Scoreboard");
        text = Example.render();
        for (String line : List.of(": Blair\n", ": Casey\n", ": Team B\n", ": 380\n", ": 6\n"))
            assertTrue(text.contains(line), line);
        Example.press("Close");
        assertNull(MC.screen);
        // With no entries the readout still opens, and Close still closes it.
        readout(CONQUEST, Team.A, 0);
        Example.press("Close");
        assertNull(MC.screen);
    }

    @Test
    void readoutShowsVictoryDefeatDrawOrTheWinnerAndSquadRows() {
        // A viewer on A against winner B reads DEFEAT; winner NEUTRAL reads DRAW.
        assertTrue(readout(CONQUEST, Team.B, 0, alex(Team.A, 0)).contains(": DEFEAT\n"));
        assertTrue(readout(CONQUEST, Team.NEUTRAL, 0, alex(Team.A, 0)).contains(": DRAW\n"));
        // A viewer on no combatant team is not in the match.
        assertTrue(readout(CONQUEST, Team.B, 0, alex(Team.NEUTRAL, 0)).contains(": Team B WINS\n"));
        // Squad deathmatch: squads 1 and up get rows in order; awards at zero are left out.
        String text = readout(SQUAD_DM, Team.B, 2, alex(Team.A, 2), new Entry(BLAIR, "Blair", Team.A, 0, 1, 1, 0, 0, 9),
                new Entry(CASEY, "Casey", Team.B, 1, 2, 1, 0, 0, 9));
        // The viewer is in squad 2 and sdmWinner is 2, so the readout says VICTORY even though the
        // winning team is B.
        assertTrue(text.contains(": VICTORY\n"));
        assertTrue(text.indexOf(": Squad 1\n") < text.indexOf(": Squad 2\n"));
        // Blair's squad 0 gets no row and no team names appear in squad deathmatch; nobody
        // revived, so that award is absent.
        assertFalse(text.contains("Squad 0") || text.contains("Team A") || text.contains("Most revives"));
        // Squad 3 beating the viewer's squad 2 is a defeat, and an sdmWinner of 0 is a draw even
        // though the winning team is A.
        assertTrue(readout(SQUAD_DM, Team.A, 3, alex(Team.A, 2)).contains(": DEFEAT\n"));
        assertTrue(readout(SQUAD_DM, Team.A, 0, alex(Team.A, 2)).contains(": DRAW\n"));
        // With no entries the viewer has no squad, so the readout names the winner.
        assertTrue(readout(SQUAD_DM, Team.A, 3).contains(": Squad 3 WINS\n"));
    }

    @Test
    void readoutRebuildsOnNewScoresAndClosesWhenTheNextRoundStarts() {
        readout(CONQUEST, Team.A, 0, alex(Team.A, 0));
        // A new scoreboard alone, with the readout open, rebuilds it after one tick. The list is
        // replaced, so Blair's 380 is now the top score.
        Example.scores(BLAIRS);
        MC.tick();
        assertTrue(Example.render().contains(": MVP: Blair (380)\n"));
        // ENDED then IN_PROGRESS: the second sync clears the result, which closes the readout
        // without Close being pressed.
        Example.sync(ENDED, CONQUEST, Team.A);
        Example.sync(IN_PROGRESS, CONQUEST, Team.A);
        assertNull(MC.screen);
    }

    @Test
    void xaeroFilesEachMarkerUnderItsDimensionInTheNearestColour() {
        // Points come first, then the spot, then the pin. With your team A, Casey's spot is RED
        // and Blair's pin BLUE, and each bracket holds the first two letters of the name in upper
        // case.
        assertTrue(maps(IN_PROGRESS, CONQUEST, Team.A, ALPHA, CHARLIE).contains("""
                Xaero server/dim%minecraft$overworld: Alpha [AL] 10,64,-3 BLUE
                Xaero server/dim%minecraft$overworld: Casey [CA] 40,66,-12 RED
                Xaero server/dim%minecraft$overworld: Blair [BL] -20,63,30 BLUE
                Xaero server/dim%minecraft$the_nether: Charlie [CH] 5,40,8 RED
                """));
    }

    @Test
    void ftbChunksShowsTheCurrentDimensionOnTheMinimapEdgeOnly() {
        String maps = maps(IN_PROGRESS, CONQUEST, Team.A, ALPHA, CHARLIE);
        // FTB positions are block centres: block (10, 64, -3) becomes (10.5, 64.5, -2.5).
        assertTrue(maps.contains("FTB MINIMAP: (10.5, 64.5, -2.5) ftbchunks:textures/waypoint_default.png tint #5555FF"
                + " [Alpha] on edge\nFTB MINIMAP: (40.5, 66.5, -11.5) "));
        assertTrue(maps.contains("FTB LARGE_MAP: (10.5, 64.5, -2.5) ftbchunks:textures/waypoint_default.png tint"
                + " #5555FF [Alpha]\n"));
        // Charlie is in the nether, so it must not appear on the minimap while the player is in
        // the overworld.
        assertFalse(maps.contains("FTB MINIMAP: (5.5"));
    }

    @Test
    void journeyMapGetsTheMarkersOfModeStateAndTeam() {
        // Hill is owned by A while B takes it; Idle is inactive and has no capturing team.
        PointStatus hill = new PointStatus("Hill", OVERWORLD, new BlockPos(0, 70, 0), Team.A, Team.B, true);
        PointStatus idle = new PointStatus("Idle", OVERWORLD, new BlockPos(9, 70, 9), Team.A, Team.NEUTRAL, false);
        // KOTH: active points only, in the capturing team's colour; spots in the opponent's, pins in yours.
        assertTrue(maps(IN_PROGRESS, KOTH, Team.B, hill, idle).contains("""
                JourneyMap: Hill 0,70,0 minecraft:overworld #FF5555
                JourneyMap: Casey 40,66,-12 minecraft:overworld #5555FF
                JourneyMap: Blair -20,63,30 minecraft:overworld #FF5555
                """));
        // Other modes: every point in its owner's colour, in its own dimension.
        assertTrue(maps(IN_PROGRESS, CONQUEST, Team.B, hill, idle, CHARLIE).contains("""
                JourneyMap: Hill 0,70,0 minecraft:overworld #5555FF
                JourneyMap: Idle 9,70,9 minecraft:overworld #5555FF
                JourneyMap: Charlie 5,40,8 minecraft:the_nether #FF5555
                """));
        // Outside IN_PROGRESS no integration gets a marker, even when the sync carries points.
        assertEquals(NO_MARKERS, maps(WAITING, CONQUEST, Team.A, hill));
        assertEquals(NO_MARKERS, maps(ENDED, CONQUEST, Team.A, hill));
    }

    @Test
    void logoutRemovesEveryMarkerAndRestoresTheRadar() {
        // A combatant in a running round has the radar forced off, as the first printed line
        // shows.
        assertTrue(maps(IN_PROGRESS, CONQUEST, Team.A, ALPHA, CHARLIE)
                .startsWith("Xaero radar forced off: true\n"));
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // After logout only the radar line is left, and it reads false.
        assertEquals(NO_MARKERS, Example.printed(Example::printMaps));
    }

    @Test
    void radarIsForcedOffForCombatantsDuringARoundOnly() {
        MinimapProcessor radar = BuiltInHudModules.MINIMAP.getCurrentSession().getMinimapProcessor();
        // An ended round keeps the radar on for a combatant, and so does a running round for a
        // NEUTRAL viewer.
        maps(ENDED, CONQUEST, Team.A);
        assertFalse(radar.getForcedFairPlay());
        maps(IN_PROGRESS, CONQUEST, Team.NEUTRAL);
        assertFalse(radar.getForcedFairPlay());
        // A flag that someone else set is never lifted.
        radar.setFairPlayOnlyMessageReceived(true);
        // A round starts and ends while the flag was already set elsewhere, and the flag is still
        // set after logout.
        maps(IN_PROGRESS, CONQUEST, Team.A);
        maps(ENDED, CONQUEST, Team.A);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertTrue(radar.getForcedFairPlay());
        // Cleared here so later tests start with the flag off.
        radar.setFairPlayOnlyMessageReceived(false);
    }

    /** Last: a broken integration stays off for the rest of the session. */
    @Test
    @Order(Integer.MAX_VALUE)
    void aFailingIntegrationIsDisabledWhileTheOthersGoOn() {
        // FTB Chunks fails to gather icons with no level, and stays off once the level is back.
        MC.level = null;
        // With no level, the FTB Chunks integration fails during this sync's refresh while the
        // others still run.
        maps(IN_PROGRESS, CONQUEST, Team.A, ALPHA);
        Example.join();
        // After join brings a level back, a sync as team B still shows nothing from FTB. Xaero and
        // JourneyMap show Alpha in the colour of its owner, A.
        String maps = maps(IN_PROGRESS, CONQUEST, Team.B, ALPHA);
        assertFalse(maps.contains("FTB"));
        assertTrue(maps.contains("Xaero server/dim%minecraft$overworld: Alpha [AL] 10,64,-3 BLUE\n"));
        assertTrue(maps.contains("JourneyMap: Alpha 10,64,-3 minecraft:overworld #5555FF\n"));
    }

    @Test
    void modsListOpensTheSettingsWhoseTogglesFlipSaveAndRelabel() throws Exception {
        Screen modsList = new Screen(Component.literal("Mods")) {
        };
        MC.setScreen(Example.CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(Example.CONTAINER, modsList));
        Example.press("Hold to open scoreboard");
        Example.press("Show zone particles");
        // Each press saves straight away; both toggles flipped from their defaults, false and
        // true.
        assertEquals("holdToOpenScoreboard = true\nshowZoneParticles = false\n", Files.readString(CONFIG));
        // The toggle's label shows its current value.
        assertTrue(Example.render().contains(": Hold to open scoreboard: options.on\n"));
        // A fresh load finds the saved values.
        ClientConfig.HOLD_TO_OPEN_SCOREBOARD.set(false);
        // Registering the spec again reloads the file, so the in-memory false is replaced by the
        // saved true.
        Example.CONTAINER.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        assertTrue(ClientConfig.HOLD_TO_OPEN_SCOREBOARD.get());
        Example.press("gui.done");
        // Done returns to the parent given to createScreen.
        assertSame(modsList, MC.screen);
    }

    @Test
    void aFrameLabelsYourOwnAndAnAllysDevices() {
        // Casey is on team B, opposite the local player's team A.
        Example.scores(alex(Team.A, 0), BLAIRS, new Entry(CASEY, "Casey", Team.B, 0, 0, 0, 0, 0, 0));
        MC.level.addEntity(new Device(CASEY, 0, 0, 2));
        MC.level.addEntity(new Device(BLAIR, -2, 1, 0));
        // Casey's device gets no label, and the local player's own device reads "Your device" in
        // place of a name.
        assertEquals(List.of("  label -3.05,2.00,0.00 NORMAL: Blair's device",
                "  label 2.17,1.00,4.00 NORMAL: Your device"), labels(Stage.AFTER_ENTITIES, SELF));
    }

    @Test
    void allianceFollowsTheModeAndFallsBackToTheVanillaTeam() {
        // With no sync, both rows are NEUTRAL, so neither counts as an ally and Blair's device
        // gets no label.
        Example.scores(alex(Team.NEUTRAL, 0), new Entry(BLAIR, "Blair", Team.NEUTRAL, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of(), labels(Stage.AFTER_ENTITIES, BLAIR));
        rejoin();
        Example.sync(IN_PROGRESS, SQUAD_DM, Team.B);
        Example.scores(alex(Team.B, 1), BLAIRS);
        // In squad deathmatch, sharing squad 1 makes them allies even though their teams differ (B
        // and A).
        assertEquals(1, labels(Stage.AFTER_ENTITIES, BLAIR).size());
        rejoin();
        Example.sync(IN_PROGRESS, SQUAD_DM, Team.A);
        Example.scores(alex(Team.A, 0), new Entry(BLAIR, "Blair", Team.A, 0, 0, 0, 0, 0, 0));
        // Same team A, but the local player's squad is 0, so squad deathmatch gives no alliance.
        assertEquals(List.of(), labels(Stage.AFTER_ENTITIES, BLAIR));
        // No scoreboard row: the vanilla team decides, and the tab-list name is shown.
        rejoin();
        Example.vanillaAlly(Example.DANA, "Dana");
        // Dana's device is labelled with the tab-list name; Casey has no row and is outside the
        // vanilla team, so gets none.
        assertEquals(List.of("  label 2.03,1.00,4.00 NORMAL: Dana's device"),
                labels(Stage.AFTER_ENTITIES, Example.DANA, CASEY));
    }

    /** A tamed animal: ownable, but living. */
    private static final class Pet extends LivingEntity implements OwnableEntity {
        Pet() {
            super(MC.level, 0.8f);
        }

        @Override
        public UUID getOwnerUUID() {
            return SELF;
        }
    }

    @Test
    void nothingIsDrawnOutOfRangeOverLivingEntitiesOrAtOtherStages() {
        // At (20, 0, 15) this device is out of label range.
        MC.level.addEntity(new Device(SELF, 20, 0, 15));
        MC.level.addEntity(new Pet());
        // AFTER_SKY draws nothing, not even for the in-range device added by this call.
        assertEquals(List.of(), labels(Stage.AFTER_SKY, SELF));
        // The one label is for the device added by the previous call at (3, 0, 4); the far device
        // and the living Pet get none.
        assertEquals(1, labels(Stage.AFTER_ENTITIES).size());
    }
}
