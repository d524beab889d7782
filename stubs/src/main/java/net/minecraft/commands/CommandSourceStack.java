// Stand-in for Minecraft's CommandSourceStack (the real one is not served here): a player running a command.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public record CommandSourceStack(MinecraftServer m_81377_, Player m_81375_) {
    /** hasPermission */
    public boolean m_6761_(int level) {
        return m_81375_.m_20310_(level);
    }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        m_81375_.m_5661_(message.get(), false);
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        m_81375_.m_5661_(message, false);
    }
}
