/*
 * Keeps crafting outputs blocked under the 'C' flag from leaving a ResultSlot. remove answers with
 * the empty stack so nothing is split off, and onTake is cancelled so the vanilla take handling
 * never runs for such a stack. SlotMixin separately hides the item and refuses pickup.
 */
package allanor.universal_blocking.mixins;

import allanor.universal_blocking.logic.Blockings;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ResultSlot.class)
public abstract class CraftingResultSlotMixin {

    @Inject(method = "remove", at = @At("HEAD"), cancellable = true)
    private void universalblocking_remove(int amount, CallbackInfoReturnable<ItemStack> cir) {
        Slot self = (Slot) (Object) this;
        // 直接从 Container 取最新状态
        ItemStack realStack = self.f_40218_.m_8020_(self.m_150661_());
        if (!realStack.m_41619_() && Blockings.isBlocked(realStack.m_41720_(), 'C')) {
            cir.setReturnValue(ItemStack.f_41583_);
        }
    }

    @Inject(method = "onTake", at = @At("HEAD"), cancellable = true)
    private void universalblocking_onTake(Player player, ItemStack stack, CallbackInfo ci) {
        if (!stack.m_41619_() && Blockings.isBlocked(stack.m_41720_(), 'C')) {
            ci.cancel();
        }
    }
}
