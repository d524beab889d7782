// Stand-in for Minecraft's ItemStack (the real one is not served here).
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == Items.f_41852_ || count <= 0;
    }

    /** getCount */
    public int m_41613_() {
        return count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }
}
