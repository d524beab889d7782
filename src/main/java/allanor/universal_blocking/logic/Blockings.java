/*
 * Enforces configured blocking rules for items, blocks and entity types on the server, with all
 * state held in static fields shared by every caller. reloadConfig parses the config lists into
 * three maps: entity-type limits, flag sets keyed by id or "tag:" pattern, and replacement
 * targets. The isBlocked checks match against those maps, and a different matching rule that
 * carries 'Q' can exempt a match. onServerTick drains a bounded queue of positions and, once after
 * each reload that set the trigger, sweeps chunks around players. onPlayerTick purges 'Z' items,
 * strips 'A' equipment and replaces matching blocks nearby, with processedBlocks stopping revisits
 * until the next reload.
 */
package allanor.universal_blocking.logic;

import allanor.universal_blocking.config.ConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.KelpPlantBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SeagrassBlock;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Blockings {

    /**
     * Keys are a plain id pattern or "tag:" plus a tag pattern, and values are the accepted flag
     * letters; isBlocked and isUnlocked both read this map.
     */
    private static final Map<String, Set<Character>> BLOCKED_RULES = new ConcurrentHashMap<>();
    /**
     * Same key form as BLOCKED_RULES, and the value is the replacement block id kept as text and
     * resolved by getReplacementBlock each time it is used.
     */
    private static final Map<String, String> REPLACE_RULES = new ConcurrentHashMap<>();
    /**
     * Weak keys let Player objects that are no longer referenced drop out, and the synchronized
     * wrapper is needed because WeakHashMap alone is not thread-safe.
     */
    private static final Map<Player, Long> LAST_MESSAGE_TIME = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Set by loadRules when a rule gains 'R' and cleared by onServerTick after one chunk sweep, so
     * each reload causes at most one sweep.
     */
    private static boolean replaceBlocksTriggered = false;
    private static final Random RANDOM = new Random();
    /**
     * Letters accepted from grouped flag tokens; any other letter is dropped silently. 'Y' is
     * absent because loadRules maps a whole "Y" token to 'Z'.
     */
    private static final Set<Character> VALID_FLAGS = new HashSet<>(Arrays.asList('D', 'U', 'I', 'P', 'B', 'A', 'Z', 'C', 'Q', 'T', 'R'));
    /**
     * Dimension and position pairs built with Map.entry, whose value-based equality lets the same
     * pairs serve as keys in processedBlocks.
     */
    private static final Queue<Map.Entry<ResourceKey<Level>, BlockPos>> blockReplaceQueue = new ConcurrentLinkedQueue<>();
    /**
     * Grows with every position queued or inspected and is emptied only by reloadConfig, which is
     * what lets positions be reconsidered under new rules.
     */
    private static final Set<Map.Entry<ResourceKey<Level>, BlockPos>> processedBlocks = ConcurrentHashMap.newKeySet();

    /**
     * Pattern to maximum live count; 0 removes every matching entity and a pattern absent from the
     * map means no limit.
     */
    private static final Map<String, Integer> ENTITY_LIMITS = new ConcurrentHashMap<>();

    /**
     * Reloads the blocking configuration rules.
     * Clears existing rules and reloads them from the ConfigManager.
     */
    public static void reloadConfig() {
        // Every map and the queue are emptied first so that entries removed from the config stop
        // applying.
        BLOCKED_RULES.clear();
        REPLACE_RULES.clear();
        replaceBlocksTriggered = false;
        processedBlocks.clear();
        blockReplaceQueue.clear();

        ENTITY_LIMITS.clear();
        for (String entry : ConfigManager.ENTITY_BLOCKED) {
            // "minecraft:zombie 3" gives pattern minecraft:zombie and limit 3; a missing, negative
            // or unparsable count leaves 0, which blocks the type entirely.
            String[] parts = entry.trim().split(" ");
            String pattern = parts[0];
            int limit = 0;

            if (parts.length > 1) {
                try {
                    limit = Integer.parseInt(parts[1]);
                    if (limit < 0) limit = 0;
                } catch (NumberFormatException ignored) {
                    // Keep default 0 on error
                }
            }

            // A repeated pattern overwrites the earlier one, so the last entry wins.
            ENTITY_LIMITS.put(pattern, limit);
        }

        // Item and tag rules share BLOCKED_RULES without clashing because tag keys carry the
        // "tag:" prefix.
        loadRules(ConfigManager.ITEM_BLOCKED, false);
        loadRules(ConfigManager.TAG_BLOCKED, true);
    }

    /**
     * Loads rules from a list of strings.
     * @param entries List of configuration strings.
     * @param isTagBased Whether the rules are based on tags.
     */
    private static void loadRules(List<String> entries, boolean isTagBased) {
        for (String entry : entries) {
            // Splitting with a limit of 2 keeps all flag text together in parts[1] for the token
            // split further down.
            String[] parts = entry.trim().split(" ", 2);
            String id = parts[0];

            // A tag with no namespace such as "logs" becomes "*:logs" and therefore takes the
            // wildcard path below.
            if (isTagBased && !id.contains(":")) {
                id = "*:" + id;
            }

            // Any '*' marks the id as a pattern; patterns are stored without being parsed.
            boolean isWildcard = id.startsWith("*:") || id.contains("*") || id.endsWith("*");

            ResourceLocation resLoc = isWildcard ? null : ResourceLocation.m_135820_(id);

            // A non-wildcard id whose parse yields null is dropped before any flags or replacement
            // are recorded.
            if (!isWildcard && resLoc == null) {
                continue;
            }

            Set<Character> flags = new HashSet<>();
            String replaceBlock = "minecraft:air";

            // With no flag text the rule gets nine default flags, excluding 'Q' and 'R'. Only a
            // plain, non-wildcard item id also gets 'R' with air, so "minecraft:tnt" both blocks
            // everything and is replaced by air in the world.
            if (parts.length == 1) {
                flags.addAll(Arrays.asList('D', 'U', 'I', 'P', 'B', 'A', 'Z', 'C', 'T'));
                if (!isWildcard && !isTagBased) {
                    flags.add('R');
                    REPLACE_RULES.put(id, replaceBlock);
                    replaceBlocksTriggered = true;
                }
            } else {
                // Whole-token checks run first and the remaining tokens are read letter by letter.
                // "minecraft:dirt du R!minecraft:stone" yields D, U and R with stone as the
                // replacement.
                String[] flagParts = parts[1].split(" ");
                for (String flagPart : flagParts) {
                    if (flagPart.equals("Y") || flagPart.equals("Z")) {
                        flags.add('Z');
                        continue;
                    }

                    if (flagPart.equals("R")) {
                        flags.add('R');
                        replaceBlocksTriggered = true;
                        continue;
                    }

                    // The text after "R!" is taken verbatim and checked only later, when
                    // getReplacementBlock resolves it; if several R! tokens appear, the last one
                    // wins.
                    if (flagPart.startsWith("R!")) {
                        replaceBlock = flagPart.substring(2);
                        flags.add('R');
                        replaceBlocksTriggered = true;
                        continue;
                    }

                    if (flagPart.equals("C")) {
                        flags.add('C');
                        continue;
                    }

                    // Letters are uppercased, so "du" gives D and U; a grouped "YD" keeps only D
                    // because 'Y' is not in VALID_FLAGS.
                    for (char flag : flagPart.toUpperCase().toCharArray()) {
                        if (VALID_FLAGS.contains(flag)) {
                            flags.add(flag);
                        }
                    }
                }
                // An 'R' with no "R!" token leaves the replacement at minecraft:air.
                if (flags.contains('R')) {
                    // Stored under the rule's own key, so a tag rule keeps its "tag:" prefix.
                    REPLACE_RULES.put(isTagBased ? "tag:" + id : id, replaceBlock);
                }
            }

            // A flag string made only of unrecognised letters leaves the set empty, and then the
            // entry is not stored.
            if (!flags.isEmpty()) {
                BLOCKED_RULES.put(isTagBased ? "tag:" + id : id, flags);
            }
        }
    }

    /**
     * Returns the map of currently blocked rules.
     * @return A map where keys are item/block IDs (or "tag:ID") and values are sets of flags.
     */
    public static Map<String, Set<Character>> getBlockedRules() {
        // The live map itself is returned, so callers see later reloads, and any change a caller
        // makes alters matching.
        return BLOCKED_RULES;
    }

    /**
     * Gets the limit for a specific entity ID.
     * @param entityId The ID of the entity.
     * @return The max allowed count (0 = blocked, -1 = no limit/not defined).
     */
    public static int getEntityLimit(String entityId) {
        // The first matching pattern wins, and ConcurrentHashMap has no defined order, so
        // overlapping patterns with different limits give no predictable winner. With no match the
        // result is -1.
        for (Map.Entry<String, Integer> entry : ENTITY_LIMITS.entrySet()) {
            if (BlockingUtils.matchesPattern(entityId, entry.getKey())) {
                return entry.getValue();
            }
        }
        return -1;
    }

    /**
     * Checks if an entity is blocked (limit = 0).
     * @param entityId The ID of the entity.
     * @return true if blocked (limit is 0), false otherwise.
     */
    public static boolean isEntityBlocked(String entityId) {
        // Positive limits count as not blocked here; removeBlockedEntities enforces them.
        return getEntityLimit(entityId) == 0;
    }

    /**
     * Checks if an item is blocked based on the flag.
     * @param item The item to check.
     * @param flag The flag character.
     * @return true if blocked, false otherwise.
     */
    public static boolean isBlocked(Item item, char flag) {
        // The block argument is null, so tag rules are tested against the item's tags only.
        return isBlocked(BlockingUtils.getItemId(item), item, null, flag);
    }

    /**
     * Checks if a block is blocked based on the flag.
     * @param block The block to check.
     * @param flag The flag character.
     * @return true if blocked, false otherwise.
     */
    public static boolean isBlockedBlock(Block block, char flag) {
        // The item argument is null, so isUnlocked can only exempt the block through plain-id 'Q'
        // rules, never tag ones.
        return isBlocked(BlockingUtils.getBlockId(block), null, block, flag);
    }

    /**
     * Internal method to check if a resource is blocked.
     * @param id The ID of the item or block.
     * @param item The item object (optional).
     * @param block The block object (optional).
     * @param flag The flag character.
     * @return true if blocked, false otherwise.
     */
    private static boolean isBlocked(String id, Item item, Block block, char flag) {
        for (Map.Entry<String, Set<Character>> entry : BLOCKED_RULES.entrySet()) {
            String key = entry.getKey();
            Set<Character> flags = entry.getValue();
            // Rules lacking the requested flag are skipped before any matching work is done.
            if (!flags.contains(flag)) continue;

            boolean matches = false;
            // Wildcard tag rules list every tag the object has and pattern-match each tag id;
            // exact tag rules build one TagKey and test membership. When both item and block are
            // null a tag rule never matches.
            if (key.startsWith("tag:")) {
                String tagId = key.substring(4);
                if (item != null) {
                    if (tagId.startsWith("*:") || tagId.contains("*")) {
                        for (TagKey<Item> tag : item.m_204114_().m_203616_().toList()) {
                            if (BlockingUtils.matchesPattern(tag.f_203868_().toString(), tagId)) {
                                matches = true;
                                break;
                            }
                        }
                    } else {
                        TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(tagId));
                        if (item.m_204114_().m_203656_(tag)) matches = true;
                    }
                } else if (block != null) {
                    if (tagId.startsWith("*:") || tagId.contains("*")) {
                        for (TagKey<Block> tag : block.m_204297_().m_203616_().toList()) {
                            if (BlockingUtils.matchesPattern(tag.f_203868_().toString(), tagId)) {
                                matches = true;
                                break;
                            }
                        }
                    } else {
                        TagKey<Block> tag = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(tagId));
                        if (block.m_204297_().m_203656_(tag)) matches = true;
                    }
                }
            } else {
                matches = BlockingUtils.matchesPattern(id, key);
            }
            if (matches) {
                // A 'Q' query returns the raw match so that it is not exempted by itself.
                if (flag == 'Q') return true;
                // Any other flag can be lifted by a different matching 'Q' rule. With "minecraft:*
                // Z" and "minecraft:torch Q", a torch tested for 'Z' matches the first rule,
                // isUnlocked finds the torch rule, and the result is false.
                if (isUnlocked(id, item, key)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private static boolean isUnlocked(String id, Item item, String currentRuleKey) {
        for (Map.Entry<String, Set<Character>> entry : BLOCKED_RULES.entrySet()) {
            String key = entry.getKey();
            // Skipping the rule being checked keeps a rule that holds both the flag and 'Q' from
            // exempting itself.
            if (key.equals(currentRuleKey)) continue;
            
            Set<Character> flags = entry.getValue();
            if (flags.contains('Q')) {
                if (key.startsWith("tag:")) {
                    String tagPattern = key.substring(4);
                    // Item tag exemptions always pattern-match every tag id, even when the pattern
                    // has no '*'; for blocks this branch finds nothing because item is null.
                    if (item != null) {
                        for (TagKey<Item> tag : item.m_204114_().m_203616_().toList()) {
                            if (BlockingUtils.matchesPattern(tag.f_203868_().toString(), tagPattern)) {
                                return true;
                            }
                        }
                    }
                } else {
                    if (BlockingUtils.matchesPattern(id, key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Scans the server for entities and removes those that are blocked.
     * @param server The Minecraft server instance.
     */
    public static void removeBlockedEntities(MinecraftServer server) {
        // The first pass counts every entity per type, including non-living ones, and the second
        // pass removes LivingEntity instances only.
        for (ServerLevel level : server.m_129785_()) {
            Map<EntityType<?>, Integer> counts = new HashMap<>();
            for (Entity entity : level.m_8583_()) {
                counts.put(entity.m_6095_(), counts.getOrDefault(entity.m_6095_(), 0) + 1);
            }

            List<LivingEntity> toRemove = new ArrayList<>();

            for (Entity entity : level.m_8583_()) {
                if (entity instanceof LivingEntity living) {
                    String entityId = BuiltInRegistries.f_256780_.m_7981_(living.m_6095_()).toString();
                    int limit = getEntityLimit(entityId);

                    if (limit == 0) {
                        toRemove.add(living);
                    } else if (limit > 0) {
                        int count = counts.getOrDefault(living.m_6095_(), 0);
                        // The count is decremented per removal, so the first entities met are
                        // removed until the count reaches the limit. With limit 3 and five
                        // zombies, the first two go (5>3, then 4>3) and the other three stay.
                        if (count > limit) {
                            toRemove.add(living);
                            counts.put(living.m_6095_(), count - 1);
                        }
                    }
                }
            }

            // Removal waits until after the scan so the entity collection is not changed while it
            // is being iterated.
            for (LivingEntity living : toRemove) {
                living.m_146870_();
            }
        }
    }
    
    /**
    * Sends a "blocked" notification message to the player.
    * Uses a cooldown to prevent chat spam.
    * @param player The player to notify.
    */
    public static void sendBlockedMessage(Player player) {
        if (!ConfigManager.SHOW_BLOCKED_MESSAGES) return;
        long currentTime = System.currentTimeMillis();
        long lastTime = LAST_MESSAGE_TIME.getOrDefault(player, 0L);
        // The cooldown is 2000 ms per player. The default of 0 makes the first message always
        // send; messages at t and t+1500 send once, and one at t+2100 sends again. The time is
        // recorded only when a message is actually sent.
        if (currentTime - lastTime > 2000) {
            player.m_5661_(Component.m_237115_("msg.universalblocking.blocked").m_130940_(ChatFormatting.RED), true);
            LAST_MESSAGE_TIME.put(player, currentTime);
        }
    }
    
    /**
    * Server tick handler for block replacement logic.
    * Processes the block replacement queue and, when replacement was triggered, scans chunks around players.
    * @param server The Minecraft server instance.
    */
    public static void onServerTick(MinecraftServer server) {
        if (!blockReplaceQueue.isEmpty()) {
            // At most 500 positions are handled per tick and the rest wait for later ticks. A
            // position whose level is gone or that fails the level check is polled and dropped
            // without retry.
            for (int i = 0; i < 500 && !blockReplaceQueue.isEmpty(); i++) {
                Map.Entry<ResourceKey<Level>, BlockPos> queued = blockReplaceQueue.poll();
                BlockPos pos = queued.getValue();
                ServerLevel level = server.m_129880_(queued.getKey());
                if (level != null && level.m_46749_(pos)) {
                    Block currentBlock = level.m_8055_(pos).m_60734_();
                    replaceBlockIfNeeded(level, pos, currentBlock);
                }
            }
        }

        // The sweep runs once per trigger over every chunk within R_CHUNK_RADIUS of every player;
        // a radius of 2 covers 5 by 5 = 25 chunks per player, and chunks shared by nearby players
        // are swept again for each of them.
        if (replaceBlocksTriggered && !REPLACE_RULES.isEmpty()) {
            for (ServerLevel level : server.m_129785_()) {
                for (Player player : level.m_6907_()) {
                    int chunkX = player.m_146902_().f_45578_;
                    int chunkZ = player.m_146902_().f_45579_;
                    int radius = ConfigManager.R_CHUNK_RADIUS;
                    for (int x = chunkX - radius; x <= chunkX + radius; x++) {
                        for (int z = chunkZ - radius; z <= chunkZ + radius; z++) {
                            if (level.m_7232_(x, z)) {
                                replaceBlocksInChunk(level, level.m_6325_(x, z));
                            }
                        }
                    }
                }
            }
            replaceBlocksTriggered = false;
        }
    }

    /**
    * Checks if a block needs replacement and performs the replacement.
    * @param level The server level.
    * @param pos The block position.
    * @param currentBlock The current block at the position.
    */
    private static void replaceBlockIfNeeded(ServerLevel level, BlockPos pos, Block currentBlock) {
        String blockId = BlockingUtils.getBlockId(currentBlock);
        for (Map.Entry<String, String> entry : REPLACE_RULES.entrySet()) {
            String key = entry.getKey();
            Block replacementBlock = getReplacementBlock(entry.getValue());
            // A rule whose replacement id cannot be resolved is skipped, so matching continues
            // with the next rule.
            if (replacementBlock == null) continue;

            boolean shouldReplace = false;
            if (key.startsWith("tag:")) {
                String tagId = key.substring(4);
                // Unlike isBlocked, only a '*' anywhere is tested here, which also covers the "*:"
                // prefix.
                if (tagId.contains("*")) {
                    for (TagKey<Block> tag : currentBlock.m_204297_().m_203616_().toList()) {
                        if (BlockingUtils.matchesPattern(tag.f_203868_().toString(), tagId)) {
                            shouldReplace = true;
                            break;
                        }
                    }
                } else {
                    TagKey<Block> tag = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(tagId));
                    if (currentBlock.m_204297_().m_203656_(tag)) shouldReplace = true;
                }
            } else if (BlockingUtils.matchesPattern(blockId, key)) {
                shouldReplace = true;
            }

            if (shouldReplace) {
                level.m_7731_(pos, replacementBlock.m_49966_(), 3);
                // The old block type is passed on so that same-type neighbours are queued,
                // spreading the replacement through a connected vein over later ticks.
                checkAdjacentBlocks(level, pos, currentBlock);
                // After a liquid is replaced, seagrass or kelp standing directly above is cleared
                // too.
                if (currentBlock instanceof LiquidBlock) {
                    BlockPos above = pos.m_7494_();
                    if (level.m_46749_(above)) {
                        Block aboveBlock = level.m_8055_(above).m_60734_();
                        if (aboveBlock instanceof SeagrassBlock || aboveBlock instanceof TallSeagrassBlock ||
                            aboveBlock instanceof KelpBlock || aboveBlock instanceof KelpPlantBlock) {
                            level.m_7731_(above, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
                // Only the first matching rule applies, and which rule that is follows the map's
                // unordered iteration.
                break;
            }
        }
    }

    /**
     * The block a replace rule names, or null when its id is malformed or names no block.
     */
    private static Block getReplacementBlock(String id) {
        // The id is parsed again on every call, and nothing is cached between calls.
        ResourceLocation replacementId = ResourceLocation.m_135820_(id);
        return replacementId == null ? null : BuiltInRegistries.f_256975_.m_6612_(replacementId).orElse(null);
    }

    /**
    * Checks blocks adjacent to a replaced block that are of the same type and queues them for replacement.
    * @param level The server level.
    * @param pos The position of the replaced block.
    * @param block The block that was replaced.
    */
    private static void checkAdjacentBlocks(ServerLevel level, BlockPos pos, Block block) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // This covers all 26 surrounding positions, diagonals included, but not the
                    // centre.
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    BlockPos adjacent = pos.m_7918_(dx, dy, dz);
                    Map.Entry<ResourceKey<Level>, BlockPos> queued = Map.entry(level.m_46472_(), adjacent);
                    if (level.m_46749_(adjacent) && !processedBlocks.contains(queued)) {
                        Block adjBlock = level.m_8055_(adjacent).m_60734_();
                        // Matching is by identical Block object, so only the very block type that
                        // was replaced spreads.
                        if (adjBlock == block) {
                            blockReplaceQueue.add(queued);
                            // Marking at enqueue time keeps two replaced neighbours from queueing
                            // the same position twice.
                            processedBlocks.add(queued);
                        }
                    }
                }
            }
        }
    }

    /**
    * Replaces all blocks in the chunk that match the rules.
    * @param level The server level.
    * @param chunk The chunk to process.
    */
    private static void replaceBlocksInChunk(ServerLevel level, LevelChunk chunk) {
        for (Map.Entry<String, String> entry : REPLACE_RULES.entrySet()) {
            String key = entry.getKey();
            Block replacementBlock = getReplacementBlock(entry.getValue());
            if (replacementBlock == null) continue;

            if (key.startsWith("tag:")) {
                String tagId = key.substring(4);
                if (tagId.contains("*")) {
                    // Each matching tag of each registry block starts its own chunk scan, so a
                    // block with several matching tags triggers several scans.
                    for (Map.Entry<ResourceKey<Block>, Block> registryEntry : BuiltInRegistries.f_256975_.m_6579_()) {
                        for (TagKey<Block> tag : registryEntry.getValue().m_204297_().m_203616_().toList()) {
                            if (BlockingUtils.matchesPattern(tag.f_203868_().toString(), tagId)) {
                                replaceBlocks(level, chunk, registryEntry.getValue(), replacementBlock);
                            }
                        }
                    }
                } else {
                    TagKey<Block> tag = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(tagId));
                    // An exact tag needs one scan using tag membership instead of a per-block
                    // registry walk.
                    replaceBlocks(level, chunk, null, replacementBlock, tag);
                }
            } else if (key.contains("*")) {
                for (Map.Entry<ResourceKey<Block>, Block> registryEntry : BuiltInRegistries.f_256975_.m_6579_()) {
                    String blockId = registryEntry.getKey().m_135782_().toString();
                    if (BlockingUtils.matchesPattern(blockId, key)) {
                        replaceBlocks(level, chunk, registryEntry.getValue(), replacementBlock);
                    }
                }
            } else {
                // A non-wildcard key already parsed successfully in loadRules; an id that is not
                // in the registry replaces nothing.
                Block blockToReplace = BuiltInRegistries.f_256975_.m_6612_(new ResourceLocation(key)).orElse(null);
                if (blockToReplace != null) {
                    replaceBlocks(level, chunk, blockToReplace, replacementBlock);
                }
            }
        }
    }

    private static void replaceBlocks(ServerLevel level, LevelChunk chunk, Block blockToReplace, Block replacementBlock) {
        replaceBlocks(level, chunk, blockToReplace, replacementBlock, null);
    }

    private static void replaceBlocks(ServerLevel level, LevelChunk chunk, Block blockToReplace, Block replacementBlock, TagKey<Block> tag) {
        // Each call visits every position in the chunk column between the level's two height
        // bounds. Chunk x 3 spans world x 48 to 63, and chunk x -2 spans -32 to -17.
        for (BlockPos pos : BlockPos.m_121976_(
                chunk.m_7697_().f_45578_ << 4, level.m_141937_(), chunk.m_7697_().f_45579_ << 4,
                (chunk.m_7697_().f_45578_ << 4) + 15, level.m_151558_(), (chunk.m_7697_().f_45579_ << 4) + 15)) {
            Block currentBlock = level.m_8055_(pos).m_60734_();
            // Two conditions allow a match: the exact block, or membership in the tag when a tag
            // is given.
            if ((blockToReplace != null && currentBlock == blockToReplace) || (tag != null && currentBlock.m_204297_().m_203656_(tag))) {
                level.m_7731_(pos, replacementBlock.m_49966_(), 2);
            }
        }
    }

    /**
    * Handles player tick events to check for blocked items in inventory and world.
    * @param player The player to process.
    */
    public static void onPlayerTick(Player player) {
        // Only server-side players are processed, and the level bound here is used throughout the
        // method.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            Item item = player.m_150109_().m_8020_(i).m_41720_();
            // Each inventory slot holding a 'Z' item is overwritten, every tick.
            if (isBlocked(item, 'Z')) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
            }
        }

        int chunkX = player.m_146902_().f_45578_;
        int chunkZ = player.m_146902_().f_45579_;
        // Containers are scanned in a fixed 5 by 5 chunk area, independent of R_CHUNK_RADIUS, and
        // only RandomizableContainerBlockEntity instances are checked.
        for (int x = chunkX - 2; x <= chunkX + 2; x++) {
            for (int z = chunkZ - 2; z <= chunkZ + 2; z++) {
                if (level.m_7232_(x, z)) {
                    LevelChunk chunk = level.m_6325_(x, z);
                    for (BlockEntity be : chunk.m_62954_().values()) {
                        if (be instanceof RandomizableContainerBlockEntity container) {
                            for (int i = 0; i < container.m_6643_(); i++) {
                                Item item = container.m_8020_(i).m_41720_();
                                if (isBlocked(item, 'Z')) {
                                    container.m_6836_(i, ItemStack.f_41583_);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Dropped items within a box grown by 32 blocks around the player are removed when their
        // item carries 'Z'.
        AABB searchArea = player.m_20191_().m_82400_(32.0);
        for (ItemEntity itemEntity : level.m_45976_(ItemEntity.class, searchArea)) {
            if (isBlocked(itemEntity.m_32055_().m_41720_(), 'Z')) {
                itemEntity.m_146870_();
            }
        }

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.m_6844_(slot);
            Item item = stack.m_41720_();
            // Empty stacks are skipped; a worn 'A' item goes through the two player calls below
            // and the player is notified, subject to the message cooldown.
            if (!stack.m_41619_() && isBlocked(item, 'A')) {
                player.m_150109_().m_36057_(stack);
                player.m_36176_(stack, true);
                sendBlockedMessage(player);
            }
        }

        if (!REPLACE_RULES.isEmpty()) {
            // The block the player looks at within 5 blocks is checked once; it is marked
            // processed even when no rule matched, so it is not checked again before the next
            // reload.
            HitResult hitResult = player.m_19907_(5.0, 0.0F, false);
            if (hitResult instanceof BlockHitResult blockHitResult) {
                BlockPos targetPos = blockHitResult.m_82425_();
                Map.Entry<ResourceKey<Level>, BlockPos> processed = Map.entry(level.m_46472_(), targetPos);
                if (level.m_46749_(targetPos) && !processedBlocks.contains(processed)) {
                    Block currentBlock = level.m_8055_(targetPos).m_60734_();
                    replaceBlockIfNeeded(level, targetPos, currentBlock);
                    processedBlocks.add(processed);
                }
            }
        }

        if (!REPLACE_RULES.isEmpty()) {
            BlockPos playerPos = player.m_20183_();
            for (int i = 0; i < 50; i++) {
                // nextInt(17) - 8 gives offsets from -8 to 8, so a player at x 100 samples x 92 to
                // 108. The 50 random samples per tick gradually cover the surrounding cube, and
                // each sampled position is marked processed.
                int scanX = playerPos.m_123341_() + RANDOM.nextInt(17) - 8;
                int scanY = playerPos.m_123342_() + RANDOM.nextInt(17) - 8;
                int scanZ = playerPos.m_123343_() + RANDOM.nextInt(17) - 8;
                BlockPos scanPos = new BlockPos(scanX, scanY, scanZ);
                Map.Entry<ResourceKey<Level>, BlockPos> processed = Map.entry(level.m_46472_(), scanPos);
                if (level.m_46749_(scanPos) && !processedBlocks.contains(processed)) {
                    Block currentBlock = level.m_8055_(scanPos).m_60734_();
                    replaceBlockIfNeeded(level, scanPos, currentBlock);
                    processedBlocks.add(processed);
                }
            }
        }
    }
}
