// Stand-in for the game's TextContent (Mojang name ComponentContents).
package net.minecraft.network.chat;

public interface ComponentContents {
    String resolve();
}
