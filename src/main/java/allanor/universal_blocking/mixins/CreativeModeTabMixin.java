/*
 * Filters a creative tab's contents after the tab has filled its display and search collections
 * but before it rebuilds its search tree, so the tree is built from the filtered stacks. Both
 * shadowed collections are rebuilt into fresh sets holding only the stacks that isBlocked rejects,
 * then swapped in. A stack is removed when a 'T'-flagged rule matches its item by id pattern or by
 * tag, unless the same item is also blocked under 'Q'.
 */
package allanor.universal_blocking.mixins;

import allanor.universal_blocking.logic.BlockingUtils;
import allanor.universal_blocking.logic.Blockings;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CreativeModeTab.class, priority = 10000)
public abstract class CreativeModeTabMixin {
    @Shadow
    private Collection<ItemStack> f_243839_;

    @Shadow
    private Set<ItemStack> f_243841_;

    /**
     * 在创造模式物品表填充完成后、rebuildSearchTree 之前进行过滤。
     */
    @Inject(method = "buildContents", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/CreativeModeTab;rebuildSearchTree()V"))
    private void universalblocking_buildContents(CreativeModeTab.ItemDisplayParameters displayContext, CallbackInfo ci) {
        // 创建新的集合来过滤物品
        Collection<ItemStack> filteredDisplay = ItemStackLinkedSet.m_261170_();
        // If a shadowed field is null, its loop is skipped and the field is still replaced, so it
        // ends up as an empty set rather than null.
        Set<ItemStack> filteredSearch = ItemStackLinkedSet.m_261170_();

        // 过滤展示列表
        if (f_243839_ != null) {
            for (ItemStack stack : f_243839_) {
                if (!isBlocked(stack)) {
                    filteredDisplay.add(stack);
                }
            }
        }

        // 过滤搜索列表
        if (f_243841_ != null) {
            for (ItemStack stack : f_243841_) {
                if (!isBlocked(stack)) {
                    filteredSearch.add(stack);
                }
            }
        }

        // 替换原有的集合
        f_243839_ = filteredDisplay;
        f_243841_ = filteredSearch;
    }

    /**
     * Returns on the first matching 'T' rule, so later rules are never consulted once one matches.
     * Rules without 'T' are ignored here entirely.
     */
    private boolean isBlocked(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        Item item = stack.m_41720_();
        boolean blocked = false;
        String itemId = BlockingUtils.getItemId(item);
        for (Map.Entry<String, Set<Character>> entry : Blockings.getBlockedRules().entrySet()) {
            String key = entry.getKey();
            Set<Character> flags = entry.getValue();
            if (flags.contains('T')) {
                if (key.startsWith("tag:")) {
                    String tagId = key.substring(4);
                    // Any key containing a star takes this branch, because the contains check
                    // already covers the "*:" prefix. For "tag:*:logs", tagId is "*:logs" and each
                    // of the item's tag locations is compared with that pattern.
                    if (tagId.startsWith("*:") || tagId.contains("*")) {
                        for (TagKey<Item> tagKey : item.m_204114_().m_203616_().toList()) {
                            String tagKeyStr = tagKey.f_203868_().toString();
                            if (BlockingUtils.matchesPattern(tagKeyStr, tagId)) {
                                blocked = true;
                                // The break only leaves the tag loop, and the blocked check below
                                // then returns for this rule.
                                break;
                            }
                        }
                    } else {
                        // A key without a star, such as "tag:minecraft:logs", is looked up as one
                        // exact item tag instead of being matched as a pattern.
                        TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(tagId));
                        if (item.m_204114_().m_203656_(tag)) {
                            blocked = true;
                        }
                    }
                } else {
                    // A key without the "tag:" prefix is matched as a pattern against the item's
                    // id.
                    if (BlockingUtils.matchesPattern(itemId, key)) {
                        blocked = true;
                    }
                }
                if (blocked) {
                    // A matching item that is also blocked under 'Q' is kept in the tab. Because
                    // this returns as soon as blocked is true, the flag never carries over into a
                    // later rule.
                    return !Blockings.isBlocked(item, 'Q');
                }
            }
        }
        // No 'T' rule matched, so the stack stays visible.
        return false;
    }
}
