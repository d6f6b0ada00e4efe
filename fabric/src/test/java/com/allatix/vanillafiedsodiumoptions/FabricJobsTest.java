/*
 * Drives scripted sessions through run and checks the lines it returns: lastFrame gives the latest
 * rendered frame, whose first line names the screen, and widget picks out the line of a labelled
 * widget. Script commands such as click, press, drag, wheel and key act at scaled coordinates,
 * render prints a frame and files prints what was written. Tests that keep dir run a second script
 * in the same directory, so that run starts from what the first one stored. gameDir(false) is the
 * setup where the donation prompt is open, as the Escape and prompt tests show.
 */
package com.allatix.vanillafiedsodiumoptions;

import static stubs.test.Start.OPEN;
import static stubs.test.Start.classPathWithout;
import static stubs.test.Start.gameDir;
import static stubs.test.Start.lastFrame;
import static stubs.test.Start.run;
import static stubs.test.Start.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Each job of the Fabric part, driven through its start. */
class FabricJobsTest {
    /**
     * Each frame's first line names its screen, so these strings are compared with
     * lastFrame(...).get(0).
     */
    private static final String SODIUM = "screen me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI";
    private static final String OPTIONS = "screen net.minecraft.class_429";

    @Test
    void videoSettingsOpenAsOneVanillaPage() throws Exception {
        // The screen is 427x240 in scaled units. Rows have two columns at x 58 and 218, each 150
        // wide with a 10 px gap, and step 24 px down from y 36, so Graphics at 132 is four rows
        // down. Rows at 252 lie below the band that starts at 30 and is 176 high. Done is centered
        // under the band at (427 - 200) / 2 = 113.
        List<String> frame = lastFrame(run(gameDir(false), "", OPEN + "render"));
        assertEquals(SODIUM, frame.get(0));
        assertTrue(frame.contains("text \"Video Settings\" 171,10"));
        assertTrue(frame.contains("draw texture minecraft:textures/gui/options_background.png 0,0 427x240 tint 0.25"));
        assertTrue(frame.contains("draw texture minecraft:textures/gui/options_background.png 0,30 427x176 tint 0.10"));
        assertTrue(widget(frame, "Render Distance").startsWith("widget SodiumOptionSliderWidget 58,36 150x20"));
        assertTrue(widget(frame, "Render Distance").endsWith("tooltip \"How far away terrain is rendered.\""));
        assertTrue(widget(frame, "Simulation Distance").startsWith("widget SodiumOptionSliderWidget 218,36 150x20"));
        assertTrue(widget(frame, "Graphics").contains(" 58,132 "));
        assertTrue(widget(frame, "CPU Render-Ahead Limit").contains(" 58,252 "));
        assertTrue(widget(frame, "Cloud Height").contains(" 218,252 "), "the Sodium Extra page follows Sodium's pages");
        assertTrue(widget(frame, "Done").contains(" 113,212 200x20"));
        assertFalse(frame.stream().anyMatch(line -> line.contains("\"General\"") || line.contains("\"Quality\"")), "no page tabs");
    }

    @Test
    void optionsChangeAndAreStoredOnlyOnDone() throws Exception {
        Path dir = gameDir(true);
        // click 300 94 hits VSync in the right column, 100 142 cycles Graphics and the shifted 300
        // 142 steps Clouds back. Press, drag and release at y 118 move Max Framerate, and key 262,
        // the right arrow, adds one more step.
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
                files
                """);
        assertTrue(widget(lines, "VSync").contains("\"VSync: OFF\""));
        assertTrue(widget(lines, "Graphics").contains("\"Graphics: Fabulous!\""));
        assertTrue(widget(lines, "Clouds").contains("\"Clouds: Fast\""), "shift steps back");
        assertTrue(widget(lines, "Max Framerate: 90 fps").contains(" focused"), "dragged to 80, then one step right");
        assertTrue(widget(lines, "Cloud Height").startsWith("widget SodiumOptionSliderWidget"));
        assertFalse(lines.contains("file options.txt"));
        // Nothing was stored by the first run, so VSync starts on again. This click turns it off,
        // and the click at 213,222 on Done stores enableVsync:false.
        lines = run(dir, "", "click 100 82\nclick 300 94\nclick 213 222\nrender\nfiles");
        assertTrue(lines.contains("  enableVsync:false"));
    }

    @Test
    void fullscreenResolutionIsChosenKeptAndAppliedOnDone() throws Exception {
        Path dir = gameDir(true);
        // click 133 94 lands on the middle of the slider, which spans x 58 to 208, so its fraction
        // is 0.5 before it is rounded to a selection.
        List<String> lines = run(dir, "", """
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
        // Searching from index 1 skips the first line, so the slice stops just before the slider
        // click's result and holds only the first frame.
        List<String> beforeResize = lines.subList(0, lines.subList(1, lines.size()).indexOf("click true") + 1);
        assertTrue(widget(beforeResize, "Fullscreen Resolution").contains(" 58,84 "), "right after Fullscreen");
        assertTrue(widget(beforeResize, "Fullscreen Resolution").contains("\"Fullscreen Resolution: Current\""));
        assertTrue(lines.stream().anyMatch(line -> line.contains("\"Fullscreen Resolution: 1600x900 @ 60 Hz\"")));
        assertEquals(OPTIONS, lastFrame(lines).get(0));
        // guiScale:3 is the most maximumGuiScale allows for 1600x900: 900 / 3 = 300 still reaches
        // 240, while 900 / 4 = 225 does not.
        assertTrue(lines.containsAll(List.of("  fullscreenResolution:1600x900@60", "  guiScale:3", "  fullscreen:true")));
        // With --modes none the label shows the unavailable text, which selectedValueText gives
        // only without a monitor, and the slider renders inactive because maximumSelection is 0.
        lines = run(gameDir(true), "", "click 100 82\nrender", "--modes", "none");
        assertTrue(widget(lines, "Fullscreen Resolution: Unavailable").contains(" inactive"));
    }

