// Stand-in for the game's Util (Mojang name Util): the OS handle prints the address it would
// open and opens nothing.
package net.minecraft;

public final class Util {
    private static final OS OPERATING_SYSTEM = new OS();

    private Util() {
    }

    public static OS m_137581_() {
        return OPERATING_SYSTEM;
    }

    public static final class OS {
        public void m_137646_(String url) {
            System.out.println("open " + url);
        }
    }
}
