/*
 * Declares the Retrofit interface behind NetWork.getApi(). Each method posts to one path from the
 * nested Api constants and returns an rx Observable that emits the response parsed into
 * NetWordResult. The HTTP call runs only when that Observable is subscribed. All methods except
 * getProtocol are form-encoded and take a field map, which CommonParamInterceptor folds into its
 * req field. getProtocol puts its map in the URL query, so its body is not a FormBody and the
 * interceptor leaves it as it is, with no req or user info fields.
 */
package com.yy.base.base_network.request;

import com.yy.base.base_network.NetWordResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NetWorkApi {
    /************************************* 公用api start **************************************************/

    /**
     * 注册
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.USER_REGISTE)
    Observable<NetWordResult> userRegiste(@FieldMap Map<String, String> map);

    /**
     * 登陆
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.USER_LOGIN)
    Observable<NetWordResult> userLogin(@FieldMap Map<String, String> map);

    /**
     * 获取用户信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_USER_INFO)
    Observable<NetWordResult> userGet(@FieldMap Map<String, String> map);

    /**
     * 社交游客登陆
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SOCIAL_USER_LOGIN)
    Observable<NetWordResult> socialUserLogin(@FieldMap Map<String, String> map);

    /**
     * 获取社交用户信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SOCIAL_GET_USER_INFO)
    Observable<NetWordResult> socialGetUserInfo(@FieldMap Map<String, String> map);

    /**
     * 自动登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST(Api.AUTO_LOGIN)
    Observable<NetWordResult> autoLogin(@FieldMap Map<String, String> map);

    /**
     * 社交游客自动登陆
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SOCIAL_AUTO_LOGIN)
    Observable<NetWordResult> socialAutoLogin(@FieldMap Map<String, String> map);

    /**
     * 更新用户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST(Api.UPDATE_USER)
    Observable<NetWordResult> updateUser(@FieldMap Map<String, String> map);

    /**
     * 发送消息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SEND_MESSAGE)
    Observable<NetWordResult> sendMessage(@FieldMap Map<String, String> map);

    /**
     * Shares the /go/social prefix with socialUserLogin, socialAutoLogin and socialGetUserInfo.
     * These take the same form-map shape as the /api login calls and differ from them only in
     * path.
     */
    @FormUrlEncoded
    @POST(Api.INIT_SOCIAL_CONFIG)
    Observable<NetWordResult> initSocialConfig(@FieldMap Map<String, String> map);

    /**
     * 充值
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.PAY_ORDER)
    Observable<NetWordResult> payOrder(@FieldMap Map<String, String> map);

    /**
     * feedback
     *
     * @return
     */
    @FormUrlEncoded
    @POST(Api.FEEB_BACK)
    Observable<NetWordResult> feedBack(@FieldMap Map<String, String> map);

    /**
     * 获取vip价格
     *
     * @return
     */
    @FormUrlEncoded
    @POST(Api.PAY_VIP_ITEM)
    Observable<NetWordResult> getVipItem(@FieldMap Map<String, String> map);

    /**
     * 判断vip是否过期
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.CHECK_VIP_TIME)
    Observable<NetWordResult> checkVipTime(@FieldMap Map<String, String> map);

    /**
     * 上传照片
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ADD_PHOTO)
    Observable<NetWordResult> addPhoto(@FieldMap Map<String, String> map);

    /**
     * Reads from the /api/match topic list path, beside addTopic's add path under the same prefix.
     * Any paging or filter keys the caller passes travel inside req, not as top-level form fields.
     */
    @FormUrlEncoded
    @POST(Api.TOPIC_LIST)
    Observable<NetWordResult> topicList(@FieldMap Map<String, String> map);

    /**
     * 添加活动
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ADD_TOPIC)
    Observable<NetWordResult> addTopic(@FieldMap Map<String, String> map);

    /**
     * Posts to the logout path. Like every form post, it still carries the CommonParams.userInfo()
     * fields when that map is not empty.
     */
    @FormUrlEncoded
    @POST(Api.CANCELLATION)
    Observable<NetWordResult> cancellation(@FieldMap Map<String, String> map);

    /**
     * 获取文章api
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ARTICLE)
    Observable<NetWordResult> getArticle(@FieldMap Map<String, String> map);

    /**
     * 打招呼
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SAY_HELLO)
    Observable<NetWordResult> sayHello(@FieldMap Map<String, String> map);

    /**
     * 查看谁喜欢我
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.USER_LIST_RELATION)
    Observable<NetWordResult> userRelationList(@FieldMap Map<String, String> map);

    /**
     * 关注谁或收藏谁
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.USER_ADD_RELATION)
    Observable<NetWordResult> addUserRelation(@FieldMap Map<String, String> map);

    /**
     * 获取用户列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_USER_LIST)
    Observable<NetWordResult> getUserList(@FieldMap Map<String, String> map);

    /**
     * 获取圈子
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_CIRCLE)
    Observable<NetWordResult> getCircle(@FieldMap Map<String, String> map);

    /**
     * 发布圈子
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ADD_CIRCLE)
    Observable<NetWordResult> addCircle(@FieldMap Map<String, String> map);

    /**
     * 圈子点赞
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.LAUD_CIRCLE)
    Observable<NetWordResult> laudCircle(@FieldMap Map<String, String> map);

    /**
     * 圈子评论
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_COMMENT)
    Observable<NetWordResult> getComment(@FieldMap Map<String, String> map);

    /**
     * 添加评论
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ADD_COMMENT)
    Observable<NetWordResult> addComment(@FieldMap Map<String, String> map);

    /**
     * 圈子详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_CIRCLE_DETAIL)
    Observable<NetWordResult> getCircleDetail(@FieldMap Map<String, String> map);

    /**
     * 获取动态列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SOMEONE_CIRCLE)
    Observable<NetWordResult> getSomeoneCircle(@FieldMap Map<String, String> map);

    /**
     * 获取兴趣爱好列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_HOBBY_LIST)
    Observable<NetWordResult> getHobbyList(@FieldMap Map<String, String> map);

    /**
     * 获取地址
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_ADDRESS)
    Observable<NetWordResult> getAddress(@FieldMap Map<String, String> map);

    /**
     * 添加地址
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.UPDATE_ADDRESS)
    Observable<NetWordResult> updateAddress(@FieldMap Map<String, String> map);

    /**
     * 获取商品详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.COMMODITY_DETAIL)
    Observable<NetWordResult> commodityDtail(@FieldMap Map<String, String> map);

    /**
     * 支付购物
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.PAY_SHOP)
    Observable<NetWordResult> payShop(@FieldMap Map<String, String> map);


    /**
     * 获取订单列表
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ORDER_LIST)
    Observable<NetWordResult> orderList(@FieldMap Map<String, String> map);

    /**
     * 客户端登录准备登录状态检测
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.LOGIN_TOKEN_VERIFY)
    Observable<NetWordResult> loginTokenVerify(@FieldMap Map<String, String> map);

    /**
     * 扫码成功
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.LOGIN_TOKEN_SUCCESS)
    Observable<NetWordResult> loginTokenSuccess(@FieldMap Map<String, String> map);

    /**
     * 配置
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.CONFIG_DATA)
    Observable<NetWordResult> loadConfigData(@FieldMap Map<String, String> map);
    /**
     * 配置
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.UPDATE_CONFIG_DATA)
    Observable<NetWordResult> updateConfigData(@FieldMap Map<String, String> map);

    /**
     * 验证码获取
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.CODE_GET)
    Observable<NetWordResult> codeGet(@FieldMap Map<String, String> map);

    /**
     * 验证码验证
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.CODE_VALID)
    Observable<NetWordResult> codeValid(@FieldMap Map<String, String> map);

    /**
     * banner
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_BANNER)
    Observable<NetWordResult> getBanner(@FieldMap Map<String, String> map);

    /**
     * 获取协议
     * @param map
     * @return
     */
    @POST(Api.PROTOCOL)
    Observable<NetWordResult> getProtocol(@QueryMap Map<String, String> map);

    /**
     * 保存手机号
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.INPUT_PHONE)
    Observable<NetWordResult> inputPhone(@FieldMap Map<String, String> map);

    /**
     * 举报用户
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.REPORT_USER)
    Observable<NetWordResult> reportUser(@FieldMap Map<String, String> map);

    /**
     * 添加行为
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.BEHAVIOR_ADD)
    Observable<NetWordResult> addBehavior(@FieldMap Map<String, String> map);
    /**
     * Differs from addBehavior only in path. It posts to the /api/v1/svc behavior path rather than
     * /api/behavior, with the same map handling.
     */
    @FormUrlEncoded
    @POST(Api.DOWNLOAD_BEHAVIOR_ADD)
    Observable<NetWordResult> addDownloadBehavior(@FieldMap Map<String, String> map);

    /**
     * 更新电话
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.PHONE_UPDATE)
    Observable<NetWordResult> updatePhone(@FieldMap Map<String, String> map);

    /**
     * Its path, /v1/svc/video, has no /api prefix. It resolves from the host root, so it reaches a
     * different tree than the /api calls on the same host.
     */
    @FormUrlEncoded
    @POST(Api.GET_VIDEO)
    Observable<NetWordResult> getVideo(@FieldMap Map<String, String> map);

    /**
     * The tool family shares the /tool prefix and mirrors the user, login, auto-login and config
     * calls of the /api family, with the same request shape.
     */
    @FormUrlEncoded
    @POST(Api.GET_TOOL_USER_DETAIL)
    Observable<NetWordResult> getToolUserDetail(@FieldMap Map<String, String> map);

    /**
     * GET_USER holds the same path as GET_USER_INFO, so this method and userGet send identical
     * requests for the same map.
     */
    @FormUrlEncoded
    @POST(Api.GET_USER)
    Observable<NetWordResult> getUser(@FieldMap Map<String, String> map);

    /**
     * Tool-family counterpart of autoLogin. Only the path differs, so the interceptor handles it
     * the same way.
     */
    @FormUrlEncoded
    @POST(Api.TOOL_AUTO_LOGIN)
    Observable<NetWordResult> toolAutoLogin(@FieldMap Map<String, String> map);

    /**
     * Tool-family counterpart of loadConfigData; it posts to /tool/loadData instead of
     * /api/v1/svc/loadData.
     */
    @FormUrlEncoded
    @POST(Api.TOOL_CONFIG_DATA)
    Observable<NetWordResult> toolLoadConfigData(@FieldMap Map<String, String> map);

    /**
     * Tool-family counterpart of userLogin; it posts to /tool/user/login.
     */
    @FormUrlEncoded
    @POST(Api.TOOL_USER_LOGIN)
    Observable<NetWordResult> toolUserLogin(@FieldMap Map<String, String> map);



    /************************************* 公用api end **************************************************/


    public class Api {

        static final String CONFIG_DATA = "/api/v1/svc/loadData";
        /**
         * Differs from CONFIG_DATA by having no /api prefix and a second v1 segment;
         * updateConfigData posts here, loadConfigData to CONFIG_DATA.
         */
        static final String UPDATE_CONFIG_DATA = "/v1/svc/v1/loadData";
        static final String USER_REGISTE = "/api/user/register";
        static final String USER_LOGIN = "/api/user/login"; //账号登录
        static final String GET_USER_INFO = "/api/user/get"; //用户登录信息获取
        static final String AUTO_LOGIN = "/api/user/autoLogin"; //自动登录
        /**
         * Same string as GET_USER_INFO, so getUser and userGet hit one endpoint.
         */
        static final String GET_USER = "/api/user/get";



        //社交游客登录
        static final String SOCIAL_USER_LOGIN = "/go/social/user/login";
        //社交游客自动登录
        static final String SOCIAL_AUTO_LOGIN = "/go/social/user/autoLogin";
        //获取社交用户信息
        static final String SOCIAL_GET_USER_INFO = "/go/social/user/get";
        //初始化社交
        static final String INIT_SOCIAL_CONFIG = "/go/social/init";
        /**
         * The four tool paths sit under /tool with no version segment, unlike the /api/v1/svc and
         * /v1/svc groups.
         */
        static final String TOOL_USER_LOGIN = "/tool/user/login";
        static final String TOOL_CONFIG_DATA= "/tool/loadData";
        static final String TOOL_AUTO_LOGIN = "/tool/user/autoLogin";
        static final String GET_TOOL_USER_DETAIL = "/tool/user/get";


        //充值
        static final String PAY_ORDER = "/api/pay/order";
        //获取vip价格
        static final String PAY_VIP_ITEM = "/api/pay/getVipItem";
        //检验vip是否过期
        static final String CHECK_VIP_TIME = "/api/pay/vip/check/time";
        //退出登陆
        static final String CANCELLATION = "/api/user/logout";
        //填写手机号
        static final String INPUT_PHONE = "/api/user/bill/phone";

        //feedback
        static final String FEEB_BACK = "/api/v1/svc/feedback/add";
        //获取协议
        static final String ARTICLE = "/api/v1/svc/pack/protocol/get";
        //上传照片
        static final String ADD_PHOTO = "/api/user/photo/add";
        //获取活动
        static final String TOPIC_LIST = "/api/match/topic/list";
        //添加活动
        static final String ADD_TOPIC = "/api/match/topic/add";
        //打招呼
        static final String SAY_HELLO = "/api/user/greet";
        //查看喜欢
        static final String USER_LIST_RELATION = "/api/new/user/relation/list";
        //关注或收藏
        static final String USER_ADD_RELATION = "/api/new/user/relation/add";
        //获取用户列表
        static final String GET_USER_LIST = "/api/new/user/list";


        //获取圈子
        static final String GET_CIRCLE = "/api/new/circle/list";
        //发布圈子
        static final String ADD_CIRCLE = "/api/new/circle/add";
        //点赞圈子
        static final String LAUD_CIRCLE = "/api/new/circle/laud/add";
        //获取圈子评论
        static final String GET_COMMENT = "/api/new/circle/comment/list";
        //添加圈子评论
        static final String ADD_COMMENT = "/api/new/circle/comment/add";
        //获取圈子详情
        static final String GET_CIRCLE_DETAIL = "/api/new/circle/detail";
        //获取某人的动态
        static final String SOMEONE_CIRCLE = "/api/new/circle/user/list";

        //获取兴趣爱好列表
        static final String GET_HOBBY_LIST = "/api/new/hobby/list";

        //Banner list
        static final String GET_BANNER = "/api/v1/svc/banner/get";

        //获取收获地址
        static final String GET_ADDRESS = "/api/mall/user/address";
        //提交更新地址信息
        static final String UPDATE_ADDRESS = "/api/mall/user/address/add";

        //获取商品详情
        static final String COMMODITY_DETAIL = "/api/mall/item/detail";

        //购买商品
        static final String PAY_SHOP = "/api/pay/mall/order";

        //获取订单列表
        static final String ORDER_LIST = "/api/mall/order/list";

        //客户端准备登录状态检测
        static final String LOGIN_TOKEN_VERIFY = "/api/login/token/verify";

        //扫码结果通知
        static final String LOGIN_TOKEN_SUCCESS = "/api/login/token/success";

        //发送消息
        static final String SEND_MESSAGE = "/api/chat/private";

        //举报用户
        static final String REPORT_USER = "/api/v1/svc/report/add";
        /**
         * Separate from INPUT_PHONE. updatePhone posts here and inputPhone posts to
         * /api/user/bill/phone, so the two calls reach different endpoints.
         */
        static final String PHONE_UPDATE = "/api/user/phone/update";
        //获取验证码
        static final String CODE_GET = "/v1/svc/sms";

        //验证验证码
        static final String CODE_VALID = "/v1/svc/sms/verify";
        //获取协议
        static final String PROTOCOL = "/api/v1/svc/pack/protocol/get";


        /**
         * Used by updateUser; whatever profile keys the caller passes reach the server only inside
         * req.
         */
        static final String UPDATE_USER = "/api/user/update"; //更新用户信息



        /**
         * Target of addBehavior, under the plain /api prefix.
         */
        static final String BEHAVIOR_ADD = "/api/behavior/add";
        /**
         * Target of addDownloadBehavior, under the /api/v1/svc prefix that feedback, banner and
         * report also use.
         */
        static final String DOWNLOAD_BEHAVIOR_ADD = "/api/v1/svc/behavior/add";
        /**
         * Target of getVideo; it shares the bare /v1/svc prefix with CODE_GET and CODE_VALID.
         */
        static final String GET_VIDEO = "/v1/svc/video";
    }
}
