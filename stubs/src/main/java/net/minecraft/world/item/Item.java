// Stand-in for Minecraft's Item (the real one is not served here).
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
    private final Holder<Item> holder = BuiltInRegistries.f_257033_.createIntrusiveHolder(this);

    /** builtInRegistryHolder */
    public Holder<Item> m_204114_() {
        return holder;
    }
}
