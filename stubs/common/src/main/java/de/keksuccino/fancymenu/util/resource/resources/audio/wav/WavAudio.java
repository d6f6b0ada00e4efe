// Stand-in for FancyMenu's WavAudio: playing prints what would be heard.
package de.keksuccino.fancymenu.util.resource.resources.audio.wav;

public class WavAudio {
    private final String name;

    public WavAudio(String name) {
        this.name = name;
    }

    public void play() {
        System.out.println("sound WavAudio " + name);
    }
}
