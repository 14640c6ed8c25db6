/*
 * Retrofit interface for group chat. It covers listing nearby, managed and joined groups;
 * creating, closing, joining and quitting groups; reviewing join requests; muting, unmuting and
 * removing members; and paging through members. Every method is a form-encoded POST whose
 * arguments become the named form fields. Each returns an RxJava Observable of BaseData, typed
 * with a list of GroupChatBean or GroupMemberBean for list calls and left raw for actions. Paged
 * calls take pageindex and pagesize, and location-based calls take latitude and longitude as
 * doubles.
 */
package com.bm.tengen.model.api;

import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.model.bean.GroupMemberBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths begin with "/", so they resolve against the host of the base URL. The group is sent as
 * "id" in closeGroup, getGroupChatJoinList, joinGroup, passGroupChat, rejectGroupChat and
 * quitGroup, but as "groupid" in the gag, member-removal and member-list calls. passGroupChat and
 * rejectGroupChat are the only calls here without a token. A null String argument is left out of
 * the form. Each request goes out on subscription and again on every later subscription.
 */
public interface GroupChatApi {
    /**
     * 获取附近群聊列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/grouplist")
    Observable<BaseData<List<GroupChatBean>>> getNearGroupChatLsit(@Field("token") String token,
                                                                   @Field("pageindex") int pageindex,
                                                                   @Field("pagesize") int pagesize,
                                                                   @Field("latitude") double latitude,
                                                                   @Field("longitude") double longitude);

    /**
     * 获取用户管理的群组列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/usergroup")
    Observable<BaseData<List<GroupChatBean>>> getManageGroup(@Field("token") String token,
                                                             @Field("pageindex") int pageindex,
                                                             @Field("pagesize") int pagesize);

    /**
     * 创建群聊
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/createimgroup")
    Observable<BaseData> creatGropChat(@Field("token") String token,
                                       @Field("groupname") String groupname,
                                       @Field("latitude") double latitude,
                                       @Field("longitude") double longitude,
                                       @Field("groupdec") String groupdec);

    /**
     * 关闭群聊
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/closegroup")
    Observable<BaseData> closeGroup(@Field("token") String token,
                                    @Field("id") long id);

    /**
     * 获取多条群信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/userjoinlist")
    Observable<BaseData<List<GroupChatBean>>> getAddGroupList(@Field("token") String token,
                                                              @Field("pageindex") int pageindex,
                                                              @Field("pagesize") int pagesize);

    /**
     * 获取未审核列表和禁言列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/groupjoinlist")
    Observable<BaseData<List<GroupChatBean>>> getGroupChatJoinList(@Field("token") String token,
                                                                   @Field("id") long id,
                                                                   @Field("pageindex") int pageindex,
                                                                   @Field("pagesize") int pagesize);

    /**
     * 申请入群
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/joingroup")
    Observable<BaseData> joinGroup(@Field("token") String token,
                                   @Field("id") long id,
                                   @Field("content") String content);

    /**
     * 通过群聊审核
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/audituser")
    Observable<BaseData> passGroupChat(@Field("id") long id,
                                       @Field("uid") long uid);

    /**
     * 拒绝入群
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/joinrejected")
    Observable<BaseData> rejectGroupChat(@Field("id") long id,
                                         @Field("uid") long uid);

    /**
     * 移除禁言
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/delgag")
    Observable<BaseData> removeGag(@Field("token") String token,
                                   @Field("uid") long uid,
                                   @Field("groupid") long groupid);

    /**
     * 禁言
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/gag")
    Observable<BaseData> setGag(@Field("token") String token,
                                @Field("uid") long uid,
                                @Field("groupid") long groupid);

    /**
     * 移除群聊成员
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/delmember")
    Observable<BaseData> removeRemenber(@Field("token") String token,
                                        @Field("uid") long uid,
                                        @Field("groupid") long groupid);


    /**
     * 群成员信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/groupmembers")
    Observable<BaseData<List<GroupMemberBean>>> getGroupMember(@Field("token") String token,
                                                               @Field("pageindex") int pageindex,
                                                               @Field("pagesize") int pagesize,
                                                               @Field("groupid") long groupid,
                                                               @Field("keyword") String keyword);

    /**
     * 退出群聊
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Group/quitgroup")
    Observable<BaseData> quitGroup(@Field("token") String token,
                                   @Field("id") long id);

}
