/*
 * Runs the mod's client side end to end and prints what it shows. load brings the mod up as
 * NeoForge would, with the three map mods marked present. send encodes a payload with its codec
 * and delivers the bytes to the registered handlers. Other helpers render screens, post frames and
 * print what each map integration holds. main walks one round from start to result, then the
 * settings screen and logout. JobsTest shares the UUID constants, the Device entity and the
 * helpers.
 */
package uk.lorlara.squadtpconquest;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.api.client.FTBChunksClientAPI;
import dev.ftb.mods.ftbchunks.api.client.icon.MapIcon;
import dev.ftb.mods.ftbchunks.api.client.icon.MapType;
import dev.ftb.mods.ftblibrary.util.TooltipList;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import journeymap.client.ClientAPI;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import uk.lorlara.squadtpconquest.client.AlliedDeviceLabels;
import uk.lorlara.squadtpconquest.client.ClientModInit;
import uk.lorlara.squadtpconquest.client.ConquestClientData;
import uk.lorlara.squadtpconquest.client.ConquestClientData.PinEntry;
import uk.lorlara.squadtpconquest.client.ConquestClientData.SpotEntry;
import uk.lorlara.squadtpconquest.compat.journeymap.ConquestJmWaypointHandler;
import uk.lorlara.squadtpconquest.conquest.GameMode;
import uk.lorlara.squadtpconquest.conquest.RoundState;
import uk.lorlara.squadtpconquest.conquest.Team;
import uk.lorlara.squadtpconquest.network.ConquestScoreboardPacket;
import uk.lorlara.squadtpconquest.network.ConquestScoreboardPacket.Entry;
import uk.lorlara.squadtpconquest.network.ConquestSyncPacket;
import uk.lorlara.squadtpconquest.network.ConquestSyncPacket.PointStatus;
import uk.lorlara.squadtpconquest.network.RoundResultPacket;

import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.world.container.MinimapWorldContainer;

/** The start: plays NeoForge, the game and the round's server around the mod, for the tests too. */
public final class Example {
    /**
     * Fixed UUIDs that differ only in the low bits, so each is distinct and the same on every run.
     * SELF is the local player's profile id set in join.
     */
    public static final UUID SELF = new UUID(0, 1);
    public static final UUID BLAIR = new UUID(0, 2);
    public static final UUID CASEY = new UUID(0, 3);
    public static final UUID DANA = new UUID(0, 4);
    /**
     * One container shared by main and JobsTest; load makes it active before the mod's
     * constructors run, and the config screen factory is later looked up on it.
     */
    public static final ModContainer CONTAINER = new ModContainer("squadtpconquest");
    /**
     * The same ClientAPI object goes to the JourneyMap plugin in load and is read by printMaps, so
     * the printed waypoints are the ones the plugin added.
     */
    public static final ClientAPI JOURNEYMAP = new ClientAPI();
    public static final ResourceLocation OVERWORLD = ResourceLocation.fromNamespaceAndPath("minecraft", "overworld");
    public static final ResourceLocation NETHER = ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether");

