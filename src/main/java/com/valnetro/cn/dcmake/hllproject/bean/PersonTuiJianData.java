/*
 * Holds seven String fields (age, content, name, number, phone, sex and wechat) and a list of
 * ListBean entries. Every field is a String, age and number included, so no number parsing happens
 * here. It implements Serializable, so the whole object can travel as one Intent or Bundle extra.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.io.Serializable;
import java.util.List;

public class PersonTuiJianData implements Serializable {
    public String age;
    public String content;
    public String name;
    public String number;
    public String phone;
    public String sex;
    public String wechat;
    public List<ListBean> list;

    public String getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getWechat() {
        return wechat;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * This class must stay Serializable too, as must the List that holds it. Otherwise serializing
     * the outer object fails with NotSerializableException.
     */
    public static class ListBean implements Serializable {
        public String id;
        public String add_time;
        public String item_id_name;
        public String item_id_type;
        public String state;
        public String state_name;
        public String type_name;

        public String getAdd_time() {
            return add_time;
        }

        public String getItem_id_name() {
            return item_id_name;
        }

        public String getItem_id_type() {
            return item_id_type;
        }

        public String getState() {
            return state;
        }

        public String getState_name() {
            return state_name;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
