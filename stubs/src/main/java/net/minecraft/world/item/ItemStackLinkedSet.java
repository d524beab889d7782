// Stand-in for Minecraft's ItemStackLinkedSet (the real one is not served here).
package net.minecraft.world.item;

import java.util.LinkedHashSet;
import java.util.Set;

public class ItemStackLinkedSet {
    /** createTypeAndTagSet */
    public static Set<ItemStack> m_261170_() {
        return new LinkedHashSet<>();
    }
}
