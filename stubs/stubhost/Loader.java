// Host stand-in: loads the mod from the class path the way Forge and JEI would (annotation scan, buses, registries, setup, JEI plug-in).
package stubhost;

import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.JeiRecorder;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static Loader loaded;

    public final String modId;
    public final Object mod;
    public final IEventBus modBus = new EventBus();
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final JeiRecorder jei = new JeiRecorder();

    /** Loads the mod once per JVM; later calls return the same loaded game. */
    public static synchronized Loader load() {
        if (loaded == null) loaded = new Loader();
        return loaded;
    }

    private Loader() {
        Bootstrap.m_135870_();
        List<Class<?>> classes = scanClassPath();
        // Only the first @Mod class in sorted path order is loaded, where Forge loads every mod it
        // finds.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class on the class path"));
        modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext.begin(modBus);
        mod = construct(modClass);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))
                    || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            sub.bus().bus().get().register(c);
            subscribers.add(c);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.MODDED));
        postAndRun(new FMLCommonSetupEvent());
        Minecraft mc = Minecraft.init(new Window(480, 270));
        modBus.post(new RegisterKeyMappingsEvent(mc.keyMappings));
        postAndRun(new FMLClientSetupEvent());
        // Commands are registered once at load, whereas Forge posts RegisterCommandsEvent each
        // time a server starts or reloads.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(JeiPlugin.class)) jei.runPlugin((IModPlugin) construct(c));
        }
    }

    private void postAndRun(ParallelDispatchEvent event) {
        modBus.post(event);
        // Handlers run one after another on this thread, where Forge may dispatch them in
        // parallel; queued work then runs straight away.
        event.runEnqueuedWork();
    }

    private static Object construct(Class<?> c) {
        try {
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + c, e);
        }
    }

    /** Every class in the class path's directories, loaded without initialising it. */
    private static List<Class<?>> scanClassPath() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL root : Collections.list(cl.getResources(""))) {
                // Only directory roots are scanned, so classes inside jar files on the class path
                // are never found, unlike Forge's mod discovery.
                if (!"file".equals(root.getProtocol())) continue;
                Path dir = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                        String name = dir.relativize(p).toString().replace('/', '.').replace('\\', '.');
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, cl));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Class path scan failed", e);
        }
        return classes;
    }
}
