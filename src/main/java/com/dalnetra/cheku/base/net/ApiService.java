/*
 * Declares the REST endpoints that Retrofit turns into calls, each returning an RxJava 3
 * Observable that sends its request when subscribed and emits the decoded reply. Most replies are
 * wrapped in BaseBean, whose code and data BaseMapFunction unwraps, while uploadtoken returns a
 * bare String. ApiSearch, SellTypeApi and UploadApi each bind this interface to their own base
 * URL, so the same method reaches a different host depending on which holder's service it is
 * called on. Paths carry no leading slash and are resolved against that base URL.
 */
package com.dalnetra.cheku.base.net;

import com.dalnetra.cheku.bean.AddressBean;
import com.dalnetra.cheku.bean.AreaBean;
import com.dalnetra.cheku.bean.AttributeBean;
import com.dalnetra.cheku.bean.BannerBean;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.BrandBean;
import com.dalnetra.cheku.bean.CarEngineBean;
import com.dalnetra.cheku.bean.CategoryBrandBean;
import com.dalnetra.cheku.bean.CategoryModelBean;
import com.dalnetra.cheku.bean.CategorysBean;
import com.dalnetra.cheku.bean.CenterDataBean;
import com.dalnetra.cheku.bean.ConfigBean;
import com.dalnetra.cheku.bean.DetailBean;
import com.dalnetra.cheku.bean.EquipListBean;
import com.dalnetra.cheku.bean.LoginSdkBean;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.bean.SellSuccessBean;
import com.dalnetra.cheku.bean.SellTypeBean;
import com.dalnetra.cheku.bean.SeriesBean;
import com.dalnetra.cheku.bean.ShareImageBean;
import com.dalnetra.cheku.bean.SpeciCarBean;
import com.dalnetra.cheku.bean.UpDateBean;
import com.dalnetra.cheku.bean.UserInfoBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 获取验证码
     */
    @GET("carUser/code")
    Observable<BaseBean<String>> getVerif(@Query("mobile") String phoneNumber);

    /**
     * Sends mobile and code as query parameters on a GET and expects a BaseBean whose data is a
     * String, which BaseMapFunction rejects when null.
     */
    @GET("carUser/login-code")
    Observable<BaseBean<String>> login_code(@Query("mobile") String mobile,
                                            @Query("code") String code);

    /**
     * 退出登录接口
     */
    @GET("carUser/logout")
    Observable<BaseBean<Object>> logout(@Header("carUserToken") String carUserToken);

    /**
     * 一键登录获取token
     */
    @GET("carUser/login-jy")
    Observable<BaseBean<LoginSdkBean>> loginSdk(@Query("tag") String tag,
                                                @Query("operator") String operator,
                                                @Query("seqId") String seqId);


    /**
     * 获取配置参数
     */
    @GET("app/config")
    Observable<BaseBean<ConfigBean>> getConfig(@Query("platform") String platform);

    /**
     * 获取轮播图信息
     */
    @GET("banner/list")
    Observable<BaseBean<List<BannerBean>>> getBannerList(@Query("platform") String platform);

    /**
     * 首页车型
     */
    @GET("other/findCategoryTree")
    Observable<BaseBean<List<CategorysBean>>> getCategoryTree();

    /**
     * 检查更新
     */
    @GET("app/version")
    Observable<BaseBean<UpDateBean>> update(@Query("platform") String platform);

    /**
     * 获取二手车城市（车库）
     */
    @GET("car/city/addr")
    Observable<BaseBean<List<AreaBean>>> getcity(@QueryMap Map<String, String> maps);

    /**
     * 获取车辆类型
     *
     * @param parentID 父类id
     */
    @GET("car/category")
    Observable<BaseBean<List<SpeciCarBean>>> getspecicar(@Query("parentId") String parentID);

    /**
     * 获取车辆分类
     */
    @GET("car/category")
    Observable<BaseBean<List<SellTypeBean>>> getcategory();


    /**
     * 获取品牌
     *
     * @param categoryId 分类id
     */
    @GET("car/brand")
    Observable<BaseBean<List<CategoryBrandBean>>> brand(@Query("categoryId") String categoryId);

    /**
     * 获取车型
     *
     * @param categoryId 分类id
     */
    @GET("car/model")
    Observable<BaseBean<List<CategoryModelBean>>> model(@Query("categoryId") String categoryId,
                                                        @Query("brandId") String brandId);

    /**
     * 品牌库
     * 获取二手车品牌（车库）
     */
    @GET("other/brand")
    Observable<BaseBean<List<BrandBean>>> getBrandList(@Query("categoryId") String categoryId);

    /**
     * 获取车系（车库）
     */
    @GET("other/series")
    Observable<BaseBean<List<SeriesBean>>> getSeriesList(@Query("categoryId") String categoryId,
                                                         @Query("brandId") String brandId);

    /**
     * 获取车辆属性选项
     */
    @GET("car/option")
    Observable<BaseBean<AttributeBean>> getattribute(@Query("categoryId") String categoryId);

    /**
     * 获取发动机列表
     */
    @GET("car/engine")
    Observable<BaseBean<List<CarEngineBean>>> engine(@Query("categoryId") String categoryId);

    /**
     * 获取市级
     */
    @GET("other/cityTree")
    Observable<BaseBean<List<AddressBean>>> getAddressList();

    /**
     * 获取上传token
     */
    @GET("image/upload-token")
    Observable<String> uploadtoken();

    /**
     * 上传车源
     */
    @POST("car/saveByUser")
    Observable<BaseBean<Object>> savecar(@Header("carUserToken") String carUserToken,
                                         @Body RequestBody body);

    /**
     * 首页轮播图的
     */
    @GET("msg/sell/new")
    Observable<BaseBean<List<String>>> getHomeTips();

    /**
     * 首页卖车成功案例
     */
    @GET("msg/sell/example")
    Observable<BaseBean<List<SellSuccessBean>>> sellExample();

    /**
     * 全局搜索接口
     */
    @GET("carSearch/search")
    Observable<BaseBean<SearchBean>> getSearchList(@QueryMap Map<String, String> maps);

    /**
     * 获取品质车
     */
    @GET("car/quality/list")
    Observable<BaseBean<List<SearchBean.DatasBean>>> getGoodList(@QueryMap Map<String, String> maps);

    /**
     * 获取最新品质车
     */
    @GET("carSearch/findNewestQualityCarLimit")
    Observable<BaseBean<SearchBean>> findnewscar(@Query("idxContent.like") String car);


    /**
     * 分享车源详情
     */
    @POST("car/shareCarDetail")
    Observable<BaseBean<String>> shareequ(@Body RequestBody body);

    /**
     * 车详情
     */
    @GET("car/detail")
    Observable<BaseBean<DetailBean>> findDetail(@Query("id") String id, @Query("carUserToken") String carUserToken);

    //用户登录获取用户信息
    @GET("carUser/info")
    Observable<BaseBean<UserInfoBean>> userinfo(@Header("carUserToken") String carUserToken);

    /**
     * 临时获取电话接口
     * kind: 类型
     * source: 来源
     */
    @GET("userClue/saveUserClue")
    Observable<BaseBean<Object>> clueAdd(@Query("mobile") String mobile,
                                              @Query("kind") String kind,
                                              @Query("source") String source);


    /**
     * 临时获取电话接口
     * kind: 类型
     * source: 来源
     * sourceButton: 来源按钮
     * carBaseInfoId  车辆 id
     */
    @GET("userClue/saveUserClue")
    Observable<BaseBean<Object>> clueAdds(@Query("mobile") String mobile,
                                              @Query("kind") String kind,
                                              @Query("source") String source,
                                              @Query("sourceButton") String sourceButton,
                                              @Query("carBaseInfoId") String carBaseInfoId);

    /**
     *              个人中心 数据
     * 个人中心车辆数据统计接口
     */
    @GET("carUser/getCkCenterData")
    Observable<BaseBean<CenterDataBean>> centerdata(@Header("carUserToken") String carUserToken,
                                                    @QueryMap Map<String,String> maps);

    /**
     * 个人中心  车源意向 接口
     */
    @GET("userClue/findCkClueList")
    Observable<BaseBean<EquipListBean>> findCluelist(@Header("carUserToken") String carUserToken,
                                                  @QueryMap Map<String,String> maps);

    /**
     * 个人中心  车源浏览记录 接口
     * carBaseInfoId car车源id
     *
     */
    @GET("carUser/browse/add")
    Observable<BaseBean<Object>> browseadd(@Header("carUserToken") String carUserToken,
                                           @Query("carBaseInfoId") String carBaseInfoId);

    /**
     * 个人中心  浏览记录列表 接口
     */
    @GET("carUser/browse/findList")
    Observable<BaseBean<EquipListBean>> bfindlist(@Header("carUserToken") String carUserToken,
                                                  @QueryMap Map<String,String> maps);


    /**
     *      收藏车源 upd
     */
    @GET("carUser/collect/upd")
    Observable<BaseBean<Object>> collectupdate(@Header("carUserToken") String carUserToken,
                                               @QueryMap Map<String,String> maps);

    /**
     *    查询收藏车列表接口 findList
     */
    @GET("carUser/collect/findList")
    Observable<BaseBean<EquipListBean>> cfindlist(@Header("carUserToken") String carUserToken,
                                                  @QueryMap Map<String,String> maps);

    /**
     * 车源分享时获取分享主图
     */
    @GET("app/config/share/imgUrl")
    Observable<BaseBean<ShareImageBean>> shareimage(@Query("key") String key,
                                                    @Query("platform") String platform);
}
