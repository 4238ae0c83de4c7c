package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Branch deep-link SDK (io.branch.referral.Branch), whose cloud no machine here
 * reaches. A link it makes (BranchUniversalObject.generateShortUrl) carries its data in its own
 * query string under LINK_BASE; initSession reads such a link back from the intent data and
 * answers with those values and "+clicked_branch_link": true. Any other data, or none, answers
 * "+clicked_branch_link": false. Answers are posted to the main thread, as the SDK answers later.
 */
public class Branch {
    /** Scheme and host of the links this stand-in makes and recognises. */
    public static final String LINK_BASE = "https://app.link/";
    private static final String TAG = "BranchStandIn";

    private static Branch instance;
    private static boolean logging;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static void enableLogging() {
        logging = true;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject params = new JSONObject();
        try {
            Uri link = Uri.parse(LINK_BASE);
            boolean clicked = data != null && data.isHierarchical()
                    && link.getScheme().equalsIgnoreCase(String.valueOf(data.getScheme()))
                    && link.getHost().equalsIgnoreCase(String.valueOf(data.getHost()));
            if (clicked) {
                for (String name : data.getQueryParameterNames())
                    params.put(name, data.getQueryParameter(name));
            }
            params.put("+clicked_branch_link", clicked);
        } catch (JSONException e) {
            // put only fails on a null name or a non-finite number, which a query cannot hold
            throw new IllegalStateException(e);
        }
        log("initSession " + data + " -> " + params);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitFinished(params, null);
                }
            });
        }
        return true;
    }

    /** Runs the listener call on the main thread after the caller returns. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void log(String message) {
        if (logging) Log.d(TAG, message);
    }
}
