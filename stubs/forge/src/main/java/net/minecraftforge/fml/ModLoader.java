// Stand-in for Forge's ModLoader: in each class path root that holds a META-INF/mods.toml, finds
// the classes annotated @Mod with one of its mod ids (read with ASM, without loading them) and
// constructs them.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import stubs.loader.Mods;

public final class ModLoader {
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";

    private ModLoader() {
    }

    public static void loadMods() throws IOException, URISyntaxException, ReflectiveOperationException {
        List<String> entryClasses = new ArrayList<>();
        for (URL metadata : Mods.metadataLocations(Mods.FORGE_METADATA)) {
            if (metadata.openConnection() instanceof JarURLConnection connection) {
                try (JarFile jar = new JarFile(Path.of(connection.getJarFileURL().toURI()).toFile())) {
                    for (var entry : jar.stream().filter(entry -> entry.getName().endsWith(".class")).toList()) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            findModClass(in.readAllBytes(), entryClasses);
                        }
                    }
                }
            } else {
                Path root = Path.of(metadata.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                        findModClass(Files.readAllBytes(file), entryClasses);
                    }
                }
            }
        }
        // Each entry class is built, in the order it was found, through its public no-argument
        // constructor, and nothing further happens, whereas Forge goes on to fire setup events
        // such as FMLClientSetupEvent to each mod.
        for (String entryClass : entryClasses) {
            Class.forName(entryClass).getConstructor().newInstance();
        }
    }

    private static void findModClass(byte[] bytes, List<String> entryClasses) {
        ClassReader reader = new ClassReader(bytes);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!descriptor.equals(MOD_ANNOTATION)) {
                    return null;
                }
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (name.equals("value") && ModList.get().isLoaded((String) value)) {
                            entryClasses.add(reader.getClassName().replace('/', '.'));
                        }
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
    }
}
