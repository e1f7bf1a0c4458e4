// Stand-in for the Umeng share SDK's UMShareAPI: a plain share that records what was shared and reports success.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The share service. No other app is involved: a share is recorded and succeeds at once. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /** One share: where to, and what. Fields may be null (an image-only share has no url, title or text). */
    public static class Share {
        public final SHARE_MEDIA platform;
        /** Link shared. */
        public final String url;
        /** Title of the link. */
        public final String title;
        /** Text of the share. */
        public final String text;
        /** Address of the shared or thumbnail image. */
        public final String image;

        Share(SHARE_MEDIA platform, String url, String title, String text, String image) {
            this.platform = platform;
            this.url = url;
            this.title = title;
            this.text = text;
            this.image = image;
        }
    }

    /** Told the outcome of a share. */
    public interface ShareListener {
        /** The share to platform succeeded. */
        void onResult(SHARE_MEDIA platform);
    }

    private Share mLastShare;

    private UMShareAPI() {
    }

    /** The share service (one per process). */
    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Shares to platform: records it as the last share, then tells listener (may be null) of success, on the calling thread. */
    public void share(SHARE_MEDIA platform, String url, String title, String text, String image, ShareListener listener) {
        mLastShare = new Share(platform, url, title, text, image);
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    /** The last share made in this process, or null. */
    public Share getLastShare() {
        return mLastShare;
    }

    /** Result of a share app returning to the activity; the plain share has none to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
