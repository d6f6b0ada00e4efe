// Stand-in for the game's MutableText (Mojang name MutableComponent).
package net.minecraft.network.chat;

public final class MutableComponent implements Component {
    private final ComponentContents content;

    public MutableComponent(ComponentContents content) {
        this.content = content;
    }

    @Override
    public ComponentContents m_214077_() {
        return content;
    }

    /**
     * Returns the plain resolved text, whereas the game's toString prints a debug form of
     * contents, siblings and style.
     */
    @Override
    public String toString() {
        return getString();
    }
}