    public static void main(String[] args) throws Exception {
        System.out.println("== NeoForge loads the mod, with Xaero's Minimap, FTB Chunks and JourneyMap");
        load();
        Minecraft mc = Minecraft.getInstance();
        // Device's constructor uses the current level, so devices can only be made after load has
        // run join.
        mc.level.addEntity(new Device(SELF, 3, 0, 2));
        mc.level.addEntity(new Device(BLAIR, -4, 1, 5));
        mc.level.addEntity(new Device(CASEY, 6, 0, -3));
        // DANA gets a tab-list entry and joins the local player's vanilla team, but never gets a
        // row in the scores sent below.
        vanillaAlly(DANA, "Dana");
        mc.level.addEntity(new Device(DANA, 0, 0, -5));

        System.out.println("== A conquest round starts: Alex and Blair are team A, Casey team B");
        // Bravo has a capturing team and Charlie lies in the nether while the player is in the
        // overworld, so the printed maps cover both cases.
        sync(RoundState.IN_PROGRESS, GameMode.CONQUEST, Team.A,
                new PointStatus("Alpha", OVERWORLD, new BlockPos(10, 64, -3), Team.A, Team.NEUTRAL, true),
                new PointStatus("Bravo", OVERWORLD, new BlockPos(-60, 70, 12), Team.B, Team.A, true),
                new PointStatus("Charlie", NETHER, new BlockPos(5, 40, 8), Team.B, Team.NEUTRAL, true));
        // After the team come squad, kills, deaths, revives, captures and score; the first row,
        // for example, has 7 kills and a score of 410.
        scores(new Entry(SELF, "Alex", Team.A, 0, 7, 3, 2, 1, 410), new Entry(BLAIR, "Blair", Team.A, 0, 4, 5, 6, 2, 380),
                new Entry(CASEY, "Casey", Team.B, 0, 9, 4, 0, 0, 395));
        printMaps();
        System.out.println("== A frame: labels over Alex's, Blair's and Dana's devices, none over Casey's");
        frame(RenderLevelStageEvent.Stage.AFTER_ENTITIES);

        System.out.println("== The round ends, team A wins: the readout, then the scoreboard");
        // Passing no points sends an empty point list; sync still adds the spot and the pin.
        sync(RoundState.ENDED, GameMode.CONQUEST, Team.A);
        // 0 is passed for sdmWinner, as in every conquest readout in JobsTest.
        result(Team.A, 0, Component.literal("Alpha held"));
        // The result handler has already opened the readout, so this prints it. Pressing
        // Scoreboard then switches to the scoreboard screen, and Close leaves no screen open.
        render();
        press("Scoreboard");
        render();
        press("Close");
        printMaps();

        System.out.println("== The mods list opens the settings; one toggle, then Done");
        // The parent is null, so the settings screen has nothing to return to; JobsTest passes a
        // parent and checks that Done goes back to it.
        mc.setScreen(CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(CONTAINER, null));
        press("Hold to open scoreboard");
        render();
        press("gui.done");

        System.out.println("== Logout");
        // ConquestClientData.onLoggingOut was registered in load, so this post resets the round
        // and calls MapCompat.clear before the final printMaps.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        printMaps();
    }

    /** Loads the mod as NeoForge does, with the three map mods, and puts Alex in the overworld. */
    public static void load() throws Exception {
        // Marked before the mod's constructors run, so ModList already reports the three map mods
        // when the mod's own setup asks.
        ModList.get().markLoaded("xaerominimap", "ftbchunks", "journeymap");
        BuiltInHudModules.MINIMAP.setCurrentSession(new MinimapSession());
        FTBChunksAPI.setClientApi(new FTBChunksClientAPI());
        IEventBus modBus = BusBuilder.builder().build();
        ModLoadingContext.get().setActiveContainer(CONTAINER);
        // Order matters: the constructors must add their listeners to modBus before
        // RegisterPayloadHandlersEvent is posted to it, or no payload handler would be registered.
        new SquadTpConquest(modBus);
        new ClientModInit(CONTAINER);
        modBus.post(new RegisterPayloadHandlersEvent());
        // What the loaders find by annotation: the game bus subscribers and the JourneyMap plugin.
        NeoForge.EVENT_BUS.register(ConquestClientData.class);
        NeoForge.EVENT_BUS.register(AlliedDeviceLabels.class);
        // initialize stores JOURNEYMAP in the handler's static api field; until then, its refresh
        // and clear do nothing.
        new ConquestJmWaypointHandler().initialize(JOURNEYMAP);
        // join sets mc.level, which Device's constructor and vanillaAlly need.
        join();
    }

    /** Alex joins a fresh overworld. */
    public static void join() {
        Minecraft mc = Minecraft.getInstance();
        // Each call makes a new level, so entities added to the previous one are gone; JobsTest
        // calls it before every test.
        mc.level = new ClientLevel(ResourceKey.create(Registries.DIMENSION, OVERWORLD));
        mc.player = new LocalPlayer(mc.level, new GameProfile(SELF, "Alex"));
    }

    /** A player with no row in the round, in Alex's vanilla team. */
    public static void vanillaAlly(UUID id, String name) {
        Minecraft mc = Minecraft.getInstance();
        mc.getConnection().addPlayerInfo(new PlayerInfo(new GameProfile(id, name)));
        // The team is created on the current level's scoreboard, so the next join discards it.
        PlayerTeam team = mc.level.getScoreboard().addPlayerTeam("allies");
        // Players join the vanilla team by name, not UUID, so these names must match the
        // GameProfile names.
        mc.level.getScoreboard().addPlayerToTeam("Alex", team);
        mc.level.getScoreboard().addPlayerToTeam(name, team);
    }

    /** The server sends a payload: written by its codec, read and handled by the registered ones. */
    public static <T extends CustomPacketPayload> void send(StreamCodec<RegistryFriendlyByteBuf, T> codec, T payload) {
        // A fresh buffer for every payload, so the next decode cannot read bytes left over from an
        // earlier send.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        // Only the type id and the encoded bytes are delivered, so the handler gets what the codec
        // decodes, not the original object; a mismatch between encode and decode shows up here.
        PayloadRegistrar.deliver(payload.type().id(), buf);
    }

