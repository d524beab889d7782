// Stand-in for Minecraft's AbstractContainerMenu (the real one is not served here).
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    private final MenuType type;

    public AbstractContainerMenu(MenuType type) {
        this.type = type;
    }

    /** getType */
    public MenuType m_6772_() {
        return type;
    }
}
