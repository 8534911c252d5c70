/*
 * Ends FTB Chunks' static isPlayerVisible check early, at its head: while
 * RadarSuppression.active() is true, the original method never runs and false is returned for any
 * player. Otherwise the original check decides.
 */
package uk.lorlara.squadtpconquest.mixin.compat.ftbchunks;

import dev.ftb.mods.ftbchunks.client.VisibleClientPlayers;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import uk.lorlara.squadtpconquest.compat.RadarSuppression;

/** Reports every player as not visible to FTB Chunks while the radar is suppressed. */
@Mixin(value = VisibleClientPlayers.class, remap = false)
public abstract class FtbVisibleClientPlayersMixin {

    /**
     * cancellable = true is needed for setReturnValue to end the call; require = 0 tolerates a
     * missing target.
     */
    @Inject(method = "isPlayerVisible", at = @At("HEAD"), cancellable = true, require = 0)
    private static void squadtpconquest$hideDuringRound(Player player, CallbackInfoReturnable<Boolean> cir) {
        if (RadarSuppression.active()) {
            cir.setReturnValue(false);
        }
    }
}
