/*
 * Loads the mod's JSON settings with Gson into public static fields, then has Blockings rebuild
 * its rules from them. load fills a ConfigData that starts from the defaults, either by parsing
 * the file or, when there is no file, by writing those defaults out. Any read, write or parse
 * failure is printed and the defaults are kept. The static lists are replaced, not cleared, so
 * code that holds an earlier list keeps its old contents.
 */
package allanor.universal_blocking.config;

import allanor.universal_blocking.logic.Blockings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    public static List<String> ITEM_BLOCKED = new ArrayList<>();
    public static List<String> TAG_BLOCKED = new ArrayList<>();
    public static List<String> ENTITY_BLOCKED = new ArrayList<>();
    public static boolean SHOW_BLOCKED_MESSAGES = true;
    public static int R_CHUNK_RADIUS = 2;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The file's layout; a key missing from the file keeps its default here.
     */
    private static class ConfigData {
        /**
         * Gson maps JSON keys to these field names as written, so renaming a field also renames
         * its key in the file.
         */
        List<String> item_blocked = new ArrayList<>();
        List<String> tag_blocked = new ArrayList<>();
        List<String> entity_blocked = new ArrayList<>();
        boolean show_blocked_messages = true;
        int r_chunk_radius = 2;
    }

    /**
     * Reads config/universal_blocking.json, writing it with the defaults when it is missing, then reloads the rules.
     */
    public static void load() {
        Path file = Platform.getConfigFolder().resolve("universal_blocking.json");
        ConfigData data = new ConfigData();
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    ConfigData read = GSON.fromJson(reader, ConfigData.class);
                    // Gson gives null for an empty file, and the defaults are kept.
                    if (read != null) data = read;
                }
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(data));
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }

        ITEM_BLOCKED = data.item_blocked;
        TAG_BLOCKED = data.tag_blocked;
        ENTITY_BLOCKED = data.entity_blocked;
        SHOW_BLOCKED_MESSAGES = data.show_blocked_messages;
        R_CHUNK_RADIUS = data.r_chunk_radius;
        Blockings.reloadConfig();
    }
}
