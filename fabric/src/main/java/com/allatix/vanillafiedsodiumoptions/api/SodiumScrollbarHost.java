/*
 * Declares mouse scroll, click, drag and release handlers under sodiumUnified$ names, each taking
 * cursor coordinates and returning a boolean result to the caller.
 */
package com.allatix.vanillafiedsodiumoptions.api;

public interface SodiumScrollbarHost {
    boolean sodiumUnified$handleMouseScrolled(double mouseX, double mouseY, double amount);

    boolean sodiumUnified$handleMouseClicked(double mouseX, double mouseY, int button);

    boolean sodiumUnified$handleMouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY);

    boolean sodiumUnified$handleMouseReleased(double mouseX, double mouseY, int button);
}
