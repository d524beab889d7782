/*
 * Stops a block item from being used on a block when its item is blocked under the 'P' flag. The
 * hook runs at the head of BlockItem.useOn, so the player is messaged and FAIL is returned before
 * any vanilla placement logic runs.
 */
package allanor.universal_blocking.mixins;

import allanor.universal_blocking.logic.Blockings;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockItem.class)
public class BlockItemMixin {
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void universalblocking_place(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        Player player = context.m_43723_();
        // With no player there is nobody to message, so the check is skipped and vanilla handling
        // continues unchanged.
        if (player != null) {
            Item item = context.m_43722_().m_41720_();
            if (Blockings.isBlocked(item, 'P')) {
                Blockings.sendBlockedMessage(player);
                cir.setReturnValue(InteractionResult.FAIL);
            }
        }
    }
}
