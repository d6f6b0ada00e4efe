/*
 * Checks the rules directly in this JVM. It builds a client whose monitor lists one mode, draws a
 * FlatButtonWidget into a class_332 and reads back its logged lines, and merges option pages with
 * SodiumLayoutManager. It also drives an int option through a widget from createWidget and through
 * the fullscreen slider's clampGuiScale.
 */
package com.allatix.vanillafiedsodiumoptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allatix.vanillafiedsodiumoptions.impl.SodiumLayoutManager;
import com.allatix.vanillafiedsodiumoptions.widget.FullscreenResolutionSliderWidget;

import com.google.common.collect.ImmutableList;

import java.nio.file.Files;
import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;
import me.jellysquid.mods.sodium.client.gui.widgets.FlatButtonWidget;
import me.jellysquid.mods.sodium.client.util.Dim2i;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_313;
import net.minecraft.class_319;
import net.minecraft.class_332;
import net.minecraft.class_339;

import org.junit.jupiter.api.Test;

/** The rules the Fabric jobs rest on, in this JVM with the mixins applied. */
class FabricRulesTest {
    private static class_310 client(int width, int height) throws Exception {
        // The monitor lists exactly one mode, width x height at 60 Hz.
        return new class_310(Files.createTempDirectory("client"), width, height, new class_313(List.of(new class_319(width, height, 60))));
    }

    /**
     * Mouse y 15 is inside the 10,10 button, which is 20 high, so mouseX alone decides hovering: 0
     * is left of it and 50 is inside.
     */
    private static List<String> draw(FlatButtonWidget button, int mouseX) {
        class_332 context = new class_332(427);
        button.method_25394(context, mouseX, 15, 0.0F);
        return context.log.lines();
    }

    @Test
    void flatButtonsDrawTheVanillaLook() throws Exception {
        client(854, 480);
        FlatButtonWidget button = new FlatButtonWidget(new Dim2i(10, 10, 100, 20), class_2561.method_43470("Apply"), () -> {
        });
        // Not hovered, the button draws a full-size fill behind a gradient inset by 1 px, with the
        // label at 45,16.
        assertEquals(List.of("draw fill 10,10 110,30 #ffffffff", "draw gradient 11,11 109,29 #ff5a5a5a-#ff3a3a3a", "text \"Apply\" 45,16"),
                draw(button, 0));
        assertTrue(draw(button, 50).contains("draw gradient 11,11 109,29 #ff7f7f7f-#ff5f5f5f"), "hovered");
        button.setSelected(true);
        // Selected and disabled together, the outer fill turns #ff777777 and one extra 1 px fill
        // appears at y 28.
        button.setEnabled(false);
        assertEquals(List.of("draw fill 10,10 110,30 #ff777777", "draw gradient 11,11 109,29 #ff5a5a5a-#ff3a3a3a", "text \"Apply\" 45,16",
                "draw fill 12,28 108,29 #ffffffff"), draw(button, 0));
        button.setVisible(false);
        assertEquals(List.of(), draw(button, 50));
    }

    @Test
    void pagesMergeInOrderUnderTheModsTitle() {
        Option<?> first = slider(2, 4);
        Option<?> second = slider(2, 4);
        OptionPage one = new OptionPage(class_2561.method_43470("One"), ImmutableList.of(OptionGroup.createBuilder().add(first).build()));
        OptionPage two = new OptionPage(class_2561.method_43470("Two"), ImmutableList.of(OptionGroup.createBuilder().add(second).build()));
        // Two pages with one group each merge into a single page named by the title key, with the
        // groups in page order.
        List<OptionPage> merged = SodiumLayoutManager.mergePages(List.of(one, two));
        assertEquals(1, merged.size());
        assertEquals("sodium_unified_video_settings.title", SodiumLayoutManager.key(merged.get(0).getName()));
        assertEquals(List.of(first, second), merged.get(0).getGroups().stream().map(group -> group.getOptions().get(0)).toList());
        OptionPage empty = new OptionPage(class_2561.method_43470("Empty"), ImmutableList.of());
        // A page without groups comes back as it was, not merged.
        assertEquals(List.of(empty), SodiumLayoutManager.mergePages(List.of(empty)), "pages without groups stay as they are");
    }

    @Test
    void slidersSnapFromMinAndStopAtMax() throws Exception {
        client(854, 480);
        Option<Integer> option = slider(0, 25);
        // The slider spans x 0 to 150 over values 0 to 25. Raw click values are snapped to steps
        // of 10 from min and clamped to max.
        class_339 widget = SodiumLayoutManager.createWidget(option, 0, 40, 150, 20);
        widget.method_25402(146, 50, 0);
        assertEquals(25, option.getValue(), "30 is past max");
        widget.method_25402(36, 50, 0);
        assertEquals(10, option.getValue(), "5.6 rounds to one step of 10");
    }

    @Test
    void guiScaleIsLoweredToWhatTheFullscreenModeAllows() throws Exception {
        // 1280x720 gives maximumGuiScale 3: 720 / 3 = 240 still fits, while 720 / 4 = 180 does
        // not.
        class_310 client = client(1280, 720);
        client.method_22683().setFullscreen(true);
        // clampGuiScale reads options through class_310.method_1551(), and the assertions on
        // client.field_1690 expect that to be this client. It also returns false while method_4498
        // is false, so fullscreen is set first.
        FullscreenResolutionSliderWidget slider = new FullscreenResolutionSliderWidget(client.method_22683(), 0, 40, 150, 20);
        // A stored scale of 0 returns false before any mode is read.
        client.field_1690.method_42474().method_41748(0);
        assertFalse(slider.clampGuiScale(), "automatic scale is left alone");
        client.field_1690.method_42474().method_41748(5);
        // 5 is above the limit 3, so the option drops to 3 and the call returns true.
        assertTrue(slider.clampGuiScale());
        assertEquals(3, client.field_1690.method_42474().method_41753());
        client.field_1690.method_42474().method_41748(5);
        // With the unicode font forced, the odd limit 3 is bumped to 4, so 5 drops to 4 instead.
        client.field_1690.method_42437().method_41748(true);
        slider.clampGuiScale();
        assertEquals(4, client.field_1690.method_42474().method_41753(), "the unicode font needs an even scale");
    }

    /**
     * Builds an Integer option over a one-element int array that starts at min. The getter and
     * setter use data[0], save does nothing, and the control is a SliderControl from min to max
     * with step 10.
     */
    private static Option<Integer> slider(int min, int max) {
        OptionStorage<int[]> storage = new OptionStorage<>() {
            private final int[] data = {min};

            @Override
            public int[] getData() {
                return data;
            }

            @Override
            public void save() {
            }
        };
        return new OptionImpl<>(storage, class_2561.method_43470("Value"), class_2561.method_43470("Tip"), data -> data[0],
                (data, value) -> data[0] = value, option -> new SliderControl(option, min, max, 10, ControlValueFormatter.number()));
    }
}
