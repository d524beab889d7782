package allanor.universal_blocking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ForgeAndClientTest extends HostTest {
    @Test
    void openingABlockedContainerClosesIt() throws Exception {
        config("{'item_blocked': ['minecraft:furnace I']}");
        player.openMenu(new AbstractContainerMenu(MenuType.FURNACE));
        // The furnace menu is closed at once with the blocked message, while a GENERIC_9x3 menu
        // and a menu with a null type stay open.
        assertNull(player.containerMenu);
        assertEquals(List.of("This is blocked."), received());
        AbstractContainerMenu chest = new AbstractContainerMenu(MenuType.GENERIC_9x3);
        player.openMenu(chest);
        assertSame(chest, player.containerMenu);
        AbstractContainerMenu horseInventory = new AbstractContainerMenu(null);
        player.openMenu(horseInventory);
        assertSame(horseInventory, player.containerMenu);
        // Even with every minecraft id carrying I, the GENERIC_9x3 menu still opens.
        config("{'item_blocked': ['minecraft:* I']}");
        player.openMenu(chest);
        assertSame(chest, player.containerMenu);
    }

    @Test
    void reloadInAClientRebuildsItsTabsOnTheClientThread() throws Exception {
        Minecraft client = new Minecraft(new Level(true), player);
        // Platform.environment is static, so the finally block resets it to SERVER for the tests
        // that follow.
        Platform.environment = Env.CLIENT;
        try {
            write("{'item_blocked': ['minecraft:diamond_sword T']}");
            run("ub reload");
            Collection<ItemStack> builtByTheServer = CreativeModeTabs.COMBAT.getDisplayItems();
            // The reload queues one task on the client instead of rebuilding there, and until that
            // task runs the tab keeps the collection the server built.
            assertEquals(1, client.tasks.size());
            client.tasks.poll().run();
            assertNotSame(builtByTheServer, CreativeModeTabs.COMBAT.getDisplayItems());
            assertEquals(List.of(Items.IRON_HELMET), items(CreativeModeTabs.COMBAT.getDisplayItems()));
        } finally {
            Platform.environment = Env.SERVER;
        }
    }
}
