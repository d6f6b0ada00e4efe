// Stand-in for the game's Element (Mojang name GuiEventListener).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    default boolean m_6050_(double mouseX, double mouseY, double amount) {
        return false;
    }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean m_5953_(double mouseX, double mouseY) {
        return false;
    }

    /**
     * Abstract in the game; here focus is never held and setting it does nothing.
     */
    default void m_93692_(boolean focused) {
    }

    default boolean m_93696_() {
        return false;
    }
}
