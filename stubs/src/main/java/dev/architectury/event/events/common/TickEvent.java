// Stand-in for Architectury's TickEvent (the real one is not served here).
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.MinecraftServer;

public interface TickEvent {
    Event<Server> SERVER_POST = new Event<>(Server.class);
    Event<Player> PLAYER_POST = new Event<>(Player.class);

    interface Server {
        void tick(MinecraftServer server);
    }

    interface Player {
        void tick(net.minecraft.world.entity.player.Player player);
    }
}
