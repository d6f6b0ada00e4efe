/*
 * Replaces Embeddium's video options screen with one scrolling list of every option in two
 * columns, plus fixed header and footer buttons. After the original init returns, it builds a
 * widget for each option on each page. Render is cancelled at its head and redrawn here with a
 * custom background, title and scrollbar. Every scrolling widget keeps its unscrolled y in baseY,
 * and setScrollOffset clamps the offset and moves and hides widgets against OptionViewport. Mouse
 * events reach the scrollbar logic first and fall back to the superclass when it does not consume
 * them.
 */
package com.allatix.vanillafiedsodiumoptions.forge.mixin;

import com.mojang.blaze3d.platform.VideoMode;
import com.mojang.logging.LogUtils;
import com.allatix.vanillafiedsodiumoptions.compat.FancyMenuCompat;
import com.allatix.vanillafiedsodiumoptions.forge.EmbeddiumLayoutManager;
import com.allatix.vanillafiedsodiumoptions.platform.PlatformServices;
import com.allatix.vanillafiedsodiumoptions.widget.FullscreenResolutionSliderWidget;
import com.allatix.vanillafiedsodiumoptions.widget.OptionViewport;
import com.allatix.vanillafiedsodiumoptions.widget.ViewportButtonWidget;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;
import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.embeddedt.embeddium.gui.EmbeddiumVideoOptionsScreen;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mapping is off for the mixin as a whole, so each injection into init, close and render turns it
 * back on.
 */
@Mixin(value = EmbeddiumVideoOptionsScreen.class, remap = false, priority = 500)
public abstract class EmbeddiumVideoOptionsScreenMixin extends Screen {
    @Unique private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Shadowed page list that the layout walks in order, so page, group and option order decides
     * where each widget lands.
     */
    @Shadow @Final private List<OptionPage> pages;
    /**
     * Invoked on close to commit Embeddium's pending option changes.
     */
    @Invoker("applyChanges") protected abstract void vanillafiedSodiumOptions$applyChanges();

    /**
     * Only widgets in this list scroll; the donation, hide and done buttons are left out and stay
     * where they are placed.
     */
    @Unique private final List<AbstractWidget> vanillafiedSodiumOptions$widgets = new ArrayList<>();
    /**
     * Keyed by instance identity and holds each widget's y at scroll offset zero. Every widget in
     * the list has an entry, which setScrollOffset needs because it unboxes the value.
     */
    @Unique private final Map<AbstractWidget, Integer> vanillafiedSodiumOptions$baseY = new IdentityHashMap<>();
    /**
     * Kept between rebuilds and held in 0..maximumScroll once setScrollOffset has run.
     */
    @Unique private int vanillafiedSodiumOptions$scrollOffset;
    /**
     * Height from OptionViewport.CONTENT_TOP down to just past the last row; maximumScroll and the
     * thumb size are derived from it.
     */
    @Unique private int vanillafiedSodiumOptions$contentHeight;
    @Unique private boolean vanillafiedSodiumOptions$draggingScrollbar;
    /**
     * Cursor distance below the thumb top at press time, so a drag keeps the same point of the
     * thumb under the cursor.
     */
    @Unique private int vanillafiedSodiumOptions$scrollbarGrabOffset;
    @Unique private FullscreenResolutionSliderWidget vanillafiedSodiumOptions$fullscreenResolutionSlider;
    /**
     * Set by each init and cleared after the next render, which draws with the mouse at -1,-1 so
     * no widget starts out hovered.
     */
    @Unique private boolean vanillafiedSodiumOptions$suppressInitialHover;
    /**
     * Null until a slider has been read; while null, a new slider starts from
     * f_96541_.m_91268_().m_85436_().
     */
    @Unique private Optional<VideoMode> vanillafiedSodiumOptions$pendingVideoMode;
    /**
     * Set just before opening the shader pack screen; the next render reapplies shaderScrollOffset
     * and clears it.
     */
    @Unique private boolean vanillafiedSodiumOptions$restoreShaderScroll;
    @Unique private int vanillafiedSodiumOptions$shaderScrollOffset;

    /**
     * Needed only because the mixin extends Screen.
     */
    protected EmbeddiumVideoOptionsScreenMixin() {
        super(Component.m_237119_());
    }

