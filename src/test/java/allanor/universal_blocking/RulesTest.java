/*
 * Covers how rule text becomes data: matchesPattern for id patterns, the flag sets that item and
 * tag rules parse into, Q unlocking, and the limits parsed from entity rules.
 */
package allanor.universal_blocking;

import static allanor.universal_blocking.logic.BlockingUtils.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allanor.universal_blocking.logic.Blockings;

import java.util.Map;
import java.util.Set;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RulesTest extends HostTest {
    @Test
    void patternsMatchNamespacesPrefixesSuffixesAndExactIds() {
        // A missing or '*' namespace matches any namespace, and a '*' in the path matches a
        // prefix, a suffix or a middle. Without '*', the whole path must match, so 'stone' misses
        // minecraft:stone_bricks.
        assertTrue(matchesPattern("other:iron_ore", "*:iron_ore"));
        assertTrue(matchesPattern("other:iron_ore", "iron_ore"));
        assertTrue(matchesPattern("minecraft:iron_ore", "minecraft:iron*"));
        assertFalse(matchesPattern("minecraft:gold_ore", "minecraft:iron*"));
        assertTrue(matchesPattern("minecraft:iron_ore", "minecraft:*_ore"));
        assertFalse(matchesPattern("minecraft:iron_block", "minecraft:*_ore"));
        assertTrue(matchesPattern("minecraft:deepslate_iron_ore", "minecraft:*iron*"));
        assertTrue(matchesPattern("minecraft:stone", "minecraft:stone"));
        assertFalse(matchesPattern("other:stone", "minecraft:stone"));
        assertFalse(matchesPattern("minecraft:stone_bricks", "stone"));
    }

    @Test
    void rulesAreParsedIntoFlags() throws Exception {
        config("{'item_blocked': ['minecraft:stone', 'minecraft:*_ore', 'minecraft:dirt Y', 'minecraft:oak_log R!minecraft:stone',"
                + " 'minecraft:furnace dub C', 'minecraft:apple xw'], 'tag_blocked': ['logs T', 'minecraft:swords']}");
        Map<String, Set<Character>> rules = Blockings.getBlockedRules();
        // A rule with no letters gets the nine letters D U I P B A Z C T, but not R.
        // minecraft:stone also carries R, and its only other mention is as the oak log's
        // replacement target.
        assertEquals(Set.of('D', 'U', 'I', 'P', 'B', 'A', 'Z', 'C', 'T', 'R'), rules.get("minecraft:stone"));
        assertEquals(Set.of('D', 'U', 'I', 'P', 'B', 'A', 'Z', 'C', 'T'), rules.get("minecraft:*_ore"));
        assertEquals(Set.of('D', 'U', 'I', 'P', 'B', 'A', 'Z', 'C', 'T'), rules.get("tag:minecraft:swords"));
        // 'Y' comes out as Z alone. Letters may be lower case and spread over words ('dub C' gives
        // D U B C). A rule whose letters are all unknown, such as 'xw', leaves no key.
        assertEquals(Set.of('Z'), rules.get("minecraft:dirt"));
        assertEquals(Set.of('R'), rules.get("minecraft:oak_log"));
        assertEquals(Set.of('D', 'U', 'B', 'C'), rules.get("minecraft:furnace"));
        assertFalse(rules.containsKey("minecraft:apple"));
        // A tag rule without a namespace is stored as tag:*:logs and still reaches the oak log.
        assertEquals(Set.of('T'), rules.get("tag:*:logs"));
        assertTrue(Blockings.isBlocked(Items.OAK_LOG, 'T'));
    }

    @Test
    void qUnlocksMatchesOfOtherRules() throws Exception {
        config("{'item_blocked': ['minecraft:* D', 'minecraft:diamond_sword Q']}");
        // Q on one rule cancels what other rules match, whether for an id or through a tag, but a
        // Q in the same rule as D leaves D in force.
        assertFalse(Blockings.isBlocked(Items.DIAMOND_SWORD, 'D'));
        assertTrue(Blockings.isBlocked(Items.STONE, 'D'));
        config("{'item_blocked': ['minecraft:* D'], 'tag_blocked': ['minecraft:swords Q']}");
        assertFalse(Blockings.isBlocked(Items.DIAMOND_SWORD, 'D'));
        config("{'item_blocked': ['minecraft:diamond_sword DQ']}");
        assertTrue(Blockings.isBlocked(Items.DIAMOND_SWORD, 'D'));
    }

    @Test
    void entityLimitsAreParsed() throws Exception {
        config("{'entity_blocked': ['minecraft:zombie', 'minecraft:bee 3', 'minecraft:pig -2', 'minecraft:cow many', 'sheep 1']}");
        // No number, a negative number or a word all give 0; a rule with no namespace matches any
        // namespace; an unlisted type gives -1.
        assertEquals(0, Blockings.getEntityLimit("minecraft:zombie"));
        assertEquals(3, Blockings.getEntityLimit("minecraft:bee"));
        assertEquals(0, Blockings.getEntityLimit("minecraft:pig"));
        assertEquals(0, Blockings.getEntityLimit("minecraft:cow"));
        assertEquals(1, Blockings.getEntityLimit("other:sheep"));
        assertEquals(-1, Blockings.getEntityLimit("minecraft:chicken"));
    }
}
