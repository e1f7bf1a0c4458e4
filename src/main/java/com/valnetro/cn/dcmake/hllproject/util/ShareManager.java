package com.valnetro.cn.dcmake.hllproject.util;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valnetro.cn.dcmake.hllproject.listener.IShareCallBack;

/**
 * Shares a link or an image through the share service.
 */
public class ShareManager {

    /** Shares a link card; after a successful share cb (may be null) gets addMoney(). */
    public static void shareLiveShare(Activity a, String url, String imgUrl, String title, String content,
                                      SHARE_MEDIA platform, final IShareCallBack cb) {
        UMShareAPI.get(a).share(platform, url, title, content, imgUrl, new UMShareAPI.ShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (cb != null) {
                    cb.addMoney();
                }
            }
        });
    }

    /** Shares the image at imageUrl alone. */
    public static void shareLiveShareImage(Activity a, String imageUrl, SHARE_MEDIA platform) {
        UMShareAPI.get(a).share(platform, null, null, null, imageUrl, null);
    }
}
