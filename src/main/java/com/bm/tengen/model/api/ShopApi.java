package com.bm.tengen.model.api;

import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.model.bean.ShopCommentBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit endpoints for shops, shop comments, favourites, likes and reports. addPostCollect,
 * removePostCollect, addPostLike and report go to /Api/Home/ rather than /Api/Shop/. All paths
 * start with "/", so they resolve against the host of the base URL. Favourite calls take an
 * objectid plus an objecttype, so the same long names either a shop or a post depending on type,
 * even where the parameter is called shopId. Wire names differ from Java names: pointNum is sent
 * as "score", filter in getUsersShopList as "shopcid", and shopImageUrls
 * as "pic". A null String field is left out of the form entirely. Each call is sent on
 * subscription and again on every later subscription, so resubscribing to addComent, addShop or
 * report repeats the post.
 */
public interface ShopApi {
    /**
     * 店铺查询
     *
     * @param shopId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/shopquery")
    Observable<BaseData<ShopBean>> shopQuery(@Field("shopid") long shopId,
                                             @Field("token") String token);


    /**
     * 店铺评论列表查询
     *
     * @param shopId
     * @param pageIndex
     * @param pageSize
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/querycomments")
    Observable<BaseData<List<ShopCommentBean>>> getCommentList(@Field("shopid") long shopId,
                                                               @Field("pageindex") int pageIndex,
                                                               @Field("pagesize") int pageSize,
                                                               @Field("token") String token);

    /**
     * 添加店铺评论
     *
     * @param token
     * @param shopId
     * @param shopImageUrls
     * @param pointNum
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/addcomments")
    Observable<BaseData> addComent(@Field("token") String token,
                                   @Field("shopid") long shopId,
                                   @Field("pic") String shopImageUrls,
                                   @Field("score") int pointNum,
                                   @Field("content") String content);

    /**
     * 添加收藏
     *
     * @param token
     * @param shopId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/focus")
    Observable<BaseData> addCollect(@Field("token") String token,
                                    @Field("objectid") long shopId,
                                    @Field("objecttype") int type);


    /**
     * 取消收藏
     *
     * @param token
     * @param shopId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/unfollow")
    Observable<BaseData> removeCollect(@Field("token") String token,
                                       @Field("objectid") long shopId,
                                       @Field("objecttype") int type);

    /**
     * 点赞
     *
     * @param token
     * @param commentsId
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/like")
    Observable<BaseData> onClickLike(@Field("token") String token,
                                     @Field("commentsid") long commentsId);


    /**
     * 添加 店铺
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/shopadd")
    Observable<BaseData> addShop(@Field("token") String token,
                                 @Field("longitude") double longitude,
                                 @Field("latitude") double latitude,
                                 @Field("shopcid") int shopcid,
                                 @Field("charge") String charge,
                                 @Field("address") String address,
                                 @Field("phone") String phone,
                                 @Field("shopdec") String shopdec,
                                 @Field("ispublish") int ispublish,
                                 @Field("shoppic") String shoppic,
                                 @Field("identity") int identity,
                                 @Field("shopname") String shopname,
                                 @Field("shopid") long shopId,
                                 @Field("city") String city,
                                 @Field("specifications") String specifications);

    /**
     * 删除店铺
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/shopdelete")
    Observable<BaseData> deleteShop(@Field("token") String token,
                                    @Field("shopid") long shopid);


    /**
     * 获取用户店铺列表
     *
     * @param token
     * @param filter
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Shop/usershoplist")
    Observable<BaseData<List<ShopBean>>> getUsersShopList(@Field("token") String token,
                                                          @Field("shopcid") int filter,
                                                          @Field("pageindex") int pageIndex,
                                                          @Field("pagesize") int pageSize);


    /**
     * 店铺 帖子 添加收藏
     *
     * @param token
     * @param shopId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/focus")
    Observable<BaseData> addPostCollect(@Field("token") String token,
                                        @Field("objectid") long shopId,
                                        @Field("objecttype") int type);


    /**
     * 取消帖子收藏
     *
     * @param token
     * @param tid
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/unfollow")
    Observable<BaseData> removePostCollect(@Field("token") String token,
                                           @Field("objectid") long tid,
                                           @Field("objecttype") int type);


    /**
     * 点赞
     *
     * @param tid
     * @param pid
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/postlike")
    Observable<BaseData> addPostLike(@Field("tid") long tid, @Field("pid") long pid, @Field("token") String token);


    /**
     * 帖子和店铺举报
     *
     * @param token
     * @param title
     * @param reportObject
     * @param content
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/report")
    Observable<BaseData> report(
            @Field("token") String token,
            @Field("title") String title,
            @Field("objectid") long reportObject,
            @Field("content") String content,
            @Field("type") int type);
}
