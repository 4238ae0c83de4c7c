/*
 * Waits 500 ms, then calls the view's navigateNext with the login flag passed to setLoading.
 */
package com.beldalia.commodity.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.beldalia.commodity.ui.view.SplashView;

public class DelayedProgressPresenter extends BasePresenter<SplashView> {
    public void setLoading(final boolean isLoggedIn) {
        try {
            // The main looper makes run() execute on the UI thread, and the catch covers only the
            // posting, not run() itself.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getView().navigateNext(isLoggedIn);
                }
            }, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
