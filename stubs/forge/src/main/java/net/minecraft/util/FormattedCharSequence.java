// Stand-in for the game's OrderedText (Mojang name FormattedCharSequence): one line of text.
package net.minecraft.util;

public interface FormattedCharSequence {
    FormattedCharSequence f_13691_ = () -> "";

    String text();
}
