// Stand-in for the game's Tooltip (Mojang name Tooltip).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component text) {
    public static Tooltip m_257550_(Component text) {
        return new Tooltip(text);
    }
}
