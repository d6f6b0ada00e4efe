package com.allatix.vanillafiedsodiumoptions.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.test.Start.OPEN;
import static stubs.test.Start.classPathWithout;
import static stubs.test.Start.gameDir;
import static stubs.test.Start.lastFrame;
import static stubs.test.Start.run;
import static stubs.test.Start.widget;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Each job of the Forge part, driven through its start. */
class ForgeJobsTest {
    /**
     * Header line that starts each frame of the video settings screen; the tests find frames by
     * searching for it, so a renamed screen class breaks every lookup.
     */
    private static final String EMBEDDIUM = "screen org.embeddedt.embeddium.gui.EmbeddiumVideoOptionsScreen";
    private static final String OPTIONS = "screen net.minecraft.client.gui.screens.OptionsScreen";
    /**
     * Six wheel steps down at 200,100; at 18 px a step, as the scroll test's 54 px after three
     * steps shows, that is 108 px, enough to bring the last rows, such as Show FPS at 58,182, into
     * view.
     */
    private static final String TO_THE_END = "wheel 200 100 -1\n".repeat(6);

    @Test
    void videoSettingsOpenAsOneVanillaPage() throws Exception {
        List<String> lines = run(gameDir(false), "", OPEN + "render\nrender\n" + TO_THE_END + "render");
        int firstStart = lines.indexOf(EMBEDDIUM);
        // indexOf on the sublist counts from firstStart + 1, so that offset is added back; with
        // headers at 5 and 12 the search starts at 6, finds offset 6 and gives 12.
        int secondStart = firstStart + 1 + lines.subList(firstStart + 1, lines.size()).indexOf(EMBEDDIUM);
        List<String> first = lines.subList(firstStart, secondStart);
        assertEquals(EMBEDDIUM, first.get(0));
        assertTrue(first.contains("text \"Video Settings\" 171,10"));
        assertTrue(first.contains("draw texture minecraft:textures/gui/options_background.png 0,30 427x176 tint 0.10"));
        assertTrue(widget(first, "Render Distance").startsWith("widget EmbeddiumOptionSliderWidget 58,36 150x20"));
        assertTrue(widget(first, "Render Distance").endsWith("tooltip \"How far away terrain is rendered.\""));
        assertTrue(widget(first, "Simulation Distance").contains(" 218,36 "));
        assertTrue(widget(first, "Done").contains(" 113,212 200x20"));
        assertFalse(first.stream().anyMatch(line -> line.contains(" hovered")), "no hover on the first frame");
        List<String> second = lines.subList(secondStart, lines.indexOf("wheel true"));
        assertTrue(widget(second, "Leaves Quality").contains(" hovered"), "hover from the second frame on");
        assertTrue(widget(lines, "CPU Render-Ahead Limit").contains(" 58,158 "));
        assertTrue(widget(lines, "Show FPS").contains(" 58,182 "), "Embeddium Extra's page comes last");
    }

    @Test
    void optionsChangeAndAreStoredOnlyOnClose() throws Exception {
        Path dir = gameDir(true);
        // Clicks change VSync, Graphics and Clouds, with shift stepping back; press, drag and
        // release move Max Framerate, and key 262, the GLFW right arrow, moves it one more step.
        // Nothing closes the screen before files lists the directory.
        List<String> lines = run(dir, "", """
                click 100 82
                click 300 94
                click 100 142
                click 300 142 shift
                press 63 118
                drag 100 118
                release 100 118
                key 262
                render
                """ + TO_THE_END + "render\nfiles");
        // The last frame before the first wheel reply is the render right after the key press.
        List<String> changed = lastFrame(lines.subList(0, lines.indexOf("wheel true")));
        assertTrue(widget(changed, "VSync").contains("\"VSync: OFF\""));
        assertTrue(widget(changed, "Graphics").contains("\"Graphics: Fabulous!\""));
        assertTrue(widget(changed, "Clouds").contains("\"Clouds: Fast\""), "shift steps back");
        assertTrue(widget(changed, "Max Framerate: 90 fps").contains(" focused"), "dragged to 80, then one step right");
        assertTrue(widget(lines, "Cloud Height").startsWith("widget EmbeddiumOptionSliderWidget"));
        // options.txt is absent from the listing, so changed values are not written while the
        // screen stays open.
        assertFalse(lines.contains("file options.txt"));
    }

