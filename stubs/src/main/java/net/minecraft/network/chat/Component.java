// Stand-in for Minecraft's Component and MutableComponent (the real ones are not served here); translation keys
// resolve from the loaded mods' lang files.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    public ChatFormatting color;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /** literal */
    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    /** translatable */
    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    /** withStyle */
    public Component m_130940_(ChatFormatting format) {
        color = format;
        return this;
    }

    /** append */
    public Component m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** append */
    public Component m_130946_(String text) {
        return m_7220_(m_237113_(text));
    }

    public String getString() {
        StringBuilder builder = new StringBuilder(translatable ? LANGUAGE.getOrDefault(text, text) : text);
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }
}
