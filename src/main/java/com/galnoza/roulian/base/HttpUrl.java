/*
 * Collects the server base URL and the request paths of the mall backend as string constants. Most
 * paths are relative, have no leading slash and are joined to DOMAIN; segments in braces are
 * placeholders filled in per request. Paths are grouped under prefixes such as mall/, bi/,
 * invoicing/ and qinpay/, which share the one host in DOMAIN.
 */
package com.galnoza.roulian.base;

public class HttpUrl {

    public static final String IP = "ngateway.mall.example/";
    public static final String PROTOCOL = "https://";
    public static final String DOMAIN = PROTOCOL + IP;

    public static final String SEND_CODE = "mall/sms/login";//获取登录验证码
    public static final String LOGIN = "mall/login";//登录
    public static final String KEY_SEARCH = "mall/store/search";//关键字搜索
    public static final String HOT_AREA = "mall/store/hotspot-recommend";//热门小区
    public static final String OFTEN_BUY_LIST = "bi/rlw-app/user-often-buy-goods-list";
    public static final String COLLECT_GOODS_LIST = "bi/rlw-app/user-collect-goods-list";//收藏列表
    public static final String COLLECT_GOODS_LIST_V2 = "bi/rlw-app/user-collect-goods-list-v2";//收藏列表
    public static final String HOT_AREA_NEW = "mall/store/hotspot/list";//热门小区
    public static final String RECOM_GOODS = "mall/store/list-recommend-goods";//推荐商品
    public static final String RECOM_GOODS_PAGE = "mall/store/page-recommend-goods";//推荐商品
    public static final String FIRST_CATEGORY = "mall/store/showParentLabel";//一级分类
    public static final String THREE_CATEGORY_AND_GOODS = "mall/store/list-label-and-goods";
    public static final String THREE_CATEGORY_AND_GOODS_SPU = "bi/rlw-app/find-category-goods-by-label";//三级分类下的商品数据
    /**
     * {parentId} must be replaced with the parent category id before the request; the template is
     * not a usable path until then.
     */
    public static final String SUB_CATEGORY = "mall/store/{parentId}/list-show-labels";//二级分类
    public static final String GOODS_DETAIL = "mall/store/{skuId}/getB3SkuDetail";//商品详情
    public static final String GET_NEW_CAR_DETAIL = "mall/store/auth/{spuId}/getB3SpuDetail";//商品详情
    public static final String SEND_CODE_NEW = "mall/sms/loginNew";//获取登录验证码
    public static final String UPDATE_USER_SKU_COUNT = "bi/rlw-app/user-sku-count-update";
    public static final String FORGET_PWD_CODE = "mall/sms/forgetPsw";//获取找回密码验证码
    public static final String FORGET_PWD_CODE_NEW = "mall/sms/forgetPswNew";//获取找回密码验证码
    public static final String FORGET_PWD_SAVE = "mall/user/forgetPassword";//保存新密码
    public static final String CITY = "mall/regions/cities";//城市列表
    public static final String AREA = "mall/regions/{cityCode}/sales";//区列表
    /**
     * Starts with '/', unlike AREA; under standard URL resolution (RFC 3986) a leading slash
     * resolves from the host root, which for DOMAIN reaches the same location as the form without
     * it.
     */
    public static final String AREA_NEW = "/mall/admin/users/merchant-ref/query";//新的区列表
    /**
     * Takes two placeholders, {userCode} and {storeCode}, and both must be filled in to form a
     * valid path.
     */
    public static final String BIND_AREA = "mall/user/{userCode}/binding/{storeCode}";//绑定小区
    public static final String BIND_AREA_NEW = "/mall/admin/users/merchant-ref/submit";//新绑定小区
    public static final String TOTAL_SPU_NUM = "mall/carts/total-spu-num";//购物车小红点
    public static final String BANNER = "mall/store/banners";//轮播
    /**
     * Same path string as ORDER, so the two constants name one endpoint.
     */
    public static final String CREATE_ORDER = "mall/orders";
    public static final String SQU_GOOD_DETAILS = "mall/store/goods-section/list";
    public static final String ORDER_DETAIL = "mall/orders/{orderCode}";//待收货订单详情
    public static final String AFTER_SALE_LIST = "mall/after-sales-order";//售后列表
    public static final String AFTER_SALE_DETAIL = "mall/after-sales-order/{afterSalesOrderCode}";//售后详情
    /**
     * Uses the invoicing/ prefix rather than mall/, yet is relative to DOMAIN like the other
     * paths.
     */
    public static final String CHANNEL_LIST = "invoicing/smallApp/queryChannelList";//渠道列表
    public static final String REFUNDS = "mall/refunds";//申请售后
    public static final String COLLECTION = "mall/collection";//改变收藏状态
    public static final String BATCH_SPU_DELETE = "mall/collection/batchSpuDelete";//批量删除收藏
    public static final String ORDER = "mall/orders";//订单
    public static final String PAY = "mall/orders/{orderCode}/pay";//支付
    public static final String USER_INFO = "mall/user/{code}";//个人信息
    public static final String LOGOUT = "mall/user/cancel/{code}";//登出
    public static final String SKU_LIST = "mall/store/{labelId}/list-goods";//商品列表
    public static final String CARTS = "mall/carts";//购物车
    public static final String CARTS_NEW = "mall/carts/list-new";//购物车
    public static final String BATCH_CARTS = "/mall/carts/batch";//新增购物车产品
    public static final String NEW_ADD_CARTS = "mall/carts/batchAdd";//购物车
    public static final String ONE_BY_ONE_VERIFY = "mall/app/oneByoneVerify";//新增才能和检测是否冲突
    public static final String COUPONS = "mall/coupons";
    public static final String REFUND_DETAIL = "mall/refunds/{refundOrderCode}";
    public static final String DELIVERY_COST = "mall/store/postfee-with-presell";//运费 多参数
    public static final String USER_ADDRESS = "mall/user/{userCode}/shipping-address";//地址
    public static final String USER_AVAILABLE_PAY = "mall/user/available-payment";
    public static final String CANCEL_ORDER = "mall/orders/{orderCode}/cancel";
    public static final String ADD_ADDRESS = "mall/user/shipping-address";
    public static final String GET_ADDRESS = "mall/admin/users/shipping-address/list-children";//新获取地址的接口
    public static final String EDIT_ADDRESS = "mall/user/shipping-address/{code}";
    public static final String BUY_AGAIN = "mall/orders/buyAgain/{orderCode}";
    public static final String FIND_OPTIMAL_COUPON = "mall/coupons/unused";
    /**
     * Full absolute URL on a host other than DOMAIN, so it is used as is and must not have DOMAIN
     * prepended.
     */
    public static final String POLICY_URL = "https://nwxmall.mall.example/mallPrivacyTreaty.html";
    public static final String BALANCE_LOG = "mall/balance/log";
    public static final String BALANCE = "mall/balance";
    public static final String BALANCE_INFO = "mall/balance/explain";//白条说明
    public static final String SALES_COUNT = "mall/orders/salesCount";//退货提示次数
    public static final String RECHARGE = "mall/balance/recharge";//充值
    public static final String APP_VERSION = "mall/app/latest-version";//版本更新
    public static final String ACTIVITY_DETAIL = "/mall/store/activity/detail";//活动详情
    public static final String ACTIVITY_CALC = "/mall/store/activity/calc";//计算活动SpuList
    public static final String CALC_SKU_CODES = "/mall/store/activity/calc/skuCodes";//检查活动是否冲突，获取失效的活动
    public static final String OFTEN_CALC_SKU_CODES = "/mall/store/activity/often/skuCodes";//检查活动是否冲突，获取失效的活动
    public static final String MUL_GOODS_INFO = "mall/store/list-by-goods-ids-activity";
    public static final String SERVICES = "mall/store/service";//查询服务
    public static final String INVITE_CODE = "mall/admin/users/smallApp/updateUserInfo";
    public static final String SERVICE_TIME = "mall/system/timestamp";
    public static final String JIFEN = "mall/reward/getRewardAddress";//积分页面
    public static final String USER_CATEGORY_FAST = "mall/store/home-page-label";//获取用户快速分类列表
    public static final String PAY_AUTH = "qinpay/payment/fuiou/auth-param";//重新授权
    public static final String WX_PAY = "/mall/mini-app-config/order-pay";//新的支付方式
    /**
     * Uses the same {orderCode} placeholder as PAY and CANCEL_ORDER, so one order code fills all
     * three.
     */
    public static final String UNIFIED_PAY = "/mall/orders/{orderCode}/unified-pay";//新的支付方式
    public static final String SELECT_PROMPT_RULE = "/mall/api/prompt_rule/selectPromptRule";//购物车控制
    /**
     * Leading '/' like ACTIVITY_DETAIL and WX_PAY; see AREA_NEW for how such paths resolve against
     * DOMAIN.
     */
    public static final String FIND_PROD_ACTIVITY = "/bi/rlw-app/find-prod-activity";//查看商品是否参加平台促销活动
}