    @Test
    void fullscreenResolutionIsChosenKeptAndAppliedOnClose() throws Exception {
        // The click at 133,94 hits the middle of the slider, which spans x 58 to 208 and y 84 to
        // 104; after the resize the slider sits at x 95, and the later clicks end on the options
        // screen.
        List<String> lines = run(gameDir(true), "", """
                click 100 82
                render
                click 133 94
                resize 1000 600
                render
                click 300 70
                click 244 70
                click 250 282
                render
                files
                """);
        assertTrue(widget(beforeSecondClick(lines), "Fullscreen Resolution").contains(" 58,84 150x20 \"Fullscreen Resolution: Current\""));
        assertTrue(lines.stream().anyMatch(line -> line.contains(" 95,84 150x20 \"Fullscreen Resolution: 1600x900 @ 60 Hz\"")));
        assertEquals(OPTIONS, lastFrame(lines).get(0));
        assertTrue(lines.containsAll(List.of("  fullscreenResolution:1600x900@60", "  guiScale:3", "  fullscreen:true")));
        // With --modes none StartOptions yields no modes, so the slider reads Unavailable and is
        // drawn inactive.
        lines = run(gameDir(true), "", "click 100 82\nrender", "--modes", "none");
        assertTrue(widget(lines, "Fullscreen Resolution: Unavailable").contains(" inactive"));
    }

    @Test
    void theListScrollsWithWheelTrackAndThumb() throws Exception {
        List<String> lines = run(gameDir(true), "", """
                click 100 82
                click 340 210
                click 100 46
                wheel 200 100 -1
                wheel 200 100 -1
                wheel 200 100 -1
                render
                wheel 200 100 1
                wheel 200 100 1
                wheel 200 100 1
                render
                click 372 200
                render
                press 372 150
                drag 372 100
                render
                """);
        // && binds tighter than ||, so this keeps every screen header plus Render Distance slider
        // lines at x 58; a frame without that line shows up as two headers in a row.
        List<String> frames = lines.stream().filter(line -> line.startsWith("widget EmbeddiumOptionSliderWidget 58,")
                && line.contains("Render Distance") || line.startsWith("screen")).toList();
        // The first render follows three steps down, 54 px, which moves the Render Distance row
        // out of view, so the list opens with two headers.
        assertEquals(List.of(EMBEDDIUM, EMBEDDIUM), frames.subList(0, 2), "scrolled 54 px, the focused row is hidden");
        assertTrue(frames.get(2).startsWith("widget EmbeddiumOptionSliderWidget 58,36 ") && !frames.get(2).contains("focused"));
        assertTrue(lines.contains("draw fill 369,32 375,204 #ff000000"), "the scrollbar shows");
        assertEquals("click false", lines.get(1), "a row below the band takes no click");
        List<String> afterTrackClick = lastFrame(lines.subList(0, lines.lastIndexOf("press true")));
        assertTrue(widget(afterTrackClick, "Show FPS").contains(" 58,182 "), "the track click jumps to the end");
        assertTrue(widget(lines, "Render Distance").contains(" 58,18 "), "the thumb drag scrolls back up");
    }

    @Test
    void doneAndEscapeApplyAndReturn() throws Exception {
        Path dir = gameDir(true);
        // Done at 213,222 after toggling VSync once writes enableVsync:false; the second run
        // reuses the directory, toggles it back to true and leaves with key 256, the GLFW escape
        // key, which writes as well.
        List<String> lines = run(dir, "", "click 100 82\nclick 300 94\nclick 213 222\nrender\nfiles");
        assertEquals(OPTIONS, lastFrame(lines).get(0));
        assertTrue(lines.contains("  enableVsync:false"));
        lines = run(dir, "", "click 100 82\nclick 300 94\nkey 256\nrender\nfiles");
        assertEquals(OPTIONS, lastFrame(lines).get(0));
        assertTrue(lines.contains("  enableVsync:true"));
    }

