/*
 * generateShortUrl builds the link synchronously and logs it, but hands it to the callback through
 * Branch.post, so the listener runs later on the main thread; null keys or values are left off the
 * query, and a null linkProperties or metadata adds nothing.
 */
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

/**
 * Stand-in for the Branch SDK's shareable content (io.branch.indexing.BranchUniversalObject). The
 * short link is made on the device: Branch.LINK_BASE with the link properties ("~channel",
 * "~feature", "~campaign") and every custom metadata pair in its query, which
 * Branch.initSession reads back.
 */
public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE {
        PUBLIC,
        PRIVATE
    }

    private String canonicalIdentifier;
    private String title;
    private String description;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private CONTENT_INDEX_MODE localIndexMode = CONTENT_INDEX_MODE.PUBLIC;
    private ContentMetadata metadata = new ContentMetadata();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE localIndexMode) {
        this.localIndexMode = localIndexMode;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties, final Branch.BranchLinkCreateListener callback) {
        Uri.Builder builder = Uri.parse(Branch.LINK_BASE).buildUpon();
        if (linkProperties != null) {
            appendIfSet(builder, "~channel", linkProperties.getChannel());
            appendIfSet(builder, "~feature", linkProperties.getFeature());
            appendIfSet(builder, "~campaign", linkProperties.getCampaign());
        }
        if (metadata != null) {
            for (Map.Entry<String, String> entry : metadata.getCustomMetadata().entrySet())
                appendIfSet(builder, entry.getKey(), entry.getValue());
        }
        final String url = builder.build().toString();
        Branch.log("generateShortUrl " + canonicalIdentifier + " -> " + url);
        if (callback != null) {
            Branch.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLinkCreate(url, null);
                }
            });
        }
    }

    private static void appendIfSet(Uri.Builder builder, String key, String value) {
        if (key != null && value != null)
            builder.appendQueryParameter(key, value);
    }
}
