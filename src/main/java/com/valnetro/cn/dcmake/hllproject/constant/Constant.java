/*
 * Static string and int constants read elsewhere, with no state or logic.
 */
package com.valnetro.cn.dcmake.hllproject.constant;

public class Constant {

    public static final String QB_VERSION = "qb_version";

    // AppKey & RedirectUrl
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    public static final String UserInfo = "user_info_valnetro_information";

    public static final String SHIYONG_TIAOKUAN = "shiyong_tiaokuan";
    public static final String FALV_SHENGMING = "falv_shengming";

    public static final String HAI_BAO_FIRST = "hai_bao_first"; //海报模版 第一个位置的值

    public static final String RamdomKey = "YOUR_RANDOM_KEY";

    // 请求登录
    public static final int REQUEST_LOGIN = 123111789;

    /**
     * Matches exactly eleven digits starting with 1, such as "13800000000"; longer or shorter
     * input fails.
     */
    public static final String regex_phone = "^(1\\d{10})$";
    /**
     * Six to eighteen letters or digits, rejected when all digits or all letters: "abc123" passes,
     * "123456" fails.
     */
    public static final String regex_login = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";
    /**
     * Stricter than regex_phone because the second digit must be 3, 4, 5, 7 or 8, so "16000000000"
     * fails.
     */
    public static final String REGEX_MOBILE = "^1[34578](\\d{9})$";
    /**
     * 输入名字的正则表达式
     */
    public static final String REGEX_NAME = "^[\u4e00-\u9fa5]+$";
    /**
     * 普通包含“-_”的正则表达式
     */
    public static final String REGEX_COMMON = "[a-zA-Z0-9\u4E00-\u9FA5\\p{P}]+$";



}
