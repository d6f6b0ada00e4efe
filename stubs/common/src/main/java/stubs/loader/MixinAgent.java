// Stand-in for the part of Fabric Loader and Forge that applies mixins: a -javaagent that hands
// each class, as it loads, to the real Mixin transformer.
package stubs.loader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : Mods.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        StubMixinService.phaseConsumer.accept(MixinEnvironment.Phase.INIT);
        StubMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StubMixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // The loaders run Mixin inside their own class loaders; this agent sees every
                // class the JVM defines, so bootstrap classes, redefinitions and the packages in
                // isPlatformClass are passed over.
                if (name == null || redefined != null || loader == null || isPlatformClass(name)) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(className, className, bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable throwable) {
                    // The JVM would swallow this and load the class unmixed, so the load stops here.
                    System.err.println("Mixin failed to transform " + name);
                    throwable.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    private static boolean isPlatformClass(String name) {
        return name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
                || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")
                || name.startsWith("com/google/") || name.startsWith("org/slf4j/") || name.startsWith("stubs/loader/");
    }
}