    @Test
    void theListScrollsWithWheelTrackAndThumb() throws Exception {
        // click 340 210 falls below the band and click 100 46 focuses Render Distance. Each wheel
        // notch scrolls 18 px, so three notches scroll 54. click 377 200 hits the scrollbar track
        // at x 374 to 380.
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
                click 377 200
                render
                press 377 150
                drag 377 100
                render
                """);
        // && binds tighter than ||, so the filter keeps every screen line and every drawn Render
        // Distance row. A frame where that row is scrolled off therefore shows as two screen lines
        // in a row.
        List<String> frames = lines.stream().filter(line -> line.startsWith("widget SodiumOptionSliderWidget 58,")
                && line.contains("Render Distance") || line.startsWith("screen")).toList();
        assertEquals(List.of(SODIUM, SODIUM), frames.subList(0, 2), "scrolled 54 px, the focused row is hidden");
        assertTrue(frames.get(2).startsWith("widget SodiumOptionSliderWidget 58,36 ") && !frames.get(2).contains("focused"));
        assertTrue(lines.contains("draw fill 374,32 380,204 #ff000000"), "the scrollbar shows");
        assertEquals("click false", lines.get(1), "a row below the band takes no click");
        // The lines before the thumb press end with the frame drawn after the track click.
        List<String> afterTrackClick = lastFrame(lines.subList(0, lines.lastIndexOf("press true")));
        assertTrue(widget(afterTrackClick, "Show FPS").contains(" 58,182 "), "the track click jumps to the end");
        assertTrue(widget(lines, "Render Distance").contains(" 58,18 "), "the thumb drag scrolls back up");
    }

    @Test
    void doneAndEscapeApplyOnceAndReturn() throws Exception {
        Path dir = gameDir(true);
        // There are four click results: open, VSync, Done, and then a second Done that finds no
        // button because the screen has already closed.
        List<String> lines = run(dir, "", "click 100 82\nclick 300 94\nclick 213 222\nclick 213 222\nrender\nfiles");
        assertEquals(List.of("click true", "click true", "click true", "click false"), lines.stream().filter(l -> l.startsWith("click")).toList());
        assertEquals(OPTIONS, lastFrame(lines).get(0));
        // This run starts from the stored enableVsync:false, so the VSync click makes it true, and
        // Escape (key 256) stores it just as Done does.
        lines = run(dir, "", "click 100 82\nclick 300 94\nkey 256\nrender\nfiles");
        assertEquals(OPTIONS, lastFrame(lines).get(0));
        assertTrue(lines.contains("  enableVsync:true"));
        // With the donation prompt open, the first Escape only closes the prompt. The screen stays
        // open and nothing is written.
        lines = run(gameDir(false), "", "click 100 82\nrender\nkey 256\nrender\nfiles");
        assertEquals(SODIUM, lastFrame(lines).get(0), "Escape closes the prompt first");
        assertFalse(lastFrame(lines).contains("text \"Close\" 316,152"));
        assertFalse(lines.contains("file options.txt"));
    }

    @Test
    void donationFooterOpensThePageOrHidesForGood() throws Exception {
        Path dir = gameDir(true);
        // click 300 16 hits the footer's donate button and click 413 16 hits the x beside it,
        // which records hasClearedDonationButton in the written config.
        List<String> lines = run(dir, "", "click 100 82\nclick 300 16\nclick 413 16\nrender\nfiles");
        assertTrue(lines.contains("open https://caffeinemc.net/donate"));
        assertNull(widget(lines, "Buy me a Coffee"));
        assertNull(widget(lines, "x"));
        assertTrue(lines.contains("      \"hasClearedDonationButton\": true,"));
        // A second run in the same directory keeps the footer hidden, while the rest of the screen
        // still builds.
        lines = run(dir, "", "click 100 82\nrender");
        assertNull(widget(lines, "Buy me a Coffee"));
        assertNotNull(widget(lines, "Done"));
    }

    @Test
    void donationPromptIsAVanillaPanel() throws Exception {
        // The wheel goes to the open prompt and leaves the list in place. click 100 156 then lands
        // on the prompt's Buy me a Coffee button at 70,152.
        List<String> lines = run(gameDir(false), "", "click 100 82\nrender\nwheel 200 100 -1\nclick 100 156\nrender");
        List<String> prompt = lastFrame(lines.subList(0, lines.indexOf("wheel true")));
        assertTrue(prompt.contains("draw fill 33,66 393,174 #ff000000"));
        assertTrue(prompt.contains("text \"Sodium is made by a small team of volunteers in their\" 45,78"));
        assertTrue(prompt.contains("text \"spare time.\" 45,88"), "the text is wrapped");
        assertTrue(prompt.containsAll(List.of("text \"Close\" 316,152", "text \"Buy me a Coffee\" 70,152")));
        assertTrue(lines.contains("open https://caffeinemc.net/donate"));
        assertTrue(widget(lines, "Render Distance").contains(" 58,36 "), "the wheel did not move the list");
        assertFalse(lastFrame(lines).contains("text \"Close\" 316,152"), "the action closes the prompt");
    }

    @Test
    void shaderPacksOpenAndReturnToTheSameScroll() throws Exception {
        // Six notches scroll 108 px. click 200 200 then hits Shader Packs..., drawn at 58,192 and
        // 310 wide across both columns, and click 213 222 leaves the screen that opened.
        String script = "click 100 82\n" + "wheel 200 100 -1\n".repeat(6) + "click 200 200\nrender\nclick 213 222\nrender";
        List<String> lines = run(gameDir(true), "iris", script);
        assertTrue(lines.contains("screen net.irisshaders.iris.gui.screen.ShaderPackScreen"));
        assertEquals(SODIUM, lastFrame(lines).get(0));
        assertTrue(widget(lines, "Shader Packs...").startsWith("widget ViewportButtonWidget 58,192 310x20"));
        // The same script runs with the net/irisshaders/ classes taken off the stubs-fabric class
        // path, and the screen before the last accepted click is still SODIUM.
        lines = run(classPathWithout("stubs-fabric", "net/irisshaders/"), gameDir(true), "iris", script);
        assertEquals(SODIUM, lastFrame(lines.subList(0, lines.lastIndexOf("click true"))).get(0), "with Iris missing the user stays");
    }

    @Test
    void borderlessMiningAddsAWindowedStep() throws Exception {
        Path dir = gameDir(true);
        // Each of the first four clicks on the Fullscreen button at 218,60 is followed by a
        // render, so the collected labels trace the cycle. The fifth click is not rendered, and
        // Done at 213,222 follows it.
        List<String> lines = run(dir, "borderlessmining", "click 100 82\n" + "click 300 70\nrender\n".repeat(4) + "click 300 70\nclick 213 222\nfiles");
        // Splitting on the quote character and taking element 1 keeps the label text.
        assertEquals(List.of("Fullscreen: ON", "Fullscreen: Windowed", "Fullscreen: OFF", "Fullscreen: ON"), lines.stream()
                .filter(line -> line.startsWith("widget SodiumOptionButtonWidget 218,60")).map(line -> line.split("\"")[1]).toList());
        assertTrue(lines.contains("  enabled=true"));
    }

    @Test
    void fancyMenuSoundsWaitForTheVideoSettingsClick() throws Exception {
        // The move lines hover without clicking. Only three sounds are expected, in this order,
        // and the first names the Video Settings... button. discover after wait 800 reports only
        // the Done button, as class_4185.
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
        assertEquals(List.of("sound OggAudio Video Settings...", "sound WavAudio Render Distance: 12 chunks", "sound WavAudio GUI Scale: 0"),
                lines.stream().filter(line -> line.startsWith("sound")).toList());
        assertEquals(List.of("discovered widget class_4185 113,212 200x20 \"Done\""),
                lines.stream().filter(line -> line.startsWith("discovered")).toList());
    }
}
