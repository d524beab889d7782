package allanor.universal_blocking.forge;

import allanor.universal_blocking.logic.Blockings;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * This annotation subscribes the static handlers here to the Forge bus automatically, without a
 * manual register call.
 */
@Mod.EventBusSubscriber(modid = "universal_blocking")
public class ForgeEvents {
    
    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        Player player = event.getEntity();
        AbstractContainerMenu container = event.getContainer();
        
        // 获取容器类型对应的物品
        ResourceLocation menuId = BuiltInRegistries.f_256818_.m_7981_(container.m_6772_());
        // Unregistered menu types are let through unchecked.
        if (menuId == null) return;
        
        // Matches the menu type's id against the item registry.
        Item containerItem = BuiltInRegistries.f_257033_.m_7745_(menuId);
        
        // 检查容器是否被阻止
        if (Blockings.isBlocked(containerItem, 'I')) {
            player.m_6915_();
            Blockings.sendBlockedMessage(player);
        }
    }
}
