// Stand-in for the game's NarrationMessageBuilder (intermediary class_6382).
package net.minecraft;

public interface class_6382 {
    void method_37034(String part, class_2561 text);
}
