/*
 * Lets screens test for a connected network before a request and show the standard no-network
 * toast when there is none.
 */
package com.beldalia.commodity.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.beldalia.R;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void showNetworkError(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.no_network_message), Toast.LENGTH_SHORT).show();
    }
}
