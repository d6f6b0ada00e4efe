// The stand-in game's input loop: reads one command a line and hands it to the current screen.
package stubs.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

public final class Driver {
    private static final int SHIFT = 1;
    private final Host host;
    private final PrintStream out;
    private double mouseX;
    private double mouseY;

    public Driver(Host host, PrintStream out) {
        this.host = host;
        this.out = out;
    }

    public void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            if (words[0].equals("quit")) {
                return;
            }
            try {
                handle(words);
            } catch (RuntimeException exception) {
                out.println("error " + line + ": " + exception);
            }
        }
    }

    private void handle(String[] words) throws IOException {
        boolean shift = words[words.length - 1].equals("shift");
        switch (words[0]) {
            case "move" -> move(words);
            case "click" -> {
                move(words);
                host.setShift(shift);
                out.println("click " + host.mouseClicked(mouseX, mouseY, 0));
                host.mouseReleased(mouseX, mouseY, 0);
                host.setShift(false);
            }
            case "press" -> {
                move(words);
                out.println("press " + host.mouseClicked(mouseX, mouseY, 0));
            }
            case "drag" -> {
                double fromX = mouseX;
                double fromY = mouseY;
                move(words);
                out.println("drag " + host.mouseDragged(mouseX, mouseY, 0, mouseX - fromX, mouseY - fromY));
            }
            case "release" -> {
                move(words);
                out.println("release " + host.mouseReleased(mouseX, mouseY, 0));
            }
            case "wheel" -> {
                move(words);
                // The game scales the wheel amount by its mouse wheel sensitivity option, or keeps
                // only its sign when discrete scrolling is on; here words[3] reaches the screen
                // unchanged.
                out.println("wheel " + host.mouseScrolled(mouseX, mouseY, Double.parseDouble(words[3])));
            }
            case "key" -> {
                host.setShift(shift);
                out.println("key " + host.keyPressed(Integer.parseInt(words[1]), shift ? SHIFT : 0));
                host.setShift(false);
            }
            case "resize" -> host.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "wait" -> {
                try {
                    Thread.sleep(Long.parseLong(words[1]));
                } catch (InterruptedException exception) {
                    Thread.currentThread().interrupt();
                }
            }
            case "render" -> host.render().forEach(out::println);
            case "discover" -> host.discover().forEach(widget -> out.println("discovered " + widget));
            case "files" -> printFiles(host.gameDir());
            default -> out.println("unknown command " + words[0]);
        }
        out.flush();
    }

    private void move(String[] words) {
        mouseX = Double.parseDouble(words[1]);
        mouseY = Double.parseDouble(words[2]);
        host.moveMouse(mouseX, mouseY);
    }

    private void printFiles(Path gameDir) throws IOException {
        try (Stream<Path> files = Files.walk(gameDir)) {
            for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                out.println("file " + gameDir.relativize(file));
                for (String content : Files.readAllLines(file)) {
                    out.println("  " + content);
                }
            }
        }
    }

    public static String describe(String type, int x, int y, int width, int height, String message, boolean hovered,
                                  boolean focused, boolean active, String tooltip) {
        return "widget %s %d,%d %dx%d \"%s\"%s%s%s%s".formatted(type, x, y, width, height, message,
                hovered ? " hovered" : "", focused ? " focused" : "", active ? "" : " inactive",
                tooltip == null ? "" : " tooltip \"" + tooltip + "\"");
    }

    public static List<String> frame(String screen, DrawLog log) {
        log.lines().add(0, "screen " + screen);
        return log.lines();
    }
}
