/*
 * Contract every screen view shares: show an error message and toggle progress.
 */
package com.beldalia.commodity.ui.view;

import android.content.Context;

public interface BaseView {

    void showError(String message);

    void toggleProgress(Context context, boolean show, String message);
}
