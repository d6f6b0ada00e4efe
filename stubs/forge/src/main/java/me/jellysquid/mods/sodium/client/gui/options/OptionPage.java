// Stand-in for Sodium's OptionPage.
package me.jellysquid.mods.sodium.client.gui.options;

import net.minecraft.network.chat.Component;
import com.google.common.collect.ImmutableList;


public final class OptionPage {
    private final Component name;
    private final ImmutableList<OptionGroup> groups;

    /**
     * No flattened list of all the groups' options is built here, unlike Sodium's OptionPage.
     */
    public OptionPage(Component name, ImmutableList<OptionGroup> groups) {
        this.name = name;
        this.groups = groups;
    }

    public Component getName() {
        return name;
    }

    public ImmutableList<OptionGroup> getGroups() {
        return groups;
    }
}
