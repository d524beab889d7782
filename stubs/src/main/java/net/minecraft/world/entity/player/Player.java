// Stand-in for Minecraft's Player (the real one is not served here): an inventory, an open menu, a look direction
// and every message it receives, kept and printed.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class Player extends LivingEntity {
    public record Message(Component text, boolean actionBar) {
    }

    public final List<Message> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final int permissionLevel;
    public AbstractContainerMenu containerMenu;
    public boolean crouching;
    public double lookX;
    public double lookY;
    public double lookZ = 1;

    public Player(Level level, int permissionLevel) {
        super(EntityType.PLAYER, level);
        this.permissionLevel = permissionLevel;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return inventory.m_8020_(inventory.slotOf(slot));
    }

    /** setItemSlot */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = m_6844_(slot);
        inventory.m_6836_(inventory.slotOf(slot), stack);
        m_238392_(slot, old, stack);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** isCrouching */
    public boolean m_6047_() {
        return crouching;
    }

    /** hasPermissions */
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    /** displayClientMessage */
    public void m_5661_(Component text, boolean actionBar) {
        messages.add(new Message(text, actionBar));
        System.out.println((actionBar ? "[action bar] " : "") + text.getString());
    }

    /** openMenu: Forge posts PlayerContainerEvent.Open. */
    public void openMenu(AbstractContainerMenu menu) {
        containerMenu = menu;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
    }

    /** closeContainer */
    public void m_6915_() {
        // Sets null, where the game falls back to the player's own inventory menu.
        containerMenu = null;
    }

    /** drop */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // Ignores includeThrowerName and gives the item no throw motion, unlike the game.
        ItemEntity item = new ItemEntity(level, x, y + 1.32, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    /** getDestroySpeed: bare hands, no effects. */
    public float m_36281_(BlockState state) {
        return 1.0f;
    }

    /** pick: the first block that is not air along the look direction, from the eyes. */
    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) {
        BlockPos pos = null;
        // Steps of 0.1 can skip a block clipped only at a corner, fluids and partialTicks are
        // ignored, and when nothing is hit the last sampled position comes back instead of a miss,
        // unlike the game's exact raycast.
        for (double d = 0; d <= distance; d += 0.1) {
            pos = new BlockPos((int) Math.floor(x + lookX * d), (int) Math.floor(y + 1.62 + lookY * d), (int) Math.floor(z + lookZ * d));
            if (level.m_8055_(pos).m_60734_() != Blocks.f_50016_) break;
        }
        return new BlockHitResult(pos);
    }
}
