// Stand-in for the game's LiteralTextContent (intermediary class_2585).
package net.minecraft;

public record class_2585(String text) implements class_7417 {
    @Override
    public String resolve() {
        return text;
    }
}
