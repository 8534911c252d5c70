/*
 * Draws green name labels in the world above ownable, non-living entities within 24 blocks of the
 * camera whose owner is the viewer or an ally. On each frame's after-entities stage it scans the
 * client level's rendered entities. For each candidate it asks labelFor, which checks the owner
 * against the conquest scoreboard in ConquestClientData and otherwise against vanilla teams. It
 * then draws the label twice into the shared buffer source, and flushes that buffer once at the
 * end only if something was drawn.
 */
package uk.lorlara.squadtpconquest.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

import uk.lorlara.squadtpconquest.conquest.GameMode;
import uk.lorlara.squadtpconquest.network.ConquestScoreboardPacket;

/**
 * Floats a name label above nearby ownable, non-living entities owned by the
 * viewer or by an ally.
 */
@EventBusSubscriber(modid = "squadtpconquest", value = Dist.CLIENT)
public final class AlliedDeviceLabels {

    /**
     * Compared against squared distances, so 24 blocks becomes 576 and no square root is needed.
     */
    private static final double RANGE = 24.0;
    /**
     * RGB only; each draw pass ORs in its own alpha byte.
     */
    private static final int COLOR = 0x55FF55;

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires once per render stage, so without this check the labels would be drawn
        // several times a frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            return;
        }
        // The pose stack is camera-relative, so entity positions below are shifted by this camera
        // position.
        Vec3 cam = event.getCamera().getPosition();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        boolean drew = false;

        for (Entity e : mc.level.entitiesForRendering()) {
            // Ownable, non-living entities only.
            if (!(e instanceof OwnableEntity ownable) || e instanceof LivingEntity) {
                continue;
            }
            // Distance is measured from the camera, not the player, which matters in third-person
            // view.
            if (ownable.getOwnerUUID() == null || e.distanceToSqr(cam) > RANGE * RANGE) {
                continue;
            }
            Component label = labelFor(mc, ownable.getOwnerUUID());
            // A null label means the owner is neither the viewer nor an ally.
            if (label == null) continue;

            // Interpolating between the previous tick position (xo) and the current one keeps
            // labels smooth between ticks.
            float pt = event.getPartialTick().getGameTimeDeltaPartialTick(true);
            double x = Mth.lerp(pt, e.xo, e.getX()) - cam.x;
            // Places the label half a block above the top of the entity's bounding box.
            double y = Mth.lerp(pt, e.yo, e.getY()) + e.getBbHeight() + 0.5 - cam.y;
            double z = Mth.lerp(pt, e.zo, e.getZ()) - cam.z;

            poseStack.pushPose();
            poseStack.translate(x, y, z);
            poseStack.mulPose(event.getCamera().rotation());
            // The negative Y scale flips font coordinates, which grow downward, to world up; at
            // 0.025, 40 font pixels span one block.
            poseStack.scale(0.025f, -0.025f, 0.025f);
            Matrix4f matrix = poseStack.last().pose();
            // Turns the opacity fraction into an alpha byte, e.g. 0.25 * 255 = 63 after the cast,
            // shifted into the top byte.
            int bg = (int) (mc.options.getBackgroundOpacity(0.25f) * 255) << 24;
            // Centres the text horizontally on the entity.
            float tx = -mc.font.width(label) / 2f;
            // See-through pass (peeks through terrain) + normal pass.
            mc.font.drawInBatch(label, tx, 0, (0x20 << 24) | COLOR, false, matrix, buffers,
                    Font.DisplayMode.SEE_THROUGH, bg, LightTexture.FULL_BRIGHT);
            // The opaque pass draws over the faint see-through one wherever the label is not
            // hidden. FULL_BRIGHT renders both at full brightness.
            mc.font.drawInBatch(label, tx, 0, 0xFF000000 | COLOR, false, matrix, buffers,
                    Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
            poseStack.popPose();
            drew = true;
        }
        // A single flush covers every label drawn this frame.
        if (drew) buffers.endBatch();
    }

    /** Label for an entity owned by {@code owner}; null when the owner is neither
     *  the viewer nor an ally. */
    private static Component labelFor(Minecraft mc, UUID owner) {
        UUID self = mc.player.getUUID();
        if (owner.equals(self)) {
            return Component.translatable("conquest.device.own")
                    .withStyle(s -> s.withColor(COLOR));
        }
        // One pass over the scoreboard finds both rows; else-if is fine because the owner cannot
        // be the viewer here.
        ConquestScoreboardPacket.Entry selfEntry = null;
        ConquestScoreboardPacket.Entry ownerEntry = null;
        for (var en : ConquestClientData.getScoreboard()) {
            if (en.uuid().equals(self)) selfEntry = en;
            else if (en.uuid().equals(owner)) ownerEntry = en;
        }
        // The tab-list entry supplies the name when the owner has no scoreboard row, and "?" is
        // used when neither exists.
        PlayerInfo info = mc.getConnection() == null ? null : mc.getConnection().getPlayerInfo(owner);
        String name = ownerEntry != null ? ownerEntry.name()
                : (info != null ? info.getProfile().getName() : "?");

        boolean ally;
        if (selfEntry != null && ownerEntry != null) {
            if (ConquestClientData.getMode() == GameMode.SQUAD_DM) {
                // Squad 0 means no squad, so two squadless players are never allies.
                ally = selfEntry.sdmSquad() != 0 && selfEntry.sdmSquad() == ownerEntry.sdmSquad();
            } else {
                // The combatant check stops two non-combatants on the same team from counting as
                // allies.
                ally = selfEntry.team() == ownerEntry.team() && selfEntry.team().isCombatant();
            }
        } else {
            // A scoreboard row is missing: fall back to vanilla team alliance.
            ally = info != null && mc.player.getTeam() != null && mc.player.getTeam()
                    .isAlliedTo(mc.level.getScoreboard().getPlayersTeam(info.getProfile().getName()));
        }
        // Non-allies get null, which makes the caller skip the entity.
        return ally ? Component.translatable("conquest.device.ally", name)
                .withStyle(s -> s.withColor(COLOR)) : null;
    }

    /**
     * Static-only holder; never instantiated.
     */
    private AlliedDeviceLabels() {}
}
