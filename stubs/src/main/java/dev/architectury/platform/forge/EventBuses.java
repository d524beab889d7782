// Stand-in for Architectury's Forge EventBuses (the real one is not served here): the mods' event buses by id.
package dev.architectury.platform.forge;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.eventbus.EventBus;

public final class EventBuses {
    private static final Map<String, EventBus> BUSES = new HashMap<>();

    public static void registerModEventBus(String modId, EventBus bus) {
        BUSES.put(modId, bus);
    }
}
