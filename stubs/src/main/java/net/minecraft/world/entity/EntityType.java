// Stand-in for Minecraft's EntityType (the real one is not served here), with the vanilla types this stand-in has.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("minecraft:player");
    public static final EntityType<ItemEntity> ITEM = register("minecraft:item");
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("minecraft:falling_block");
    public static final EntityType<LivingEntity> ZOMBIE = register("minecraft:zombie");
    public static final EntityType<Bee> BEE = register("minecraft:bee");

    private static <T extends Entity> EntityType<T> register(String id) {
        // Registers a bare type with no factory or size, unlike the game's builder-made types.
        return BuiltInRegistries.f_256780_.register(id, new EntityType<>());
    }
}
