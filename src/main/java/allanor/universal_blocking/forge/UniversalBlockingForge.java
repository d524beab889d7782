package allanor.universal_blocking.forge;

import dev.architectury.platform.forge.EventBuses;

import allanor.universal_blocking.UniversalBlocking;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("universal_blocking")
public final class UniversalBlockingForge {
    public UniversalBlockingForge() {
        // Submit our event bus to let Architectury API register our content on the right time.
        EventBuses.registerModEventBus("universal_blocking", FMLJavaModLoadingContext.get().getModEventBus());

        // Run our common setup.
        UniversalBlocking.init();
    }
}
