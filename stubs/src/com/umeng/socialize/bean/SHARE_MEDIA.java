// Stand-in for the Umeng share SDK's SHARE_MEDIA (only what this app calls).
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
