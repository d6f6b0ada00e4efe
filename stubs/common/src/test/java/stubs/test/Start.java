package stubs.test;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * Starts the part the README way, in a new JVM under the loader agent, feeds it input lines and
 * returns what it printed.
 */
public final class Start {
    /** Opens Video Settings from the options screen and closes the donation prompt. */
    public static final String OPEN = "click 100 82\nrender\nclick 330 156\n";

    private Start() {
    }

    public static Path gameDir(boolean promptSeen) throws IOException {
        Path dir = Files.createTempDirectory("start");
        if (promptSeen) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/sodium-options.json"), "{\"notifications\":{\"hasSeenDonationPrompt\":true}}");
        }
        return dir;
    }

    public static List<String> run(Path gameDir, String mods, String script, String... args) throws Exception {
        return run(System.getProperty("java.class.path"), gameDir, mods, script, args);
    }

    public static List<String> run(String classPath, Path gameDir, String mods, String script, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("stubs.agent"), "-Dstubs.mods=" + mods, "-cp", classPath,
                "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((script + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        List<String> lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        if (process.waitFor() != 0) {
            throw new AssertionError("The start failed:\n" + String.join("\n", lines));
        }
        return lines;
    }

    /** This class path with a copy of the named jar that leaves out the classes under a package. */
    public static String classPathWithout(String jarName, String packagePath) throws IOException {
        String classPath = System.getProperty("java.class.path");
        String original = List.of(classPath.split(":")).stream().filter(entry -> entry.contains(jarName)).findFirst().orElseThrow();
        Path copy = Files.createTempFile(jarName, ".jar");
        try (JarFile in = new JarFile(original); JarOutputStream out = new JarOutputStream(Files.newOutputStream(copy))) {
            for (JarEntry entry : in.stream().filter(entry -> !entry.getName().startsWith(packagePath)).toList()) {
                out.putNextEntry(new JarEntry(entry.getName()));
                in.getInputStream(entry).transferTo(out);
            }
        }
        return classPath.replace(original, copy.toString());
    }

    /** The last frame that the output holds. */
    public static List<String> lastFrame(List<String> lines) {
        int start = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).startsWith("screen ")) {
                start = i;
            }
        }
        return lines.subList(start, lines.size());
    }

    /** The widget line whose message starts with the given text, in the last frame, or null. */
    public static String widget(List<String> lines, String message) {
        return lastFrame(lines).stream().filter(line -> line.startsWith("widget ") && line.contains(" \"" + message))
                .findFirst().orElse(null);
    }
}
