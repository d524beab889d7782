// Stand-in for Architectury's EntityEvent (the real one is not served here).
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public interface EntityEvent {
    Event<Add> ADD = new Event<>(Add.class);
    Event<LivingCheckSpawn> LIVING_CHECK_SPAWN = new Event<>(LivingCheckSpawn.class);

    interface Add {
        EventResult add(Entity entity, Level world);
    }

    interface LivingCheckSpawn {
        /**
         * Architectury types these parameters as LevelAccessor, MobSpawnType and a nullable
         * BaseSpawner, not as Level and Object.
         */
        EventResult canSpawn(LivingEntity entity, Level world, double x, double y, double z, Object type, Object spawner);
    }
}
