// Stand-in for Forge's mod loader (FML, not served here): loads the game's content, then each mod in a class path
// root that holds META-INF/mods.toml: constructs its @Mod class, subscribes its @Mod.EventBusSubscriber classes
// and reads its en_us lang file.
package net.minecraftforge.fml;

import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    @SuppressWarnings("unchecked")
    public static void loadMods() throws Exception {
        for (Class<?> content : List.of(Blocks.class, Items.class, EntityType.class, MenuType.class, CreativeModeTabs.class)) {
            Class.forName(content.getName());
        }
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            URI uri = toml.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                    // opened before
                }
            }
            Path root = Path.of(uri).getParent().getParent();
            String modClass = null;
            List<String> subscribers = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                        if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) modClass = node.name.replace('/', '.');
                        // Every EventBusSubscriber class goes onto the one Forge bus; its bus and
                        // dist values are not read, unlike FML.
                        if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) subscribers.add(node.name.replace('/', '.'));
                    }
                }
            }
            Class<?> mod = Class.forName(modClass);
            mod.getConstructor().newInstance();
            for (String subscriber : subscribers) {
                MinecraftForge.EVENT_BUS.register(Class.forName(subscriber));
            }
            Path lang = root.resolve("assets/" + mod.getAnnotation(Mod.class).value() + "/lang/en_us.json");
            try (Reader reader = Files.newBufferedReader(lang)) {
                Component.LANGUAGE.putAll(new Gson().fromJson(reader, Map.class));
            }
        }
    }
}
