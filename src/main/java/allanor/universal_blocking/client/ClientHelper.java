package allanor.universal_blocking.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;

public class ClientHelper {
    /**
     * Does nothing unless the client and its level are both present when called. The display parameters
     * are built inside the queued task, so they reflect client state at the time the task runs,
     * not at scheduling time.
     */
    public static void rebuildCreativeTabs() {
        Minecraft mc = Minecraft.m_91087_();

        // Schedule the rebuild on the client thread
        if (mc != null && mc.f_91073_ != null) {
            mc.execute(() -> {
                CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(
                        mc.f_91073_.m_246046_(),
                        mc.f_91074_ != null && mc.f_91074_.m_20310_(2),
                        mc.f_91073_.m_9598_()
                );

                for (CreativeModeTab tab : BuiltInRegistries.f_279662_) {
                    tab.m_269498_(parameters);
                }
            });
        }
    }
}
