/*
 * Splash view: one navigateNext callback that moves the app past the launch screen.
 */
package com.beldalia.commodity.ui.view;

public interface SplashView extends BaseView {
    void navigateNext(boolean isReloadRequired);
}
