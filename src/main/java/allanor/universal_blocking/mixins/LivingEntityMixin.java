package allanor.universal_blocking.mixins;

import allanor.universal_blocking.logic.Blockings;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {
    /**
     * This hook is not cancellable, so the equip itself still happens. A newStack blocked under 'A'
     * is then taken out of the inventory and dropped, and the player is told.
     */
    @Inject(method = "onEquipItem", at = @At("HEAD"))
    private void universalblocking_equip(EquipmentSlot slot, ItemStack oldStack, ItemStack newStack, CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;
        // Only players are checked; other living entities equip blocked items normally.
        if (entity instanceof Player player) {
            if (!newStack.m_41619_() && Blockings.isBlocked(newStack.m_41720_(), 'A')) {
                player.m_150109_().m_36057_(newStack);
                player.m_36176_(newStack, true);
                Blockings.sendBlockedMessage(player);
            }
        }
    }
}
