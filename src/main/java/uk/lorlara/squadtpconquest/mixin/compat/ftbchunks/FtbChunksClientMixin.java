/*
 * Clears FTB Chunks' long-range tracked-player map at the head of its mapIcons method, before any
 * of the original body runs. The check uses RadarSuppression.active() on each call.
 */
package uk.lorlara.squadtpconquest.mixin.compat.ftbchunks;

import dev.ftb.mods.ftbchunks.api.client.event.MapIconEvent;
import dev.ftb.mods.ftbchunks.client.FTBChunksClient;
import dev.ftb.mods.ftbchunks.client.mapicon.TrackedPlayerMapIcon;

import java.util.Map;
import java.util.UUID;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.lorlara.squadtpconquest.compat.RadarSuppression;

/** Empties FTB Chunks' long-range tracked-player map before map icons are gathered while the radar is suppressed. */
@Mixin(value = FTBChunksClient.class, remap = false)
public abstract class FtbChunksClientMixin {

    /**
     * Shadow binds this to FTB Chunks' own private field, so clear() empties the live map the
     * client holds.
     */
    @Shadow @Final
    private Map<UUID, TrackedPlayerMapIcon> longRangePlayerTracker;

    /**
     * require = 0 lets the mixin load without error if mapIcons cannot be matched; nothing is
     * cleared then.
     */
    @Inject(method = "mapIcons", at = @At("HEAD"), require = 0)
    private void squadtpconquest$dropLongRange(MapIconEvent event, CallbackInfo ci) {
        if (RadarSuppression.active()) {
            // Removed entries are not restored here when suppression ends.
            this.longRangePlayerTracker.clear();
        }
    }
}
