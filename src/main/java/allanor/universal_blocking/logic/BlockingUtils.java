/*
 * Turns items and blocks into registry id strings of the form namespace:path and matches such ids
 * against patterns. A pattern's namespace may be "*" for any namespace, and its path may carry "*"
 * at its start, end or both. Matching uses plain string tests and no regular expressions.
 */
package allanor.universal_blocking.logic;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockingUtils {
    
    public static String getItemId(Item item) {
        return BuiltInRegistries.f_257033_.m_7981_(item).toString();
    }

    public static String getBlockId(Block block) {
        return BuiltInRegistries.f_256975_.m_7981_(block).toString();
    }

    public static boolean matchesPattern(String id, String pattern) {
        if (pattern == null || id == null) return false;
        
        // 处理没有命名空间的模式
        if (!pattern.contains(":")) {
            // A pattern without a colon matches in any namespace, e.g. "stone" becomes "*:stone".
            pattern = "*:" + pattern;
        }
        
        // 分割ID
        String[] idParts = id.split(":", 2);
        String[] patternParts = pattern.split(":", 2);
        
        // 为确保健壮性，如果ID只有一个部分，假设它属于minecraft
        if (idParts.length < 2) {
            // An id without a colon is read as vanilla, e.g. "dirt" becomes "minecraft:dirt" for
            // matching.
            idParts = new String[]{"minecraft", idParts[0]};
        }
        
        if (patternParts.length < 2) {
            patternParts = new String[]{"minecraft", patternParts.length > 0 ? patternParts[0] : ""};
        }
        
        String idNamespace = idParts[0];
        String idPath = idParts[1];
        String patternNamespace = patternParts[0];
        String patternPath = patternParts.length > 1 ? patternParts[1] : patternParts[0];
        
        // 检查命名空间是否匹配
        if (!patternNamespace.equals("*")) {
            // A named namespace must equal the id's namespace exactly, and the comparison is
            // case-sensitive.
            if (!idNamespace.equals(patternNamespace)) return false;
        }
        
        // 处理路径中的通配符
        if (patternPath.equals("*")) return true;
        if (patternPath.endsWith("*") && patternPath.startsWith("*")) {
            // 情况: *minecraft*
            String middle = patternPath.substring(1, patternPath.length() - 1);
            // Stars at both ends test containment, e.g. "*ore*" keeps "ore", so path
            // "iron_ore_block" matches. The pattern "**" leaves an empty middle and matches every
            // path.
            return idPath.contains(middle);
        } else if (patternPath.endsWith("*")) {
            // 情况: minecraft*
            String prefix = patternPath.substring(0, patternPath.length() - 1);
            // e.g. "iron_*" keeps prefix "iron_", so path "iron_ingot" matches.
            return idPath.startsWith(prefix);
        } else if (patternPath.startsWith("*")) {
            // 情况: *minecraft
            String suffix = patternPath.substring(1);
            // e.g. "*_ore" keeps suffix "_ore", so path "iron_ore" matches.
            return idPath.endsWith(suffix);
        } else {
            // 精确匹配
            return patternNamespace.equals("*") ? idPath.equals(patternPath) : id.equals(pattern);
        }
    }
    
}
