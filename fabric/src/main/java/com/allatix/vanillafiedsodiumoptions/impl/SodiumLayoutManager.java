/*
 * Turns Sodium's option pages into one page and picks a widget for each option. mergePages copies
 * every group's options, in page order, into rebuilt groups under a single page titled by the key
 * sodium_unified_video_settings.title. createWidget uses a slider for a SliderControl or for any
 * control ExtendedSliderControlCompat can read, and a button otherwise. key reduces a text to a
 * string that the two fullscreen checks compare against fixed keys.
 */
package com.allatix.vanillafiedsodiumoptions.impl;

import com.google.common.collect.ImmutableList;
import com.allatix.vanillafiedsodiumoptions.compat.ExtendedSliderControlCompat;
import com.allatix.vanillafiedsodiumoptions.widget.SodiumOptionButtonWidget;
import com.allatix.vanillafiedsodiumoptions.widget.SodiumOptionSliderWidget;

import java.util.ArrayList;
import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_339;

public final class SodiumLayoutManager {
	private SodiumLayoutManager() {
	}

	/**
	 * Example: pages with 2 and 3 groups give one page with 5 groups, and each group keeps its
	 * option order.
	 */
	public static List<OptionPage> mergePages(List<OptionPage> sodiumPages) {
		List<List<Option<?>>> optionGroups = new ArrayList<>();
		for (OptionPage page : sodiumPages) {
			for (OptionGroup group : page.getGroups()) {
				optionGroups.add(new ArrayList<>(group.getOptions()));
			}
		}
		// If no page has a group, or the input is empty, the pages come back as a new mutable
		// list; the merged result from List.of is immutable.
		if (optionGroups.isEmpty()) {
			return new ArrayList<>(sodiumPages);
		}

		ImmutableList.Builder<OptionGroup> groups = ImmutableList.builder();
		for (List<Option<?>> options : optionGroups) {
			OptionGroup.Builder group = OptionGroup.createBuilder();
			options.forEach(group::add);
			groups.add(group.build());
		}
		return List.of(new OptionPage(class_2561.method_43471("sodium_unified_video_settings.title"), groups.build()));
	}

	public static <T> class_339 createWidget(Option<T> option, int x, int y, int width, int height) {
		Control<T> control = option.getControl();
		if (control instanceof SliderControl slider) {
			// The option is cast to Option<Integer> unchecked, so a mismatch shows up only when
			// its value is used.
			return new SodiumOptionSliderWidget((Option<Integer>) option, slider, x, y, width, height);
		}
		ExtendedSliderControlCompat.Parameters slider = ExtendedSliderControlCompat.read(control);
		// A null from read means the control has no slider parameters, so the option gets a
		// button.
		if (slider != null) {
			return new SodiumOptionSliderWidget((Option<Integer>) option, slider.min(), slider.max(), slider.interval(), slider.formatter(), x, y, width, height);
		}
		return new SodiumOptionButtonWidget<>(option, control, x, y, width, height);
	}

	public static boolean isFullscreenOption(Option<?> option) {
		return key(option.getName()).equals("options.fullscreen");
	}

	public static boolean isFullscreenResolutionOption(Option<?> option) {
		return key(option.getName()).equals("options.fullscreen.resolution");
	}

	/**
	 * If the content is not a class_2588, the displayed string is used, so a literal name matches
	 * only when it reads exactly like the key.
	 */
	public static String key(class_2561 text) {
		if (text.method_10851() instanceof class_2588 content) {
			return content.method_11022();
		}
		return text.getString();
	}
}
