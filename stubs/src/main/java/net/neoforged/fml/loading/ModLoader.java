// Part of the stand-in host (no real counterpart): loads the mod as FML does — constructs the @Mod class with its
// bus, subscribes the @EventBusSubscriber classes, and fires the registration and setup events.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.mojang.serialization.Codec;

public class ModLoader {
    public static final IEventBus MOD_BUS = new EventBus();
    /** The datapack registries that mods added, with the codecs of their entries. */
    public static Map<ResourceKey<? extends Registry<?>>, Codec<?>> dataPackRegistries = Map.of();
    private static final List<Object> MODS = new ArrayList<>();
    private static boolean loaded;

    /** Loads every mod named in META-INF/neoforge.mods.toml, once. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        List<String> modIds = ModFileInfo.modIds();
        List<String[]> annotated = scan();
        for (String[] c : annotated) {
            if (c[1].equals("Mod") && modIds.contains(c[2])) MODS.add(construct(c[0]));
        }
        for (String[] c : annotated) {
            if (c[1].equals("EventBusSubscriber") && (c[2].isEmpty() || modIds.contains(c[2])) && c[3].contains(FMLEnvironment.dist.name())) subscribe(load(c[0]));
        }
        DataPackRegistryEvent.NewRegistry newRegistry = MOD_BUS.post(new DataPackRegistryEvent.NewRegistry());
        dataPackRegistries = newRegistry.getRegistries();
        // The event list here is fixed and runs on one thread, unlike FML, which also fires
        // further lifecycle events such as the inter-mod and load-complete ones.
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) MOD_BUS.post(new RegisterEvent(registry.key(), registry));
        MOD_BUS.post(new FMLCommonSetupEvent());
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MOD_BUS.post(new FMLClientSetupEvent());
            MOD_BUS.post(new RegisterDimensionSpecialEffectsEvent(DimensionSpecialEffects.EFFECTS));
            MOD_BUS.post(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
        }
    }

    /** Fires an event on the bus its type belongs to. */
    public static <T extends Event> T post(T event) {
        return (event instanceof IModBusEvent ? MOD_BUS : NeoForge.EVENT_BUS).post(event);
    }

    private static Object construct(String className) {
        try {
            // Only a public constructor taking the bus is accepted, unlike FML, which also allows
            // constructors taking other arguments, such as the mod container or the Dist.
            return load(className).getConstructor(IEventBus.class).newInstance(MOD_BUS);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Mod " + className + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type) {
        for (Method m : type.getMethods()) {
            // Only static methods are subscribed, and instance methods are skipped silently.
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
            Class<? extends Event> eventType = (Class<? extends Event>) m.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? MOD_BUS : NeoForge.EVENT_BUS;
            bus.addListener((Class<Event>) eventType, event -> EventBus.invoke(m, null, event));
        }
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className, true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Finds {className, "Mod"|"EventBusSubscriber", modid, dists} in the class-path root that holds the mods.toml. */
    private static List<String[]> scan() {
        List<String[]> found = new ArrayList<>();
        try {
            URL url = ClassLoader.getSystemResource(ModFileInfo.MODS_TOML);
            if (url == null) return found;
            Path root;
            FileSystem jar = null;
            if (url.getProtocol().equals("jar")) {
                jar = FileSystems.newFileSystem(URI.create(url.toString().substring(0, url.toString().indexOf("!/"))), Map.of());
                root = jar.getPath("/");
            } else {
                root = Path.of(url.toURI()).getParent().getParent();
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    try (InputStream in = Files.newInputStream(p)) {
                        readAnnotations(new ClassReader(in), found);
                    }
                }
            }
            if (jar != null) jar.close();
        } catch (IOException | java.net.URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return found;
    }

    private static void readAnnotations(ClassReader reader, List<String[]> found) {
        String className = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                String kind = descriptor.equals("Lnet/neoforged/fml/common/Mod;") ? "Mod"
                        : descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;") ? "EventBusSubscriber" : null;
                if (kind == null) return null;
                // The dists default to all values, as the EventBusSubscriber default; an explicit
                // array replaces this with space-separated names, which the contains check in load
                // matches.
                String[] entry = {className, kind, "", Arrays.toString(Dist.values())};
                found.add(entry);
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (name.equals("value") || name.equals("modid")) entry[2] = value.toString();
                    }

                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        entry[3] = "";
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String n, String descriptor, String value) {
                                entry[3] += value + " ";
                            }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
