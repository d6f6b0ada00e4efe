// Stand-in for the game's StringVisitable (Mojang name FormattedText).
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
