// Stand-in for the game's Identifier (Mojang name ResourceLocation).
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