    /**
     * Runs after the original init and lays out this screen's own widgets.
     */
    @Inject(method = "init", at = @At("RETURN"), remap = true)
    private void vanillafiedSodiumOptions$buildVanillaLayout(CallbackInfo ci) {
        vanillafiedSodiumOptions$suppressInitialHover = true;
        m_169413_();
        m_7522_(null);
        // Both collections are emptied before rebuilding, so widgets from an earlier init do not
        // keep being repositioned.
        vanillafiedSodiumOptions$widgets.clear();
        vanillafiedSodiumOptions$baseY.clear();
        // Keeps the slider's chosen but unapplied mode before the old slider is dropped, so the
        // rebuilt slider shows the same choice.
        if (vanillafiedSodiumOptions$fullscreenResolutionSlider != null) {
            vanillafiedSodiumOptions$pendingVideoMode = vanillafiedSodiumOptions$fullscreenResolutionSlider.selectedVideoMode();
        }
        vanillafiedSodiumOptions$fullscreenResolutionSlider = null;
        // Column 0 starts 155 left of f_96543_ / 2 and column 1 starts 5 right of it, each
        // OptionViewport.OPTION_WIDTH wide.
        int y = OptionViewport.CONTENT_TOP;
        int column = 0;
        int left = f_96543_ / 2 - 155;
        int right = f_96543_ / 2 + 5;
        for (OptionPage page : pages) {
            for (OptionGroup group : page.getGroups()) {
                for (Option<?> option : group.getOptions()) {
                    AbstractWidget widget;
                    // The fullscreen resolution option gets a dedicated slider instead of the
                    // generated control, but only when f_96541_ is non-null.
                    if (EmbeddiumLayoutManager.isFullscreenResolutionOption(option) && f_96541_ != null) {
                        vanillafiedSodiumOptions$fullscreenResolutionSlider = new FullscreenResolutionSliderWidget(
                                f_96541_.m_91268_(), column == 0 ? left : right, y, OptionViewport.OPTION_WIDTH, OptionViewport.ROW_HEIGHT, vanillafiedSodiumOptions$pendingVideoMode == null ? f_96541_.m_91268_().m_85436_() : vanillafiedSodiumOptions$pendingVideoMode);
                        widget = vanillafiedSodiumOptions$fullscreenResolutionSlider;
                        widget.m_257544_(Tooltip.m_257550_(Component.m_237115_("sodium_unified_video_settings.fullscreen_resolution.tooltip")));
                    } else {
                        widget = EmbeddiumLayoutManager.createWidget(option, column == 0 ? left : right, y, OptionViewport.OPTION_WIDTH, OptionViewport.ROW_HEIGHT);
                        widget.m_257544_(Tooltip.m_257550_(option.getTooltip()));
                    }
                    vanillafiedSodiumOptions$addViewportWidget(widget, y);
                    // The row advances after every second option: options one and two sit at
                    // CONTENT_TOP and option three at CONTENT_TOP + ROW_SPACING.
                    if (++column == 2) {
                        column = 0;
                        y += OptionViewport.ROW_SPACING;
                    }
                }
            }
        }
        // An odd option count leaves a half-filled row; stepping past it keeps the next element
        // off that row, so five options take three rows.
        if (column != 0) y += OptionViewport.ROW_SPACING;
        // The shader pack button spans the full content width on its own row, and only when a
        // shader mod is loaded.
        if (PlatformServices.hooks().isShaderModLoaded()) {
            Button shaders = new ViewportButtonWidget(left, y, OptionViewport.CONTENT_WIDTH, OptionViewport.ROW_HEIGHT,
                    Component.m_237115_("options.iris.shaderPackSelection"), button -> {
                if (f_96541_ == null) return;
                try {
                    // The offset is stored before switching screens, and the next render reapplies
                    // it.
                    vanillafiedSodiumOptions$shaderScrollOffset = vanillafiedSodiumOptions$scrollOffset;
                    vanillafiedSodiumOptions$restoreShaderScroll = true;
                    f_96541_.m_91152_(PlatformServices.hooks().createShaderPackScreen(this));
                } catch (ReflectiveOperationException exception) {
                    vanillafiedSodiumOptions$restoreShaderScroll = false;
                    LOGGER.warn("Unable to open the Oculus shader pack screen", exception);
                    f_96541_.m_91152_(this);
                }
            });
            vanillafiedSodiumOptions$addViewportWidget(shaders, y);
            y += OptionViewport.ROW_SPACING;
        }
        vanillafiedSodiumOptions$contentHeight = y - OptionViewport.CONTENT_TOP;
        // Re-clamps the kept offset against the new content height and places every widget.
        vanillafiedSodiumOptions$setScrollOffset(vanillafiedSodiumOptions$scrollOffset);
        SodiumGameOptions donationOptions = SodiumClientMod.options();
        Button support = Button.m_253074_(Component.m_237115_("sodium.options.buttons.donate"),
                        button -> Util.m_137581_().m_137646_("https://caffeinemc.net/donate"))
                .m_252987_(f_96543_ - 136, 6, 110, 20)
                .m_253136_();
        // Clicking writes the cleared flag to disk and then hides both buttons; if writing fails,
        // the exception is rethrown and both stay visible.
        Button hideSupport = Button.m_253074_(Component.m_237113_("x"), button -> {
                    donationOptions.notifications.hasClearedDonationButton = true;
                    try {
                        SodiumGameOptions.writeToDisk(donationOptions);
                    } catch (Exception exception) {
                        throw new IllegalStateException("Unable to save Embeddium's donation button preference", exception);
                    }
                    support.f_93624_ = false;
                    button.f_93624_ = false;
                })
                .m_252987_(f_96543_ - 24, 6, 20, 20)
                .m_253136_();
        hideSupport.m_257544_(Tooltip.m_257550_(Component.m_237115_("sodium_unified_video_settings.donation.hide")));
        // Both buttons share one visibility, taken from the stored cleared flag.
        boolean showSupport = !donationOptions.notifications.hasClearedDonationButton;
        support.f_93624_ = showSupport;
        hideSupport.f_93624_ = showSupport;
        m_142416_(support);
        m_142416_(hideSupport);
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - 28, 200, 20).m_253136_());
    }

    /**
     * Captures the slider's selection before the superclass call, so the mode survives the rebuild
     * that follows.
     */
    @Override
    public void m_6574_(Minecraft minecraft, int width, int height) {
        if (vanillafiedSodiumOptions$fullscreenResolutionSlider != null) {
            vanillafiedSodiumOptions$pendingVideoMode = vanillafiedSodiumOptions$fullscreenResolutionSlider.selectedVideoMode();
        }
        super.m_6574_(minecraft, width, height);
    }

    /**
     * Order matters: the slider applies its mode first, then Embeddium commits its changes, then
     * the GUI scale is clamped. The final call runs whenever a slider exists, because
     * clampGuiScale is only reached in that case.
     */
    @Inject(method = "close", at = @At("HEAD"), remap = true)
    private void vanillafiedSodiumOptions$applyChangesOnClose(CallbackInfo ci) {
        if (vanillafiedSodiumOptions$fullscreenResolutionSlider != null) {
            vanillafiedSodiumOptions$fullscreenResolutionSlider.applyChanges();
        }
        vanillafiedSodiumOptions$applyChanges();
        boolean guiScaleChanged = false;
        if (vanillafiedSodiumOptions$fullscreenResolutionSlider != null) {
            guiScaleChanged = vanillafiedSodiumOptions$fullscreenResolutionSlider.clampGuiScale();
        }
        if (guiScaleChanged || vanillafiedSodiumOptions$fullscreenResolutionSlider != null) {
            Minecraft.m_91087_().f_91066_.m_92169_();
        }
    }

    /**
     * Records the base y, places the widget at the current offset, shows it only if it meets the
     * viewport, and registers it as both a scrolling widget and a child.
     */
    @Unique private void vanillafiedSodiumOptions$addViewportWidget(AbstractWidget widget, int baseY) {
        vanillafiedSodiumOptions$baseY.put(widget, baseY);
        widget.m_253211_(baseY - vanillafiedSodiumOptions$scrollOffset);
        widget.f_93624_ = OptionViewport.intersects(widget.m_252907_(), widget.m_93694_());
        vanillafiedSodiumOptions$widgets.add(widget);
        m_142416_(widget);
        FancyMenuCompat.synchronizeInitialHover(widget);
    }

    /**
     * Each event moves exactly one SCROLL_STEP whatever its magnitude, and a positive amount
     * lowers the offset. It reports true only if the offset changed, so at offset 0 with amount 1
     * the clamped result is unchanged and the event falls through.
     */
    @Unique private boolean sodiumUnified$handleMouseScrolled(double mouseX, double mouseY, double amount) {
        if (amount == 0.0D || !OptionViewport.contains(mouseY)) return false;
        int next = vanillafiedSodiumOptions$scrollOffset - (int) Math.signum(amount) * OptionViewport.SCROLL_STEP;
        int before = vanillafiedSodiumOptions$scrollOffset;
        vanillafiedSodiumOptions$setScrollOffset(next);
        return before != vanillafiedSodiumOptions$scrollOffset;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        // Scrollbar handling gets the first chance at this event, and the superclass receives it
        // only when that returns false.
        return sodiumUnified$handleMouseScrolled(mouseX, mouseY, amount) || super.m_6050_(mouseX, mouseY, amount);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return sodiumUnified$handleMouseClicked(mouseX, mouseY, button) || super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return sodiumUnified$handleMouseDragged(mouseX, mouseY, button, deltaX, deltaY)
                || super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return sodiumUnified$handleMouseReleased(mouseX, mouseY, button) || super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * A left click on the track outside the thumb centres the thumb on the cursor and jumps there.
     * A click on the thumb only records the grab point. Either way a drag starts.
     */
    @Unique private boolean sodiumUnified$handleMouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && vanillafiedSodiumOptions$isScrollbarHit(mouseX, mouseY)) {
            int thumbY = vanillafiedSodiumOptions$thumbY();
            int thumbBottom = thumbY + vanillafiedSodiumOptions$thumbHeight();
            vanillafiedSodiumOptions$draggingScrollbar = true;
            if (mouseY < thumbY || mouseY >= thumbBottom) {
                vanillafiedSodiumOptions$scrollbarGrabOffset = vanillafiedSodiumOptions$thumbHeight() / 2;
                vanillafiedSodiumOptions$setScrollFromThumbTop((int) mouseY - vanillafiedSodiumOptions$scrollbarGrabOffset);
            } else {
                vanillafiedSodiumOptions$scrollbarGrabOffset = (int) mouseY - thumbY;
            }
            return true;
        }
        return false;
    }

    /**
     * Consumes left-button drags only while a scrollbar drag is active, mapping the cursor back to
     * a thumb top.
     */
    @Unique private boolean sodiumUnified$handleMouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == 0 && vanillafiedSodiumOptions$draggingScrollbar) {
            vanillafiedSodiumOptions$setScrollFromThumbTop((int) mouseY - vanillafiedSodiumOptions$scrollbarGrabOffset);
            return true;
        }
        return false;
    }

    /**
     * Ends a scrollbar drag on left-button release and consumes that release.
     */
    @Unique private boolean sodiumUnified$handleMouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0 && vanillafiedSodiumOptions$draggingScrollbar) {
            vanillafiedSodiumOptions$draggingScrollbar = false;
            return true;
        }
        return false;
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = true)
    private void vanillafiedSodiumOptions$renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Restoring here rather than in init means the saved offset is applied after the screen
        // has been rebuilt on return.
        if (vanillafiedSodiumOptions$restoreShaderScroll) {
            vanillafiedSodiumOptions$setScrollOffset(vanillafiedSodiumOptions$shaderScrollOffset);
            vanillafiedSodiumOptions$restoreShaderScroll = false;
        }
        int drawMouseX = vanillafiedSodiumOptions$suppressInitialHover ? -1 : mouseX;
        int drawMouseY = vanillafiedSodiumOptions$suppressInitialHover ? -1 : mouseY;
        // Draws Screen.f_279548_ tiled across the whole screen at 0.25 tint, then a darker 0.1
        // band from y 30 with height f_96544_ - 64. Black 2-pixel lines are added at y 29 and at
        // f_96544_ - 35.
        graphics.m_280246_(0.25F, 0.25F, 0.25F, 1.0F);
        graphics.m_280163_(Screen.f_279548_, 0, 0, 0.0F, 0.0F, f_96543_, f_96544_, 32, 32);
        graphics.m_280246_(0.1F, 0.1F, 0.1F, 1.0F);
        graphics.m_280163_(Screen.f_279548_, 0, 30, 0.0F, 0.0F, f_96543_, f_96544_ - 64, 32, 32);
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.m_280509_(0, 29, f_96543_, 31, 0xFF000000);
        graphics.m_280509_(0, f_96544_ - 35, f_96543_, f_96544_ - 33, 0xFF000000);
        // Calls the superclass render with the possibly suppressed mouse position instead of the
        // cancelled original body.
        super.m_88315_(graphics, drawMouseX, drawMouseY, delta);
        vanillafiedSodiumOptions$suppressInitialHover = false;
        graphics.m_280653_(f_96547_, Component.m_237115_("sodium_unified_video_settings.title"), f_96543_ / 2, 10, 0xFFFFFFFF);
        // The scrollbar is drawn only when content overflows: a black 6-pixel track from y 32 to
        // f_96544_ - 36 at f_96543_ / 2 + 156, with a grey thumb and a lighter inset one pixel
        // narrower and shorter.
        if (vanillafiedSodiumOptions$maximumScroll() > 0) {
            int y = vanillafiedSodiumOptions$thumbY(), h = vanillafiedSodiumOptions$thumbHeight(), x = f_96543_ / 2 + 156;
            graphics.m_280509_(x, 32, x + 6, f_96544_ - 36, 0xFF000000);
            graphics.m_280509_(x, y, x + 6, y + h, 0xFF808080);
            graphics.m_280509_(x, y, x + 5, y + h - 1, 0xFFC0C0C0);
        }
        // The original screen rendering is replaced entirely
        ci.cancel();
    }

    /**
     * Clamps to 0..maximumScroll, moves each widget to its base y minus the offset and shows it
     * only if it meets the viewport. If m_7222_() returns a widget that was just hidden,
     * m_7522_(null) is called.
     */
    @Unique private void vanillafiedSodiumOptions$setScrollOffset(int offset) {
        int scroll = Math.max(0, Math.min(vanillafiedSodiumOptions$maximumScroll(), offset));
        vanillafiedSodiumOptions$scrollOffset = scroll;
        for (AbstractWidget widget : vanillafiedSodiumOptions$widgets) {
            widget.m_253211_(vanillafiedSodiumOptions$baseY.get(widget) - scroll);
            widget.f_93624_ = OptionViewport.intersects(widget.m_252907_(), widget.m_93694_());
            if (!widget.f_93624_ && m_7222_() == widget) m_7522_(null);
        }
    }

    /**
     * Maps a thumb top to an offset in proportion along the travel. With f_96544_ 240 and content
     * 340, the thumb is 86 and the travel 86, so a top of 75 gives relative 43 and offset round(43
     * * 170 / 86) = 85. A travel of zero or less leaves the offset unchanged.
     */
    @Unique private void vanillafiedSodiumOptions$setScrollFromThumbTop(int thumbTop) {
        int travel = f_96544_ - 68 - vanillafiedSodiumOptions$thumbHeight();
        if (travel <= 0) return;
        int relative = Math.max(0, Math.min(travel, thumbTop - 32));
        vanillafiedSodiumOptions$setScrollOffset(Math.round((float) relative * vanillafiedSodiumOptions$maximumScroll() / travel));
    }

    /**
     * Content height beyond the f_96544_ - 70 viewport, never negative: content 340 with f_96544_
     * 240 gives 340 - 170 = 170.
     */
    @Unique private int vanillafiedSodiumOptions$maximumScroll() {
        return Math.max(0, vanillafiedSodiumOptions$contentHeight - (f_96544_ - 70));
    }

    /**
     * Thumb length is track times viewport over content, clamped to at least 32 and otherwise at
     * most track - 8. The 32 minimum wins on a short track, and empty content fills the whole
     * track.
     */
    @Unique private int vanillafiedSodiumOptions$thumbHeight() {
        if (vanillafiedSodiumOptions$contentHeight <= 0) return f_96544_ - 68;
        int track = f_96544_ - 68;
        int viewport = f_96544_ - 70;
        int calculated = track * viewport / vanillafiedSodiumOptions$contentHeight;
        return Math.max(32, Math.min(track - 8, calculated));
    }

    /**
     * Integer inverse of setScrollFromThumbTop: offset 85 of 170 over a travel of 86 gives 32 + 43
     * = 75.
     */
    @Unique private int vanillafiedSodiumOptions$thumbY() {
        int maxScroll = vanillafiedSodiumOptions$maximumScroll();
        int travel = f_96544_ - 68 - vanillafiedSodiumOptions$thumbHeight();
        return 32 + (maxScroll == 0 ? 0 : travel * vanillafiedSodiumOptions$scrollOffset / maxScroll);
    }

    /**
     * The hit zone runs from 4 pixels left of the bar to 12 pixels right of its left edge, wider
     * than the 6-pixel bar, and is active only while there is something to scroll.
     */
    @Unique private boolean vanillafiedSodiumOptions$isScrollbarHit(double mouseX, double mouseY) {
        int x = f_96543_ / 2 + 156;
        return vanillafiedSodiumOptions$maximumScroll() > 0 && mouseX >= x - 4 && mouseX <= x + 12 && mouseY >= 32 && mouseY < f_96544_ - 36;
    }
}
