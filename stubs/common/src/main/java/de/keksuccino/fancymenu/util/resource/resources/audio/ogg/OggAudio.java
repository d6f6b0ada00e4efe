// Stand-in for FancyMenu's OggAudio: playing prints what would be heard.
package de.keksuccino.fancymenu.util.resource.resources.audio.ogg;

public class OggAudio {
    private final String name;

    public OggAudio(String name) {
        this.name = name;
    }

    public void play() {
        System.out.println("sound OggAudio " + name);
    }
}