    /** A sync, with Casey spotted and Blair's pin; then a client tick. */
    public static void sync(RoundState state, GameMode mode, Team yourTeam, PointStatus... points) {
        send(ConquestSyncPacket.STREAM_CODEC, new ConquestSyncPacket(state, mode, yourTeam, List.of(points),
                Map.of(CASEY, new SpotEntry("Casey", OVERWORLD, new BlockPos(40, 66, -12))),
                Map.of(BLAIR, new PinEntry("Blair", OVERWORLD, new BlockPos(-20, 63, 30)))));
        // The tick lets the post-tick handler run after the sync has been handled.
        Minecraft.getInstance().tick();
    }

    public static void scores(Entry... entries) {
        send(ConquestScoreboardPacket.STREAM_CODEC, new ConquestScoreboardPacket(List.of(entries)));
    }

    public static void result(Team winner, int sdmWinner, Component subtitle) {
        send(RoundResultPacket.STREAM_CODEC, new RoundResultPacket(winner, sdmWinner, subtitle));
    }

    public static String frame(RenderLevelStageEvent.Stage stage) {
        return printed(() -> NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(),
                DeltaTracker.ONE, new Camera())));
    }

    /** Runs a piece of the game and returns what it printed. */
    public static String printed(Runnable piece) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches captured before it is read.
        System.setOut(new PrintStream(captured, true));
        try {
            piece.run();
        } finally {
            // Restored in finally, so an exception from the piece still leaves System.out working.
            System.setOut(out);
        }
        // What was captured is still echoed to the real output, so main's printout shows it while
        // callers also get it as a string.
        out.print(captured);
        return captured.toString();
    }

    public static String render() {
        // Renders the screen that is open now; with no screen open, this throws a
        // NullPointerException.
        return printed(() -> Minecraft.getInstance().screen.render(new GuiGraphics(), 0, 0, 0f));
    }

    /** Clicks the open screen's button whose label starts with the text. */
    public static void press(String label) {
        // Matching is by prefix, so a toggle whose label goes on to show its value (such as ":
        // options.on") is still found. The first match wins, and orElseThrow fails when nothing
        // matches.
        Minecraft.getInstance().screen.children().stream()
                .filter(b -> b.getMessage().getString().startsWith(label)).findFirst().orElseThrow().onPress();
    }

    /** What each map mod holds, and whether Xaero's radar is forced off. */
    public static void printMaps() {
        MinimapSession xaero = BuiltInHudModules.MINIMAP.getCurrentSession();
        // The fair-play flag is printed first; JobsTest reads the radar state from this line.
        System.out.println("Xaero radar forced off: " + xaero.getMinimapProcessor().getForcedFairPlay());
        for (MinimapWorldContainer c : xaero.getWorldManager().getAutoRootContainer().getSubContainers())
            for (var waypoint : c.getThirdPartyWaypointManager()
                    .get(ResourceLocation.fromNamespaceAndPath("squadtpconquest", "conquest")).values())
                System.out.println("Xaero " + c.getPath() + ": " + waypoint);
        for (MapType type : MapType.values()) {
            // Every MapType is asked in turn, so one point can print once for the minimap and once
            // for the large map.
            for (MapIcon icon : FTBChunksAPI.clientApi().getIcons(type)) {
                TooltipList tooltip = new TooltipList();
                icon.addTooltip(tooltip);
                System.out.println("FTB " + type + ": " + icon + " " + tooltip.getLines()
                        + (icon.isIconOnEdge(type, true) ? " on edge" : ""));
            }
        }
        for (var waypoint : JOURNEYMAP.getWaypoints("squadtpconquest")) System.out.println("JourneyMap: " + waypoint);
    }

    /** A placed device, as the server's mod spawns them: ownable, not living. */
    public static final class Device extends Entity implements OwnableEntity {
        private final UUID owner;

        public Device(UUID owner, double x, double y, double z) {
            // Created in whatever level is current at construction, so join must have run first.
            super(Minecraft.getInstance().level, 0.5f);
            this.owner = owner;
            moveTo(x, y, z);
        }

        @Override
        public UUID getOwnerUUID() {
            // The device is ownable but not living; JobsTest's Pet has the same owner but is
            // living.
            return owner;
        }
    }

    private Example() {
    }
}
