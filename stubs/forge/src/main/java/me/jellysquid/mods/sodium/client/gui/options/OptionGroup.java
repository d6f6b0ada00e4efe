// Stand-in for Sodium's OptionGroup and its builder.
package me.jellysquid.mods.sodium.client.gui.options;

import com.google.common.collect.ImmutableList;

public final class OptionGroup {
    private final ImmutableList<Option<?>> options;

    private OptionGroup(ImmutableList<Option<?>> options) {
        this.options = options;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public ImmutableList<Option<?>> getOptions() {
        return options;
    }

    public static final class Builder {
        private final ImmutableList.Builder<Option<?>> options = ImmutableList.builder();

        public Builder add(Option<?> option) {
            options.add(option);
            return this;
        }

        /**
         * Builds a group even with no options, whereas Sodium's builder rejects an empty group.
         */
        public OptionGroup build() {
            return new OptionGroup(options.build());
        }
    }
}
