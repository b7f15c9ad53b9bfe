/*
 * Maps server result codes, kept as Strings, to names; the meaning of most is in the comment
 * beside each. Codes fall into ranges: 10000 and the 100xx run cover success plus user, chat, live
 * room and stock cases. Four-digit codes cover login, activity booking and request or server
 * errors, 200xx covers messaging and account permission, and 70001 marks a busy calculation.
 */
package cn.ralrator.alph.constant;

public class CowboyResponseStatus {

  public static final String SUCCESS_STATUS = "10000";  //返回码为 10000代表成功
  public static final String STATUS_MORE_TEXT = "10013";
  public static final String STATUS_ILLEGAL_CONTENT = "10003";  //内容非法
  public static final String STATUS_ALREADY_SUPPORT = "10020";  //已经点过赞了
  public static final String STATUS_CLOSE_CHAT = "10015";
  public static final String STATUS_MAX_LIMIT = "10024";  //频道关注到达上限
  public static final String STATUS_HAVE_ALREADY_LIKE = "10011";
  public static final String STATUS_CLOSE_LIVE_ROOM = "10017";  //直播间已结束
  public static final String STATUS_LIVE_ROOM_NOT_OPEN = "10014";  //直播间未开放
  public static final String STATUS_USERNAE_FORBID = "10002";  //用户名被禁
  /**
   * A second success code: 1200 does not equal SUCCESS_STATUS "10000", so a check against only
   * that constant treats this result as not successful.
   */
  public static final String CELL_SUCCESS_STATUS = "1200"; //线下活动预约成功交易
  public static final String STATUS_PARAMETER_ERROR = "1400"; //请求参数异常
  public static final String STATUS_SERVER_ERROR = "1500"; //服务器异常
  public static final String STATUS_USER_PASSWORD_ERROR = "1001"; //登录用户密码错
  public static final String SEND_MSG_MOST = "20053"; //发送消息太频繁
  public static final String STATUS_NO_COUNT = "20068"; //未开通员工权限
  
  public static final String STATUS_RESULT_CAL_ERROR = "70001"; //计算繁忙
  
  public static final String STATUS_CHAT_ADMIN_FORBID = "10034";//聊天跟管理员了解产品，联系服务
  public static final String STATUS_CHAT_SHIELD = "10035";//用户被屏蔽
  
  public static final String STATUS_SEND_FAILED = "10004";
  public static final String STATUS_PHONT_REGISTERED = "10027";
  /**
   * Password errors have two codes, 1001 for a login user and 20012 for an investor, so matching
   * only one misses the other.
   */
  public static final String STATUS_ERROR_USER_OR_PWD = "20012";  //投资者用户名或密码错
  public static final String STATUS_NO_TEACHER = "10005";

  public static final String STATUS_NO_TEACHER_ONLINE = "10008";  //暂无该老师在线！
  public static final String STATUS_ASK_FREQUENTLY = "10007";
  public static final String STATUS_USERNAE_INVALID = "10001";  //用户名不合法
  public static final String STATUS_VERIFY_PHONE = "10012";  //手机未验证
  public static final String STATUS_CAN_NOT_WATCH_VIP_LIVE_ROOM = "10009";  //无权限观看vip直播间
  public static final String STATUS_NO_ROOM_INFO = "10010";  //找不到直播间信息
  public static final String STATUS_CHAT_MASTER_FORBID = "10018";  //用户在此聊天室被禁
  public static final String STATUS_NO_USER= "10019";  //无此用户
  public static final String STATUS_LIVE_ROOM_FORBIT = "10016";  //用户被禁
  public static final String STATUS_EXCEED_LIMITED = "10021";  //赞已经操几次
  public static final String STATUS_NO_FAVORITE_ROOM = "10022";  //直播间未被关注
  public static final String STATUS_STOCK_ALREADY_FAVORITE = "10025";  //不能重复收藏股票
  public static final String STATUS_STOCK_NEED_VERYFI_CODE = "10026";  //股票需要验证码
  public static final String STATUS_NO_VIDEO = "10023";  //无视频
  public static final String STATUS_STOCK_UNLISTED_DELIST = "10031";  //股票收藏虚假上线下线
  /**
   * In the 10001–10035 run, 10006, 10028 and 10033 have no constant, so results with those codes
   * match none of the names here.
   */
  public static final String STATUS_VERIFICATION_NOT_PASS = "10029";  //验证码没过！
  public static final String STATUS_VERIFICATION_FREQUENT = "10030";  //重复获取验证码，频繁获取
  
  public static final String STATUS_ALPHA_UNRISK = "10032";  //风险未测评
}
