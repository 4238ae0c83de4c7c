/*
 * Removes every notification this app has posted, using the system NotificationManager obtained
 * from the given context.
 */
package com.beldalia.commodity.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {

    public static void cancelAllNotifications(Context context) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        manager.cancelAll();
    }
}
