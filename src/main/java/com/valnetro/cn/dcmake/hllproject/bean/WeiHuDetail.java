/*
 * Holds one record's detail as flat String fields plus two nested parts. weihuzu is a WeihuzuBean
 * with a boolean is_state, a title, a MessageBean and a list of image Strings. yongjin is a list
 * of YongjinBean pairs of addtime and str. The getters return these objects and lists as held, so
 * each is null if never set and callers check before iterating.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.util.List;

public class WeiHuDetail {
    public String add_time;
    public String commission;
    public String imgpath;
    public String item_id_type;
    public String item_name;
    public String name;
    public String phone;
    public String set_time;
    public String set_uid_name;
    public String sex;
    public String type_name;
    public String state;
    public String state_name;
    public WeihuzuBean weihuzu;
    public List<YongjinBean> yongjin;

    public String getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }

    public WeihuzuBean getWeihuzu() {
        return weihuzu;
    }

    public List<YongjinBean> getYongjin() {
        return yongjin;
    }

    public static class YongjinBean {
        public String addtime;
        public String str;

        public String getAddtime() {
            return addtime;
        }

        public String getStr() {
            return str;
        }
    }

    public static class WeihuzuBean {
        public boolean is_state;
        public String title;
        public MessageBean message;
        public List<String> imgArr;

        public MessageBean getMessage() {
            return message;
        }

        public List<String> getImgArr() {
            return imgArr;
        }
    }

    /**
     * Declared at the top level of WeiHuDetail, not inside WeihuzuBean, though only WeihuzuBean's
     * message field uses it. It pairs an uptime with a str.
     */
    public static class MessageBean {
        public String uptime;
        public String str;

        public String getUptime() {
            return uptime;
        }

        public String getStr() {
            return str;
        }
    }
}