    @Test
    void donationFooterOpensThePageOrHidesForGood() throws Exception {
        Path dir = gameDir(true);
        // The click at 300,16 opens the donation page and the one at 413,16 hits the x button,
        // which records hasClearedDonationButton in a JSON file of the game directory.
        List<String> lines = run(dir, "", "click 100 82\nrender\nclick 300 16\nclick 413 16\nrender\nfiles");
        assertTrue(widget(beforeSecondClick(lines), "x").endsWith("tooltip \"Hide the donation buttons\""));
        assertTrue(lines.contains("open https://caffeinemc.net/donate"));
        assertNull(widget(lines, "Buy us a coffee!"));
        assertTrue(lines.contains("      \"hasClearedDonationButton\": true,"));
        lines = run(dir, "", "click 100 82\nrender");
        assertNull(widget(lines, "x"));
        assertNotNull(widget(lines, "Done"));
    }

    @Test
    void donationPromptIsAVanillaDialogOverThePreviousScreen() throws Exception {
        Path dir = gameDir(false);
        // The prompt frame is the render after opening, taken as the last frame before the reply
        // to the click at 330,156 on Close.
        List<String> lines = run(dir, "", "click 100 82\nrender\nclick 330 156\nrender");
        List<String> prompt = lastFrame(lines.subList(0, lines.lastIndexOf("click true")));
        assertEquals("screen org.embeddedt.embeddium.gui.screen.PromptScreen", prompt.get(0));
        assertTrue(prompt.contains("text \"Render Distance: 12 chunks\" 55,42"), "the previous screen is drawn under it");
        assertTrue(prompt.contains("draw fill 33,66 393,174 #ff000000"));
        assertTrue(prompt.contains("text \"spare time.\" 45,88"), "the text is wrapped");
        assertTrue(prompt.containsAll(List.of("text \"Close\" 316,152", "text \"Buy me a Coffee\" 70,152")));
        assertEquals(EMBEDDIUM, lastFrame(lines).get(0), "Close returns to the previous screen");
        lines = run(gameDir(false), "", "click 100 82\nrender\nclick 100 156\nrender");
        assertTrue(lines.contains("open https://caffeinemc.net/donate"));
        assertEquals(EMBEDDIUM, lastFrame(lines).get(0));
    }

    @Test
    void shaderPacksOpenAndReturnToTheSameScroll() throws Exception {
        String script = "click 100 82\n" + TO_THE_END + "click 200 200\nrender\nclick 213 222\nrender";
        List<String> lines = run(gameDir(true), "oculus", script);
        assertTrue(lines.contains("screen net.irisshaders.iris.gui.screen.ShaderPackScreen"));
        assertEquals(EMBEDDIUM, lastFrame(lines).get(0));
        assertTrue(widget(lines, "Shader Packs...").startsWith("widget ViewportButtonWidget 58,192 310x20"));
        // The same script with net/irisshaders/ left out of the stubs-forge class path: the
        // failure is logged as a warning and the click leaves the user on the video settings.
        lines = run(classPathWithout("stubs-forge", "net/irisshaders/"), gameDir(true), "oculus", script);
        assertTrue(lines.stream().anyMatch(line -> line.contains("WARN") && line.contains("Unable to open the Oculus shader pack screen")));
        assertEquals(EMBEDDIUM, lastFrame(lines.subList(0, lines.lastIndexOf("click true"))).get(0), "with Oculus missing the user stays");
    }

    @Test
    void fancyMenuSoundsWaitForTheVideoSettingsClick() throws Exception {
        List<String> lines = run(gameDir(true), "fancymenu", """
                move 100 86
                render
                click 100 86
                render
                move 100 66
                render
                discover
                wait 800
                move 100 40
                render
                click 300 94
                move 100 66
                render
                """);
        // Across all the hovering and clicking exactly these three sounds play, in this order: an
        // OggAudio for the Video Settings... button, then WavAudio for two rows of the video
        // settings.
        assertEquals(List.of("sound OggAudio Video Settings...", "sound WavAudio Render Distance: 12 chunks", "sound WavAudio GUI Scale: 0"),
                lines.stream().filter(line -> line.startsWith("sound")).toList());
        assertEquals(List.of("discovered widget Button 113,212 200x20 \"Done\""),
                lines.stream().filter(line -> line.startsWith("discovered")).toList());
    }

    private static List<String> beforeSecondClick(List<String> lines) {
        return lines.subList(0, 1 + lines.subList(1, lines.size()).indexOf("click true"));
    }
}
