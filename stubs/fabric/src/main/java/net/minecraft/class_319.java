// Stand-in for the game's VideoMode (intermediary class_319).
package net.minecraft;

public record class_319(int width, int height, int refreshRate) {
    public int method_1668() {
        return width;
    }

    public int method_1669() {
        return height;
    }

    public int method_1671() {
        return refreshRate;
    }

    /**
     * Malformed text throws here; the game's parser gives an empty Optional instead.
     */
    public static class_319 parse(String text) {
        String[] parts = text.split("[x@]");
        return new class_319(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + refreshRate;
    }
}
