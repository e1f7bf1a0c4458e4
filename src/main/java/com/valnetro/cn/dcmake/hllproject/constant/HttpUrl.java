/*
 * Builds every endpoint URL once, when the class is initialized, by appending a path to a base
 * address. The static block picks BASE_URL and IMAGE_BASE_URL from JVM system properties, falling
 * back to built-in defaults, and each endpoint constant below is then concatenated from BASE_URL
 * in source order. BASE_URL is not final, so none of these strings is a compile-time constant.
 * Each is computed at class load, and later changes to BASE_URL or state never reach them.
 */
package com.valnetro.cn.dcmake.hllproject.constant;

/**
 * Names are case-sensitive: change_passWord ("index/modifypwd.html") and change_password
 * ("user/xiugaimima.html") are separate fields with separate paths.
 */
public class HttpUrl {


    public static String PingCe_ServerUrl;
    public static String URL_Evaluate;

    public static String RESOURCE_BASE_URL;


    /**
     * Read only once, inside the static block. Any value other than 1 skips the assignments and
     * leaves BASE_URL null, and string concatenation then gives every endpoint a literal "null"
     * prefix, as in "nulllogin/setlogin.html". Setting state after the class has loaded has no
     * effect.
     */
    public static int state = 1;
    public static String BASE_URL;
    /**
     * No endpoint in this class is built from it. Unlike BASE_URL, its default has no trailing
     * slash, so code joining image paths to it must add the separator.
     */
    public static String IMAGE_BASE_URL;

    static {
        // This block must stay above the endpoint fields: static initializers run in source order,
        // so a field declared before it would be built while BASE_URL is still null.
        if(state == 1)
        {
            // System.getProperty returns the second argument when the property is unset, so
            // starting the JVM with -DBASE_URL=... redirects every endpoint without code changes,
            // provided the value also ends in a slash.
            BASE_URL = System.getProperty("BASE_URL", "https://api.housing.example/");
            // The same lookup for the image host, keyed by the property name IMAGE_BASE_URL.
            IMAGE_BASE_URL = System.getProperty("IMAGE_BASE_URL", "https://img.housing.example");
        }
    }

    /**
     * 手机登录
     */
    public static final String login_user = BASE_URL + "login/setlogin.html";

    /**
     * 修改密码
     */
    public static final String change_passWord = BASE_URL + "index/modifypwd.html";

    /**
     * 获取手机列表
     */
    public static final String user_phoneList = BASE_URL + "user/index.html";

    /**
     * 获取短信验证码
     */
    public static final String get_verifycode = BASE_URL + "login/sendsms.html";

    /**
     * 注册提交
     */
    public static final String register = BASE_URL + "login/dosign.html";

    /**
     * 获取 客户列表
     */
    public static final String customer_list = BASE_URL + "client/index.html";

    /**
     * 添加我的客户
     */
    public static final String add_customer = BASE_URL + "client/store.html";


    /**
     * 客户详情
     */
    public static final String customer_detail = BASE_URL + "client/info.html";

    /**
     * 客户删除
     */
    public static final String customer_delete = BASE_URL + "client/del.html";



    /**
     * 客户修改
     */
    public static final String customer_update = BASE_URL + "client/modify.html";

    /**
     * 推荐列表
     */
    public static final String tujian_list = BASE_URL + "recommend/index.html";

    /**
     * 项目 分类列表
     */
    public static final String project_category = BASE_URL + "project/nav.html";
    /**
     * Differs from project_category only in its path, "navb" instead of "nav", so both endpoints
     * exist side by side under the same base.
     */
    public static final String project_category2 = BASE_URL + "project/navb.html"; //分类新模式 没有添加推荐


    /**
     * 修改手机号码
     */
    public static final String update_account = BASE_URL + "user/savephone.html";

    /**
     * 忘记密码
     */
    public static final String forget_password = BASE_URL + "login/savepwd.html";

    /**
     * 个人信息
     */
    public static final String person_information = BASE_URL + "user/info.html";

    /**
     * 上传图片
     */
    public static final String upload_file = BASE_URL + "ajax/uploadfiles.html";

    /**
     * 个人信息 修改
     */
    public static final String information_update = BASE_URL + "user/modify.html";

    /**
     * 获取用户佣金总数  我的收益里面
     */
    public static final String my_yongjin_count = BASE_URL + "wallet/getinfo.html";

    /**
     * 佣金list
     */
    public static final String yongjing_list = BASE_URL + "wallet/index.html";

    /**
     * 可提现 佣金list
     */
    public static final String yongjing_tixian_list = BASE_URL + "wallet/xzindex.html";

    /**
     *认证信息获取
     */
    public static final String get_renzheng_information = BASE_URL + "realname/info.html";


    /**
     *认证信息提交
     */
    public static final String renzheng_submit = BASE_URL + "realname/modify.html";

    /**
     *获取银行卡信息
     */
    public static final String get_bank_information = BASE_URL + "bank/info.html";


    /**
     *绑定银行卡
     */
    public static final String bind_bank_card = BASE_URL + "bank/store.html";

    /**
     *提现记录
     */
    public static final String tixian_list = BASE_URL + "wallet/txlist.html";
    /**
     * Resolves to the same URL as yongjing_tixian_list, since both append "wallet/xzindex.html";
     * editing one field's path leaves the other unchanged.
     */
    public static final String tixian_yongjing_list = BASE_URL + "wallet/xzindex.html"; //提现页面 佣金列表

    /**
     * 提交提现申请
     */
    public static final String tixian_submit = BASE_URL + "wallet/tixian.html";

    /**
     * 分享佣金规则
     */
    public static final String share_rule = BASE_URL + "article/message.html";


    /**
     * 我的下载 fragment
     */
    public static final String my_download_list = BASE_URL + "collectfile/index.html";

