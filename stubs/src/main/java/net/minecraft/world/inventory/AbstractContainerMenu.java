// Stand-in for Minecraft's AbstractContainerMenu (the real one is not served here).
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    private final MenuType type;

    public AbstractContainerMenu(MenuType type) {
        this.type = type;
    }

    /** getType: a menu built without a type, such as a horse inventory, has none to give. */
    public MenuType m_6772_() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }
}
