package com.bm.tengen.model.api;

import com.bm.tengen.model.bean.BannerBean;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.DraftsListBean;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.model.bean.ForumBean;
import com.bm.tengen.model.bean.IntgralGoodsBean;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.model.bean.PostDetailsBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.model.bean.SearchKeywordBean;
import com.bm.tengen.model.bean.ShopBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeApi {


    /**
     * 帖子列表
     *
     * @param fid       板块id
     * @param pageindex
     * @param pagesize
     * @param filter    1的话是查询同城,0是一级分类
     * @param keyword   搜索关键字
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/forumthread")
    Observable<BaseData<List<PostListBean>>> getPostList(
            @Field("filter") String filter,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize,
            @Field("fid") long fid,
            @Field("keyword") String keyword);

    /**
     * 用户发帖
     *
     * @param token
     * @param title
     * @param imageUrls
     * @param videoUrl
     * @param fishingtime
     * @param fishingplace
     * @param fishbait
     * @param fishspecies
     * @param fishingmethod
     * @param quad
     * @param rodlength
     * @param rodname
     * @param content
     * @param type
     * @param latitude
     * @param longitude
     * @param city
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/forumthreadadd")
    Observable<BaseData> submitPost(
            @Field("token") String token,
            @Field("title") String title,
            @Field("pic") String imageUrls,
            @Field("video") String videoUrl,
            @Field("fishingtime") String fishingtime,
            @Field("fishingplace") String fishingplace,
            @Field("fishbait") String fishbait,
            @Field("fishspecies") String fishspecies,
            @Field("fishingmethod") String fishingmethod,
            @Field("quad") String quad,
            @Field("rodlength") String rodlength,
            @Field("rodname") String rodname,
            @Field("content") String content,
            @Field("type") int type,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude,
            @Field("city") String city,
            @Field("price") String price,
            @Field("address") String address,
            @Field("fid") long fid);

    /**
     * 获取热门
     *
     * @param token
     * @param latitude  纬度
     * @param longitude 经度
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/recommend")
    Observable<BaseData<OhterBean>> getHotList(@Field("token") String token, @Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * 热门搜索关键词
     *
     * @return
     */
    @GET("/index.php/Api/Home/hotkeyword")
    Observable<BaseData<List<SearchKeywordBean>>> getHotKeyword();

    /**
     * 获取所有论坛分类
     *
     * @return
     */
    @GET("/index.php/Api/Home/forums")
    Observable<BaseData<List<ForumBean>>> getForumData();

    /**
     * 获取轮播图
     *
     * @return
     */
    @GET("/index.php/Api/Home/banner")
    Observable<BaseData<List<BannerBean>>> getBanner();


    /**
     * 获取用户发表帖子列表
     *
     * @param token
     * @param pageindex
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/userforumthread ")
    Observable<BaseData<List<PostListBean>>> getReleaseData(
            @Field("token") String token,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize);

    /**
     * 获取用户回复列表
     *
     * @param token
     * @param pageindex
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/userforumpost")
    Observable<BaseData<List<PostListBean>>> getReplayData(
            @Field("token") String token,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize);


    /**
     * 位置1魅力鱼塘 2最新帖子
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/parameterpost")
    Observable<BaseData<List<OhterBean>>> getParamterPost(@Field("parentid") int type);

    /**
     * 获取帖子详情
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/threaddetial")
    Observable<BaseData<PostDetailsBean>> getPOstDetails(@Field("tid") long id, @Field("token") String token);

    /**
     * 获取评论列表
     *
     * @param tid
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/forumpost")
    Observable<BaseData<List<PostDetailsBean>>> getPostComment(@Field("tid") long tid,
                                                               @Field("pageindex") int pageIndex,
                                                               @Field("pagesize") int pageSize,
                                                               @Field("token") String token);

    /**
     * 回复帖子
     *
     * @param tid
     * @param message
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/replypost")
    Observable<BaseData> replayPost(@Field("tid") long tid, @Field("message") String message, @Field("token") String token, @Field("pid") long pid);


    /**
     * 获取收藏列表
     *
     * @param token
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/focusquery")
    Observable<BaseData<List<ShopBean>>> getCollectionList(@Field("token") String token,
                                                           @Field("type") int type,
                                                           @Field("pageindex") int pageIndex,
                                                           @Field("pagesize") int pageSize,
                                                           @Field("fid") long fid);

    /**
     * 获取收藏帖子列表
     *
     * @param token
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/focusquery")
    Observable<BaseData<List<PostListBean>>> getCollectPostList(@Field("token") String token,
                                                                @Field("type") int type,
                                                                @Field("pageindex") int pageIndex,
                                                                @Field("pagesize") int pageSize,
                                                                @Field("fid") long fid);

    /**
     * 获取用户草稿列表
     *
     * @param token
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/draftselect")
    Observable<BaseData<List<DraftsListBean>>> getDraftsList(
            @Field("token") String token,
            @Field("pageindex") int pageIndex,
            @Field("pagesize") int pageSize);

    /**
     * 删除草稿
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/draftdelete")
    Observable<BaseData> deleteDraft(@Field("token") String token, @Field("id") long id);

    /**
     * 保存草稿
     *
     * @param token
     * @param title
     * @param imageUrls
     * @param videoUrl
     * @param fishingtime
     * @param fishingplace
     * @param fishbait
     * @param fishspecies
     * @param fishingmethod
     * @param quad
     * @param rodlength
     * @param rodname
     * @param content
     * @param type
     * @param latitude
     * @param longitude
     * @param city
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/draftadd")
    Observable<BaseData> savePost(
            @Field("token") String token,
            @Field("title") String title,
            @Field("pic") String imageUrls,
            @Field("video") String videoUrl,
            @Field("fishingtime") String fishingtime,
            @Field("fishingplace") String fishingplace,
            @Field("fishbait") String fishbait,
            @Field("fishspecies") String fishspecies,
            @Field("fishingmethod") String fishingmethod,
            @Field("quad") String quad,
            @Field("rodlength") String rodlength,
            @Field("rodname") String rodname,
            @Field("content") String content,
            @Field("type") int type,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude,
            @Field("city") String city,
            @Field("price") String price,
            @Field("address") String address,
            @Field("fid") long fid);


    /**
     * 获取附近渔友
     *
     * @param token
     * @param latitude
     * @param longitude
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/nearbyuser")
    Observable<BaseData<List<FansBean>>> getNearUserList(@Field("token") String token,
                                                         @Field("latitude") double latitude,
                                                         @Field("longitude") double longitude,
                                                         @Field("pageindex") int pageIndex,
                                                         @Field("pagesize") int pageSize);

    /**
     * 综合搜索
     *
     * @param keyword
     * @param pageIndex
     * @param pageSize
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/searchlist")
    Observable<BaseData<OhterBean>> searchCompositeList(
            @Field("keyword") String keyword,
            @Field("pageindex") int pageIndex,
            @Field("pagesize") int pageSize,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude);


    /**
     * 一起钓鱼
     *
     * @param pageIndex
     * @param pageSize
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/catchsome")
    Observable<BaseData<List<PostListBean>>> getTogetherFishList(
            @Field("pageindex") int pageIndex,
            @Field("pagesize") int pageSize,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude);


    /**
     * 提交意见反馈
     *
     * @param token
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/guestbook")
    Observable<BaseData> freeBack(@Field("token") String token, @Field("content") String content);

    /**
     * 获取帮助
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/help")
    Observable<BaseData<List<OhterBean>>> getHelp(@Field("type") int type);

    /**
     * 获取用户发表帖子列表
     *
     * @param authorId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/otherforumthread")
    Observable<BaseData<List<PostListBean>>> getOhterPostList(
            @Field("authorid") long authorId,
            @Field("pageindex") int pageIndex,
            @Field("pagesize") int pageSize);

    /**
     * 阅读
     *
     * @param token
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/readnote")
    Observable<BaseData> readPost(@Field("token") String token, @Field("id") long ids);

    /**
     * 获取未阅读数量
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/notecount")
    Observable<BaseData<Integer>> getUnReadCount(@Field("token") String token);


    /**
     * 获取好友通知
     *
     * @param token
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/postnotification")
    Observable<BaseData<List<PostListBean>>> getReplayByOther(
            @Field("token") String token,
            @Field("pageindex") int pageIndex,
            @Field("pagesize") int pageSize);

    /**
     * @param pageIndex
     * @param pageSize
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/superior")
    Observable<BaseData<List<FansBean>>> getSuperior(
            @Field("pageindex") String pageIndex,
            @Field("pagesize") String pageSize,
            @Field("token") String token);



    /**
     * 兑换礼品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/exchange")
    Observable<BaseData> exchangeGoods(
            @Field("productid") long id,
            @Field("producnums") String productNums,
            @Field("phone") String phone,
            @Field("consignee") String consignee,
            @Field("area") String area,
            @Field("address") String address,
            @Field("token") String token);

    /**
     * 获取礼品列表
     *
     * @return
     */
    @GET("/index.php/Api/Home/integralproduct")
    Observable<BaseData<List<IntgralGoodsBean>>> getIntegralGoodsList();

    /**
     * 删除帖子
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/forumthreaddelete")
    Observable<BaseData> deletePost(
            @Field("tid") long tid,
            @Field("token") String token);

    /**
     * 奖励
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/exceptional")
    Observable<BaseData> award(
            @Field("token") String token,
            @Field("integral") int integral,
            @Field("tid") long tid,
            @Field("authorid") long authorid);

    /**
     * 附近钓场/渔具店列表，按距离排序
     *
     * @param keyword   搜索关键字
     * @param shopcid   1钓场 2渔具店
     * @param pageindex
     * @param pagesize
     * @param city      城市，为空不限
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("/index.php/Api/Home/shoplist")
    Observable<BaseData<List<ShopBean>>> getFiledAndShopList(
            @Field("keyword") String keyword,
            @Field("shopcid") int shopcid,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize,
            @Field("city") String city,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude);
}
