package com.lee.module_base.base.config;

/**
 * <p>Des: 用户异常code
 */
public class UserErrorCode {
    /**
     * 需要补充用户信息
     */
    public static final int USER_FILL_INFO = 120000;

    /**
     * 业务出错异常值
     */
    public static final int BASE_USER_ERROR = 120000;

    /**
     * 登录失败异常值
     */
    public static final int LOGIN_ERROR = 120001;

    /**
     * 用户权限校验失败
     */
    public static final int USER_TOKEN_ERROR = 120002;

    /**
     * 登录账号或密码错误
     */
    public static final int LOGIN_OR_PASSWORD_ERROR = 120003;

    /**
     * 用户填写的登录信息为空
     */
    public static final int LOGIN_IS_NULL_ERROR = 120004;

    /**
     * 用户填写的密码为空
     */
    public static final int PASSWORD_IS_NULL_ERROR = 120005;
    /**
     * 用户填写的原始密码为空
     */
    public static final int OLD_PASSWORD_IS_NULL_ERROR = 120006;

    /**
     * 用户填写的新密码为空
     */
    public static final int NEW_PASSWORD_IS_NULL_ERROR = 120007;

    /**
     * 旧密码错误
     */
    public static final int OLD_PASSWORD_ERROR = 120008;

    /**
     * 第三方登录异常
     */
    public static final int LOGIN_THIRD_ERROR = 120009;

    /**
     * 验证三方用户的异常
     */
    public static final int LOGIN_THIRD_KEY_ERROR = 120010;

    /**
     * 用户不存在
     */
    public static final int USER_NO_EXISTS_ERROR = 120011;

    /**
     * 邮箱不存在
     */
    public static final int EMAIL_NO_EXISTS_ERROR = 120012;

    /**
     * 邮箱已存在
     */
    public static final int EMAIL_EXISTS_ERROR = 120013;

    /**
     * 没有权限绑定该用户
     */
    public static final int USER_FILL_EXIST_ERROR = 120014;

    /**
     * 信息不存在
     */
    public static final int ALUM_NOT_EXIST_ERROR = 120015;

    /**
     * 数量已达上限
     */
    public static final int ALUM_MAX_ERROR = 120016;

    /**
     * 验证图片出错
     */
    public static final int IMAGE_VERIFY_ERROR = 120017;

    /**
     * 用户类型错误
     */
    public static final int USER_TYPE_ERROR = 120018;

    /**
     * 用户被禁用
     */
    public static final int USER_FORBID_ERROR = 120019;

    /**
     * 冲浪码和个性签名不允许设置为空
     */
    public static final int SURFING_CODE_NULL_ERROR = 120020;

    /**
     * 没有操作权限
     */
    public static final int NO_PERFORM_RIGHTS = 120021;
    /**
     * 频繁发送验证码
     */
    public static final int USER_FREQUENTLY_SEND_VERIFY_CODE_ERROR = 120022;
    /**
     * 无法获取用户登录信息
     */
    public static final int USER_LOGIN_INFO_ERROR = 120023;
    /**
     * 验证码不匹配
     */
    public static final int USER_VERIFY_CODE_NO_MATCH_ERROR = 120024;
    /**
     * 验证码发送失败
     */
    public static final int USER_VERIFY_CODE_SEND_ERROR = 120025;
    /**
     * 验证码发送最多次数
     */
    public static final int USER_VERIFY_CODE_MAX_COUNT_ERROR = 120026;
    /**
     * 用户道具发送数量达上限
     */
    public static final int USER_EQUIP_SEND_COUNT_ERROR = 120027;
}
