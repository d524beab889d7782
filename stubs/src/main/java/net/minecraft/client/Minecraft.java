// Stand-in for Minecraft's client (the real one is not served here): its level, its player and the tasks queued
// for the client thread.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final Queue<Runnable> tasks = new ArrayDeque<>();
    public final Level f_91073_;
    public final Player f_91074_;

    public Minecraft(Level level, Player player) {
        f_91073_ = level;
        f_91074_ = player;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }
}
