// Stand-in for the game's TextContent (intermediary class_7417).
package net.minecraft;

public interface class_7417 {
    String resolve();
}
