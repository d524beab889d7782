/*
 * Drops the player's dig speed to zero when the item from m_21205_ or the block being broken is
 * blocked under 'B'. The hook runs at the return of getDestroySpeed, so vanilla computes its value
 * first and this overrides it.
 */
package allanor.universal_blocking.mixins;

import allanor.universal_blocking.logic.Blockings;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerEntityMixin {
    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void universalblocking_breakSpeed(BlockState state, CallbackInfoReturnable<Float> cir) {
        Player player = (Player) (Object) this;
        Item item = player.m_21205_().m_41720_();
        if (Blockings.isBlocked(item, 'B')) {
            cir.setReturnValue(0.0f);
            Blockings.sendBlockedMessage(player);
            // Returning here keeps the player from getting the message twice when both the item
            // and the block are blocked.
            return;
        }
        if (Blockings.isBlockedBlock(state.m_60734_(), 'B')) {
            cir.setReturnValue(0.0f);
            Blockings.sendBlockedMessage(player);
        }
    }
}
