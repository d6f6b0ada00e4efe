// Stand-in for the game's VideoMode (Mojang name VideoMode).
package com.mojang.blaze3d.platform;

public record VideoMode(int width, int height, int refreshRate) {
    public int m_85332_() {
        return width;
    }

    public int m_85335_() {
        return height;
    }

    public int m_85341_() {
        return refreshRate;
    }

    /**
     * Throws on malformed text; the game's reader returns empty instead.
     */
    public static VideoMode parse(String text) {
        String[] parts = text.split("[x@]");
        return new VideoMode(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + refreshRate;
    }
}
