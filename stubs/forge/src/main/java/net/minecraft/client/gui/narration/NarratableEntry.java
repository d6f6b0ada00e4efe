// Stand-in for the game's Selectable (Mojang name NarratableEntry).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
