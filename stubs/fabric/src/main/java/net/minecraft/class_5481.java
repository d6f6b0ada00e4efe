// Stand-in for the game's OrderedText (intermediary class_5481): one line of text.
package net.minecraft;

public interface class_5481 {
    class_5481 field_26385 = () -> "";

    String text();
}
