/*
 * Holds the values of one record: many String fields, two boolean flags, two lists of nested
 * beans, a list of Strings and a XiangQingWebUrl object. The fields are public and all but is_shui
 * have getter and setter pairs, so most values can be reached either way. Nothing is computed or
 * checked here: each setter stores its argument as given, and each getter returns the stored value
 * or reference. Unset String, list and object fields read as null, and unset booleans read as
 * false.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.util.List;

public class ProjectDetailVO {

    /**
     * The String fields from id through content_yongjin are independent; no setter updates another
     * field, so the caller must set related values together.
     */
    public String id;
    public String type;
    public String name;
    public String guo_id_name;
    public String sheng_id_name;
    public String shi_id_name;
    public String price_id_name;
    public String area_id_name;
    public String cate_id_name;
    /**
     * commission_a and commission_b are Strings, not numbers, so numeric use requires parsing and
     * handling of null or malformed text.
     */
    public String commission_a;
    public String commission_b;
    /**
     * coordinates is a single String that is not parsed here, so the caller must split it into
     * parts if needed.
     */
    public String coordinates;
    public String content;
    public String content_yongjin;
    /**
     * is_collect defaults to false, so a record that never sets it reads as false rather than
     * unknown.
     */
    public boolean is_collect;
    /**
     * The four share fields are stored separately with no defaults, and any of them can be null on
     * its own.
     */
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImg;

    /**
     * imgArr, lableArr and attribute stay null until set, so callers must null-check before
     * iterating; an empty list and a null list are different states.
     */
    public List<ImgArrBean> imgArr;
    public List<String> lableArr;
    public List<AttributeBean> attribute;
    /**
     * contentUrl holds a XiangQingWebUrl reference that is null until set; this class does not
     * inspect its contents.
     */
    public XiangQingWebUrl contentUrl;


    public String im_price_name;
    public String im_guo_id_name;
    public String species_id_name;


    /**
     * qixian and lilv are Strings like the other values, so any numeric calculation must parse
     * them first.
     */
    public String qixian;
    public String lilv;

    public String edu;

    public String liuxue_price_a_title;
    public String liuxue_price_b_title;

    /**
     * is_shui has no getter or setter, so code must use the field directly; it starts false.
     */
    public boolean is_shui;

    public String getLiuxue_price_a_title() {
        return liuxue_price_a_title;
    }

    public void setLiuxue_price_a_title(String liuxue_price_a_title) {
        this.liuxue_price_a_title = liuxue_price_a_title;
    }

    public String getLiuxue_price_b_title() {
        return liuxue_price_b_title;
    }

    public void setLiuxue_price_b_title(String liuxue_price_b_title) {
        this.liuxue_price_b_title = liuxue_price_b_title;
    }

    public String getIm_price_name() {
        return im_price_name;
    }

    public void setIm_price_name(String im_price_name) {
        this.im_price_name = im_price_name;
    }

    public XiangQingWebUrl getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(XiangQingWebUrl contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getLilv() {
        return lilv;
    }

    public void setLilv(String lilv) {
        this.lilv = lilv;
    }

    public String getQixian() {
        return qixian;
    }

    public void setQixian(String qixian) {
        this.qixian = qixian;
    }

    public String getSpecies_id_name() {
        return species_id_name;
    }

    public void setSpecies_id_name(String species_id_name) {
        this.species_id_name = species_id_name;
    }

    public String getIm_guo_id_name() {
        return im_guo_id_name;
    }

    public void setIm_guo_id_name(String im_guo_id_name) {
        this.im_guo_id_name = im_guo_id_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuo_id_name() {
        return guo_id_name;
    }

    public void setGuo_id_name(String guo_id_name) {
        this.guo_id_name = guo_id_name;
    }

    public String getSheng_id_name() {
        return sheng_id_name;
    }

    public void setSheng_id_name(String sheng_id_name) {
        this.sheng_id_name = sheng_id_name;
    }

    public String getShi_id_name() {
        return shi_id_name;
    }

    public void setShi_id_name(String shi_id_name) {
        this.shi_id_name = shi_id_name;
    }

    public String getPrice_id_name() {
        return price_id_name;
    }

    public void setPrice_id_name(String price_id_name) {
        this.price_id_name = price_id_name;
    }

    public String getArea_id_name() {
        return area_id_name;
    }

    public void setArea_id_name(String area_id_name) {
        this.area_id_name = area_id_name;
    }

    public String getCate_id_name() {
        return cate_id_name;
    }

    public void setCate_id_name(String cate_id_name) {
        this.cate_id_name = cate_id_name;
    }

    public String getCommission_a() {
        return commission_a;
    }

    public void setCommission_a(String commission_a) {
        this.commission_a = commission_a;
    }

    public String getCommission_b() {
        return commission_b;
    }

    public void setCommission_b(String commission_b) {
        this.commission_b = commission_b;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_yongjin() {
        return content_yongjin;
    }

    public void setContent_yongjin(String content_yongjin) {
        this.content_yongjin = content_yongjin;
    }

    /**
     * The boolean getter adds the is prefix to the field name is_collect, giving isIs_collect;
     * JavaBeans introspection maps it back to the property is_collect.
     */
    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this object.
     */
    public List<ImgArrBean> getImgArr() {
        return imgArr;
    }

    /**
     * Stores the given list reference as it is, so later changes to the caller's list show up
     * here; passing null clears the field.
     */
    public void setImgArr(List<ImgArrBean> imgArr) {
        this.imgArr = imgArr;
    }

    public List<String> getLableArr() {
        return lableArr;
    }

    public void setLableArr(List<String> lableArr) {
        this.lableArr = lableArr;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<AttributeBean> attribute) {
        this.attribute = attribute;
    }


    /**
     * A static nested class, so instances need no enclosing ProjectDetailVO. It holds id and
     * path_sm in private fields reachable only through accessors.
     */
    public static class ImgArrBean {

        private String id;
        private String path_sm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath_sm() {
            return path_sm;
        }

        public void setPath_sm(String path_sm) {
            this.path_sm = path_sm;
        }
    }

    /**
     * A static nested class holding a title and a content String in private fields, each with its
     * own getter and setter and null until set.
     */
    public static class AttributeBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
