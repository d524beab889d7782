// Stand-in for Minecraft's CreativeModeTab (the real one is not served here): shows the items the host gives it.
package net.minecraft.world.item;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class CreativeModeTab {
    private final List<ItemStack> items;
    private Collection<ItemStack> f_243839_ = ItemStackLinkedSet.m_261170_();
    private Set<ItemStack> f_243841_ = ItemStackLinkedSet.m_261170_();

    public CreativeModeTab(List<ItemStack> items) {
        this.items = items;
    }

    public record ItemDisplayParameters(Set<String> f_268709_, boolean f_268429_, Object f_268485_) {
    }

    /** buildContents */
    public void m_269498_(ItemDisplayParameters parameters) {
        f_243839_ = ItemStackLinkedSet.m_261170_();
        f_243841_ = ItemStackLinkedSet.m_261170_();
        f_243839_.addAll(items);
        f_243841_.addAll(items);
        m_257466_();
    }

    /** rebuildSearchTree: the client's search index is not modelled. */
    private void m_257466_() {
    }

    public Collection<ItemStack> getDisplayItems() {
        return f_243839_;
    }

    public Collection<ItemStack> getSearchTabDisplayItems() {
        return f_243841_;
    }
}
