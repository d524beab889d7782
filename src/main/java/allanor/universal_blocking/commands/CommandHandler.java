/*
 * Registers the "ub" command and its "universalblocking" alias, each with the same three branches.
 * "reload" reloads the config, removes entities that are now blocked, rebuilds creative tab
 * contents on every server level and then, through the client helper, on the client, and finally
 * reports success. "tagitem" and "tagall" send the tags of the caller's items back as chat lines.
 * Each branch requires a permission level of 2. Each tag handler returns 1 when something was
 * listed and 0 on an empty result or any exception.
 */
package allanor.universal_blocking.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import allanor.universal_blocking.config.ConfigManager;
import allanor.universal_blocking.logic.Blockings;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CommandHandler {

    /**
     * The three branch builders are attached to both root literals, so "ub" and
     * "universalblocking" always behave the same; a change to a branch applies to both names.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        // Define the reload branch
        LiteralArgumentBuilder<CommandSourceStack> reload = Commands.m_82127_("reload")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    // The config is loaded before entity removal and the tab rebuild, so both work
                    // from the newly loaded rules rather than the old ones.
                    ConfigManager.load();
                    Blockings.removeBlockedEntities(ctx.getSource().m_81377_());

                    // 1. Server side: rebuild creative tab contents for every level
                    try {
                        // One set of display parameters is built per level from that level's own
                        // feature flags and registry access, so tabs end up rebuilt once for each
                        // level.
                        for (ServerLevel level : ctx.getSource().m_81377_().m_129785_()) {
                            CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(
                                    level.m_246046_(),
                                    level.m_7654_().m_7022_() >= 2,
                                    level.m_9598_()
                            );

                            // Every registered creative tab is rebuilt, not only the ones the mod
                            // touches; with several levels, the last level's parameters are the
                            // ones left in place.
                            for (CreativeModeTab tab : BuiltInRegistries.f_279662_) {
                                tab.m_269498_(parameters);
                            }
                        }
                    } catch (Exception e) {
                        // A failure here is only printed, so the client step and the success
                        // message still run.
                        e.printStackTrace();
                    }

                    // 2. Client Side (Singleplayer or any Client)
                    // We check if we are on the client, then trigger the client-only class
                    if (Platform.getEnvironment() == Env.CLIENT) {
                        // The helper is looked up by name at run time, so this class has no direct
                        // reference to it and it is only loaded when the environment is the
                        // client.
                        try {
                            // Reflection to safely access Client-Only code
                            Class<?> clientHelper = Class.forName("allanor.universal_blocking.client.ClientHelper");
                            Method refreshMethod = clientHelper.getMethod("rebuildCreativeTabs");
                            // The method is static, so the receiver passed to invoke is null.
                            refreshMethod.invoke(null);
                        } catch (Exception e) {
                            // A missing class, missing method or error inside the helper is
                            // printed and otherwise ignored; the command still reports success.
                            e.printStackTrace();
                        }
                    }

                    // The message is built through a supplier and sent with the false flag; the
                    // branch returns 1 even if a rebuild step above failed.
                    ctx.getSource().m_288197_(() ->
                            Component.m_237115_("msg.universalblocking.reload").m_130940_(ChatFormatting.GREEN), false);
                    return 1;
                });

        // Define the tagitem branch
        LiteralArgumentBuilder<CommandSourceStack> tagitem = Commands.m_82127_("tagitem")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> showMainHandTags(ctx.getSource()));

        // Define the tagall branch
        LiteralArgumentBuilder<CommandSourceStack> tagall = Commands.m_82127_("tagall")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> showAllInventoryTags(ctx.getSource()));

        // Register main command
        dispatcher.register(Commands.m_82127_("ub")
                .then(reload)
                .then(tagitem)
                .then(tagall));

        // Register alias
        dispatcher.register(Commands.m_82127_("universalblocking")
                .then(reload)
                .then(tagitem)
                .then(tagall));
    }

    /**
     * Lists the tags of the main-hand stack. Returns 0 when that stack is empty or
     * when any exception occurs; an exception's message is sent back as a red failure.
     */
    private static int showMainHandTags(CommandSourceStack source) {
        try {
            // Getting the player can throw when the source is not a player, for example the server
            // console; the catch below turns that into a red failure and a return of 0.
            Player player = source.m_81375_();
            ItemStack mainHandItem = player.m_21205_();

            if (mainHandItem.m_41619_()) {
                source.m_81352_(Component.m_237115_("msg.universalblocking.no_item").m_130940_(ChatFormatting.RED));
                return 0;
            }

            Item item = mainHandItem.m_41720_();
            // The registry id as text, for example "minecraft:stone", is what the header line
            // shows in green.
            String itemId = BuiltInRegistries.f_257033_.m_7981_(item).toString();

            source.m_288197_(() -> Component.m_237113_("Tags for ")
                    .m_7220_(Component.m_237113_(itemId).m_130940_(ChatFormatting.GREEN))
                    .m_130946_(":"), false);

            // Tags are collected into a list first so the empty case can print a single "No tags
            // found." line instead of nothing.
            List<TagKey<Item>> tags = item.m_204114_().m_203616_().toList();

            if (tags.isEmpty()) {
                source.m_288197_(() -> Component.m_237113_("  No tags found.").m_130940_(ChatFormatting.GRAY), false);
            } else {
                for (TagKey<Item> tag : tags) {
                    // Each tag is shown by its location id, one line per tag, in the order the
                    // stream yields them.
                    source.m_288197_(() -> Component.m_237113_("  - " + tag.f_203868_().toString()).m_130940_(ChatFormatting.AQUA), false);
                }
            }
            return 1;
        } catch (Exception e) {
            // String.valueOf makes a null exception message print as "null" instead of failing
            // again inside the handler.
            source.m_81352_(Component.m_237113_(String.valueOf(e.getMessage())).m_130940_(ChatFormatting.RED));
            return 0;
        }
    }

    /**
     * Reports every non-empty inventory slot, then every equipment slot. The header is always sent
     * first, so it still appears before the red error when nothing is found. Returns 0 when no
     * items are found or any exception occurs, whose message is sent back as a red failure.
     */
    private static int showAllInventoryTags(CommandSourceStack source) {
        try {
            Player player = source.m_81375_();
            // Set by either loop; it decides between the red "no items" error and success.
            boolean foundItems = false;

            // Header
            source.m_288197_(() -> Component.m_237113_("Tags for all items in inventory:").m_130940_(ChatFormatting.YELLOW), false);

            // 1. Check every inventory slot
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                // The raw slot index is passed as an Integer, which displayItemTags labels as
                // "Slot 5" for index 5.
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (!stack.m_41619_()) {
                    foundItems = true;
                    displayItemTags(source, stack, i); // i = slot index
                }
            }

            // 2. Check equipment slots
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                // Equipment entries are labelled with the slot's name, not with a
                // numeric index.
                ItemStack stack = player.m_6844_(slot);
                if (!stack.m_41619_()) {
                    foundItems = true;
                    // The slot's name is a String, so displayItemTags prints it as-is rather than
                    // with the "Slot " prefix.
                    displayItemTags(source, stack, slot.m_20751_());
                }
            }

            // Reached with false only when every inventory slot and every equipment slot was
            // empty.
            if (!foundItems) {
                source.m_81352_(Component.m_237115_("msg.universalblocking.no_items_inv").m_130940_(ChatFormatting.RED));
                return 0;
            }

            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_(String.valueOf(e.getMessage())).m_130940_(ChatFormatting.RED));
            return 0;
        }
    }

    /**
     * Prints one item's header line and its tags in the same format as the main-hand listing. The
     * label depends on the type of slotIdentifier: an Integer 3 becomes "Slot 3", while any other
     * object is shown through toString.
     */
    private static void displayItemTags(CommandSourceStack source, ItemStack stack, Object slotIdentifier) {
        Item item = stack.m_41720_();
        String itemId = BuiltInRegistries.f_257033_.m_7981_(item).toString();
        String slotName = (slotIdentifier instanceof Integer) ? "Slot " + slotIdentifier : slotIdentifier.toString();

        source.m_288197_(() -> Component.m_237113_(slotName + ": ")
                .m_7220_(Component.m_237113_(itemId).m_130940_(ChatFormatting.GREEN))
                .m_130946_(" (Count: " + stack.m_41613_() + ")").m_130940_(ChatFormatting.YELLOW), false);

        // Same collect-then-check pattern as the main-hand listing, so an item with no tags gets
        // one grey line.
        List<TagKey<Item>> tags = item.m_204114_().m_203616_().toList();

        if (tags.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("  No tags found.").m_130940_(ChatFormatting.GRAY), false);
        } else {
            for (TagKey<Item> tag : tags) {
                source.m_288197_(() -> Component.m_237113_("  - " + tag.f_203868_().toString()).m_130940_(ChatFormatting.AQUA), false);
            }
        }
    }
}
