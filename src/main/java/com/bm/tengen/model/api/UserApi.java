package com.bm.tengen.model.api;

import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.model.bean.MessageBean;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.model.bean.UserInegralBean;
import com.google.gson.JsonArray;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户相关接口：登录注册、验证码、资料、关注、消息、积分
 */
public interface UserApi {

    /**
     * 账号密码登录，返回用户信息，token 在 BaseData.token
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/login")
    Observable<BaseData<User>> login(@Field("account") String account, @Field("password") String password);

    /**
     * 第三方登录，islogin==1 表示已绑定并登录
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/thirdlogin")
    Observable<BaseData<User>> thridLogin(@Field("type") String type,
                                          @Field("username") String userName,
                                          @Field("headportrait") String headportrait,
                                          @Field("uid") String uid);

    /**
     * 发送验证码，type 见 SendCodeType；返回 accesstoken，type 3 时返回 isreg
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/sendcode")
    Observable<BaseData> getVerifyCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/register")
    Observable<BaseData> regist(@Field("mobile") String mobile,
                                @Field("accesstoken") String accesstoken,
                                @Field("verifycode") String verifyCode,
                                @Field("password") String password);

    /**
     * 第三方账号绑定手机号，返回 token
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/bindphone")
    Observable<BaseData> bindPhone(@Field("type") String type,
                                   @Field("id") String id,
                                   @Field("phone") String phone,
                                   @Field("code") String code,
                                   @Field("password") String password,
                                   @Field("accesstoken") String accesstoken);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/findpassword")
    Observable<BaseData> findPassword(@Field("phone") String phone,
                                      @Field("code") String code,
                                      @Field("password") String password);

    /**
     * 获取当前用户信息
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/userinfo")
    Observable<BaseData<User>> getUserInfo(@Field("token") String token);

    /**
     * 更换手机号
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/updatephone")
    Observable<BaseData> upDataPhone(@Field("phone") String phone,
                                     @Field("accesstoken") String accesstoken,
                                     @Field("code") String code,
                                     @Field("token") String token);

    /**
     * 修改资料，为 null 的字段不提交（保持不变）
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/updateuserinfo")
    Observable<BaseData> upDateUserInfo(@Field("token") String token,
                                        @Field("avatar") String avatar,
                                        @Field("name") String name,
                                        @Field("sex") int sex,
                                        @Field("age") int age,
                                        @Field("cityid") String cityid,
                                        @Field("districtid") String districtid,
                                        @Field("provinceid") String provinceid);

    /**
     * 省市区数据（直接返回数组）
     */
    @GET("/index.php/Api/User/districts")
    Observable<JsonArray> getDistricts();

    /**
     * 系统通知
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/messagelist")
    Observable<BaseData<List<MessageBean>>> getNotyMessage(@Field("token") String token,
                                                           @Field("pageindex") int pageIndex,
                                                           @Field("pagesize") int pageSize);

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/addfollow")
    Observable<BaseData> addFollow(@Field("token") String token, @Field("followid") long followid);

    /**
     * 取消关注用户
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/delfollow")
    Observable<BaseData> removeFollow(@Field("token") String token, @Field("followid") long followid);

    /**
     * 他人资料
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/otherinfo")
    Observable<BaseData<FansBean>> getOthersDetails(@Field("authorid") long authorid, @Field("token") String token);

    /**
     * 按 id 获取用户信息（聊天用户信息）
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/userinfobyid")
    Observable<BaseData<User>> getUserInfoById(@Field("authorid") long authorId);

    /**
     * 我关注的人
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/followlist")
    Observable<BaseData<List<FansBean>>> getFollowUserList(@Field("token") String token,
                                                           @Field("pageindex") int pageIndex,
                                                           @Field("pagesize") int pageSize);

    /**
     * 我的粉丝
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/fanslist")
    Observable<BaseData<List<FansBean>>> getFansList(@Field("token") String token,
                                                     @Field("pageindex") int pageIndex,
                                                     @Field("pagesize") int pageSize);

    /**
     * 积分信息
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/userintegral")
    Observable<BaseData<UserInegralBean>> getUserIntegral(@Field("token") String token);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("/index.php/Api/User/sign")
    Observable<BaseData> singn(@Field("token") String token);
}
