// Stand-in for Architectury's Platform (the real one is not served here): this build is the Forge side.
package dev.architectury.platform;

import java.nio.file.Path;

import dev.architectury.utils.Env;

public final class Platform {
    /** Set by the host: CLIENT in a single-player game. */
    public static Env environment = Env.SERVER;

    public static boolean isForge() {
        return true;
    }

    public static Env getEnvironment() {
        return environment;
    }

    public static Path getConfigFolder() {
        return Path.of("config");
    }
}
