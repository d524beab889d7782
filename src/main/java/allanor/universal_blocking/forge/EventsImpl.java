/*
 * Stops a player from opening a container whose menu type id also names a blocked item.
 * registerPlatformEvents puts the class's static handler on the Forge event bus. For each open
 * event, onContainerOpen resolves the menu's type id, looks up an Item under that id and asks
 * Blockings whether it is blocked.
 */
package allanor.universal_blocking.forge;

import allanor.universal_blocking.logic.Blockings;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventsImpl {
    
    public static void registerPlatformEvents() {
        // 容器打开事件
        MinecraftForge.EVENT_BUS.register(EventsImpl.class);
    }
    
    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        Player player = event.getEntity();
        AbstractContainerMenu container = event.getContainer();
        
        // 获取容器类型对应的物品
        ResourceLocation menuId;
        try {
            menuId = BuiltInRegistries.f_256818_.m_7981_(container.m_6772_());
        } catch (UnsupportedOperationException e) {
            // A menu built without a type, such as a horse inventory, has no type to check.
            return;
        }
        if (menuId == null) return;
        
        // The menu type id is reused as an item id; when no item has that id, orElse yields null
        // and the menu opens unchecked.
        Item containerItem = BuiltInRegistries.f_257033_.m_6612_(menuId).orElse(null);
        
        // 检查容器是否被阻止
        if (containerItem != null && Blockings.isBlocked(containerItem, 'I')) {
            // Only for a blocked item, m_6915_ is run on the player before the blocked message is
            // sent.
            player.m_6915_();
            Blockings.sendBlockedMessage(player);
        }
    }
}
