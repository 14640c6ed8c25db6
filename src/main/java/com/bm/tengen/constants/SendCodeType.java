/*
 * Three distinct int codes, 1 to 3, one for each kind of verification code.
 */
package com.bm.tengen.constants;

public class SendCodeType {
    /**
     * 注册验证码
     */
    public static final int RETIST = 1;
    /**
     * 忘记密码验证码
     */
    public static final int FORGET_PASSWORD = 2;
    /**
     * 手机登录验证码
     */
    public static final int PHONE_LOGIN = 3;
}
