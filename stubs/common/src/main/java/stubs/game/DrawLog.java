// Stand-in for the game's renderer: records what one frame draws, as lines of text, and draws
// nothing. Text that lies wholly outside the current scissor band is clipped away.
package stubs.game;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class DrawLog {
    public static final int CHAR_WIDTH = 6;
    private final List<String> lines = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private float tint = 1.0F;

    public static int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public static List<String> wrap(String text, int width) {
        List<String> wrapped = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            if (line.length() > 0 && width(line + " " + word) > width) {
                wrapped.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        wrapped.add(line.toString());
        return wrapped;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add("draw fill %d,%d %d,%d #%08x".formatted(x1, y1, x2, y2, color));
    }

    public void gradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        lines.add("draw gradient %d,%d %d,%d #%08x-#%08x".formatted(x1, y1, x2, y2, top, bottom));
    }

    public void texture(Object id, int x, int y, int width, int height) {
        lines.add("draw texture %s %d,%d %dx%d tint %.2f".formatted(id, x, y, width, height, tint));
    }

    public void tint(float red) {
        tint = red;
    }

    public int text(String text, int x, int y, int color) {
        if (!text.isEmpty() && visible(y)) {
            lines.add("text \"%s\" %d,%d".formatted(text, x, y));
        }
        return x + width(text);
    }

    /**
     * The game's scissor clips every draw by pixel; this stub clips only text, keeps a line that
     * overlaps the band at all, and records fills, gradients and textures whatever the band.
     */
    public void pushScissor(int top, int bottom) {
        scissors.push(new int[]{top, bottom});
    }

    public void popScissor() {
        scissors.pop();
    }

    public List<String> lines() {
        return lines;
    }

    private boolean visible(int y) {
        int[] band = scissors.peek();
        return band == null || (y + 8 > band[0] && y < band[1]);
    }
}
