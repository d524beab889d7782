package allanor.universal_blocking;

import allanor.universal_blocking.config.ConfigManager;
import allanor.universal_blocking.events.Events;

public final class UniversalBlocking {
    /**
     * Common setup: reads the config (which loads the rules) and registers the events.
     */
    public static void init() {
        ConfigManager.load();
        Events.register();
    }
}
