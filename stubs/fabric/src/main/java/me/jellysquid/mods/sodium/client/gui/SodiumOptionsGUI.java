// Stand-in for Sodium's SodiumOptionsGUI: page tabs and flat controls for Sodium's pages, a footer,
// and a donation prompt shown on first open until it is closed once.
package me.jellysquid.mods.sodium.client.gui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;
import me.jellysquid.mods.sodium.client.gui.prompt.ScreenPrompt;
import me.jellysquid.mods.sodium.client.gui.widgets.FlatButtonWidget;
import me.jellysquid.mods.sodium.client.util.Dim2i;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class SodiumOptionsGUI extends class_437 {
    private final List<OptionPage> pages = new ArrayList<>();
    private final class_437 prevScreen;
    private OptionPage currentPage;
    private ScreenPrompt prompt;

    public SodiumOptionsGUI(class_437 prevScreen) {
        super(class_2561.method_43470("Sodium Options"));
        this.prevScreen = prevScreen;
        this.pages.add(SodiumGameOptionPages.general());
        this.pages.add(SodiumGameOptionPages.quality());
        this.pages.add(SodiumGameOptionPages.performance());
        this.pages.add(SodiumGameOptionPages.advanced());
        if (!SodiumClientMod.options().notifications.hasSeenDonationPrompt) {
            this.prompt = new ScreenPrompt(this, List.of(class_2561.method_43471("sodium.prompt.donation.1"),
                    class_2561.method_43471("sodium.prompt.donation.2")), this::openDonationPage);
        }
    }

    public void setPage(OptionPage page) {
        this.currentPage = page;
        this.rebuildGUI();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.rebuildGUI();
        if (this.prompt != null) {
            this.prompt.init();
        }
    }

    private void rebuildGUI() {
        this.method_37067();
        this.rebuildGUIPages();
        this.rebuildGUIOptions();
        int y = this.field_22790 - 26;
        this.method_37063(new FlatButtonWidget(new Dim2i(this.field_22789 - 142, y, 65, 20), class_2561.method_43471("sodium.options.buttons.apply"), this::applyChanges));
        this.method_37063(new FlatButtonWidget(new Dim2i(this.field_22789 - 73, y, 65, 20), class_2561.method_43471("gui.done"), this::method_25419));
        this.method_37063(new FlatButtonWidget(new Dim2i(this.field_22789 - 128, 6, 122, 20), class_2561.method_43471("sodium.options.buttons.donate"), this::openDonationPage));
    }

    private void rebuildGUIPages() {
        int x = 6;
        for (OptionPage page : this.pages) {
            int width = 12 + this.field_22793.method_27525(page.getName());
            FlatButtonWidget tab = new FlatButtonWidget(new Dim2i(x, 6, width, 18), page.getName(), () -> this.setPage(page));
            tab.setSelected(this.currentPage == page);
            this.method_37063(tab);
            x += width + 6;
        }
    }

    private void rebuildGUIOptions() {
        // No page is chosen until a tab is clicked, so no options are listed at first, whereas
        // Sodium opens the first page.
        if (this.currentPage == null) {
            return;
        }
        int y = 28;
        for (OptionGroup group : this.currentPage.getGroups()) {
            for (Option<?> option : group.getOptions()) {
                // Each option is an inert labelled button whose click does nothing, unlike
                // Sodium's controls, which change the pending value.
                this.method_37063(new FlatButtonWidget(new Dim2i(6, y, 200, 18), option.getName(), () -> {
                }));
                y += 18;
            }
            y += 4;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context);
        super.method_25394(context, this.prompt != null ? -1 : mouseX, this.prompt != null ? -1 : mouseY, delta);
        if (this.prompt != null) {
            this.prompt.method_25394(context, mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.prompt != null) {
            return this.prompt.method_25404(keyCode, scanCode, modifiers);
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.prompt != null) {
            return this.prompt.method_25402(mouseX, mouseY, button);
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.prevScreen);
    }

    public ScreenPrompt getPrompt() {
        return this.prompt;
    }

    public void setPrompt(ScreenPrompt prompt) {
        this.prompt = prompt;
    }

    private void openDonationPage() {
        class_156.method_668().method_670("https://caffeinemc.net/donate");
    }

    private void applyChanges() {
        Set<OptionStorage<?>> dirtyStorages = new HashSet<>();
        for (OptionPage page : this.pages) {
            for (OptionGroup group : page.getGroups()) {
                for (Option<?> option : group.getOptions()) {
                    if (option.hasChanged()) {
                        option.applyChanges();
                        dirtyStorages.add(option.getStorage());
                    }
                }
            }
        }
        // Only applies and saves; Sodium also reloads the renderer or game resources when a
        // changed option's flags ask for it.
        dirtyStorages.forEach(OptionStorage::save);
    }
}