    /**
     * 汇率查询
     */
    public static final String huilv_query_list = BASE_URL + "index/gethuilv.html";


    /**
     * 附件页面的文件 文件详情 可点击下载
     */
    public static final String fujian_list_download = BASE_URL + "collectfile/detail.html";

    /**
     * 取消收藏 附件
     */
    public static final String fujian_delete = BASE_URL + "collectfile/del.html";

    /**
     * 贷款计算
     */
    public static final String daikuan_jisuan = BASE_URL + "index/jisuan.html";


    /**
     *  首页 顶部图片
     */
    public static final String home_top_pic = BASE_URL + "img/topimg.html";


    /**
     * 首页轮播统计
     */
    public static final String home_tongji = BASE_URL + "index/ggp.html";

    /**
     * 首页轮播推荐
     */
    public static final String home_tuijian = BASE_URL + "project/itemlist.html";


    /**
     * 首页项目分类
     */
    public static final String category_select = BASE_URL + "tages/index.html";

    /**
     * 项目列表
     */
    public static final String project_list = BASE_URL + "project/index.html";

    /**
     *项目详情
     */
    public static final String project_detail = BASE_URL + "project/infos.html";

    /**
     * 收藏接口
     */
    public static final String project_collect = BASE_URL + "user/collect.html";

    /**
     *读取 推荐楼盘给用户
     */
    public static final String project_tuijian_house = BASE_URL + "project/tuijian.html";


    /**
     * 项目 附件 List
     */
    public static final String project_fujian_list = BASE_URL + "projectfiles/index.html";

    /**
     * 收藏附件
     */
    public static final String file_collect = BASE_URL + "collectfile/collect.html";

    /**
     *问答list
     */
    public static final String wenda_list = BASE_URL + "question/index.html";

    /**
     *成交案例list
     */
    public static final String success_anli_list = BASE_URL + "projectanli/index.html";

    /**
     *提交问题
     */
    public static final String submit_question = BASE_URL + "question/store.html";

    /**
     *推荐楼盘详情
     */
    public static final String tuijian_xiangqing = BASE_URL + "recommend/info.html";


    /**
     *维护人员列表
     */
    public static final String weihuzu_members = BASE_URL + "recommend/users.html";

    /**
     *维护record 列表
     */
    public static final String weihu_recordList = BASE_URL + "trace/index.html";


    /**
     *维护附件 列表
     */
    public static final String weihu_fujian_list = BASE_URL + "recommend/file.html";


    /**
     * 上传附件 模块
     */
    public static final String upload_fujian = BASE_URL + "recommend/storefile.html";


    /**
     *添加跟进
     */
    public static final String add_genjin = BASE_URL + "trace/store.html";


    /**
     *推荐给B端
     */
    public static final String tuijianb_kehu = BASE_URL + "recommend/store.html";


    /**
     *我的项目
     */
    public static final String wode_project = BASE_URL + "project/myitem.html";


    /**
     *项目跟进 我的客户、
     */
    public static final String project_kehu_list = BASE_URL + "user/kehu.html";

    /**
     *项目跟进 维护组
     */
    public static final String project_weihu_list = BASE_URL + "recommend/weihuzu.html";


    /**
     *密码修改
     */
    public static final String change_password = BASE_URL + "user/xiugaimima.html";


    /**
     *公文公报
     */
    public static final String gong_wen_gong_gao = BASE_URL + "index/huodong.html";

    /**
     *分享外房汇
     */
    public static final String share_valnetro = BASE_URL + "index/fenxiangapp.html";

    /**
     *邀请注册
     */
    public static final String yaoqing_zhuce = BASE_URL + "user/yqzc.html";

    /**
     *从分享 获取赚钱页面
     */
    public static final String share_money = BASE_URL + "article/index.html";

    /**
     *首页 消息小红点
     */
    public static final String home_message_redpoint = BASE_URL + "index/message.html";

    /**
     *站内信 消息列表
     */
    public static final String home_message_list = BASE_URL + "message/index.html";


    /**
     *站内信 已读消息 强求
     */
    public static final String set_msg_read = BASE_URL + "message/setstate.html";


    /**
     *启动页面 图片
     */
    public static final String splash_pic = BASE_URL + "index/start.html";

    /**
     *租房列表 点击租房、租赁、海外服务 【同一个接口】
     */
    public static final String zulin_list = BASE_URL + "project/zulins.html";


    /**
     *极光别名注册
     */
    public static final String register_jiguang = BASE_URL + "user/registration.html";


    /**
     *分享完成 回调
     */
    public static final String share_add_money = BASE_URL + "user/huidiao.html";

    /**
     *更新版本
     */
    public static final String update_version = BASE_URL + "index/versions.html";


    /**
     *培训视频 list
     */
    public static final String peixun_list = BASE_URL + "projectfiles/peixun.html";

    /**
     *电子名片获取
     */
    public static final String picture_mingpian = BASE_URL + "user/mingpian.html";

    /**
     *在线反馈
     */
    public static final String online_feeback_address = BASE_URL + "user/fankui.html";

    /**
     *系统消息 list
     */
    public static final String xitong_xiaoxi_list = BASE_URL + "article/xitong.html";

    /*
    * 首页图标跳转【项目、楼盘】
    */
    public static final String tuijian_leixing = BASE_URL + "index/leixing.html";
    /**
     * Separate from online_feeback_address, which targets "user/fankui.html"; the two feedback
     * fields point at different paths, so check which one a screen uses before changing either.
     */
    public static final String feed_back = BASE_URL + "user/zaixianfankui.html";//在线反馈

    public static final String haibao_template = BASE_URL + "poster/list.html";//海报模版
    public static final String haibao_make = BASE_URL + "poster/make.html";//生成海报

}
