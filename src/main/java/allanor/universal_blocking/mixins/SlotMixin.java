/*
 * Hides crafting results blocked under 'C' in any Slot that is a ResultSlot. getItem reports such
 * a result as the empty stack, and mayPickup refuses it and messages the player. The real stack
 * stays in the container, which is why mayPickup and CraftingResultSlotMixin read the container
 * directly.
 */
package allanor.universal_blocking.mixins;

import allanor.universal_blocking.logic.Blockings;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Slot.class)
public abstract class SlotMixin {

    @Shadow
    public abstract ItemStack m_7993_();

    @Shadow
    public abstract int m_150661_();

    @Inject(method = "getItem", at = @At("RETURN"), cancellable = true)
    private void universalblocking_getItem(CallbackInfoReturnable<ItemStack> cir) {
        Slot self = (Slot) (Object) this;
        // The mixin targets every Slot, so this check limits the hiding to crafting result slots
        // and leaves other slots untouched.
        if (self instanceof ResultSlot) {
            ItemStack stack = cir.getReturnValue();
            if (!stack.m_41619_() && Blockings.isBlocked(stack.m_41720_(), 'C')) {
                cir.setReturnValue(ItemStack.f_41583_);
            }
        }
    }

    @Inject(method = "mayPickup", at = @At("RETURN"), cancellable = true)
    private void universalblocking_mayPickup(Player player, CallbackInfoReturnable<Boolean> cir) {
        Slot self = (Slot) (Object) this;
        if (self instanceof ResultSlot) {
            // 直接从 Container 取最新状态，绕过 getItem 已被替换为 EMPTY 的返回值
            ItemStack realStack = self.f_40218_.m_8020_(self.m_150661_());
            if (!realStack.m_41619_() && Blockings.isBlocked(realStack.m_41720_(), 'C')) {
                Blockings.sendBlockedMessage(player);
                // This overrides whatever vanilla mayPickup returned, since the hook runs at its
                // return.
                cir.setReturnValue(false);
            }
        }
    }
}
