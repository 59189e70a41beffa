/*
 * Holds process-wide state as public static fields: fixed ids and labels, mutable defaults such as
 * fuel and location values, shared lists that screens fill and read, one-based page counters, and
 * server endpoint strings. There is no instance state, so every reader of a field sees the same
 * object, and a list cleared or refilled in one place changes what all other readers of that field
 * see. Every endpoint string is built once, during class initialization, from url2, whose base can
 * be overridden by a system property. The only method, keepBrands, swaps a parsed brand reply into
 * three brand caches in one call.
 */
package com.selrevan.carsj.constant;

import android.graphics.Bitmap;
import android.widget.CheckBox;

import com.selrevan.carsj.bean.CarTuKuModel;
import com.selrevan.carsj.bean.CarTukuBean;
import com.selrevan.carsj.bean.CategoryModel;
import com.selrevan.carsj.bean.CommentBean;
import com.selrevan.carsj.bean.LunboModel;
import com.selrevan.carsj.bean.MineFocusBean;
import com.selrevan.carsj.bean.MineVideoInfoBean;
import com.selrevan.carsj.bean.MineZanBean;
import com.selrevan.carsj.bean.MouCarPhotoBean;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.bean.PrivateLetterBean;
import com.selrevan.carsj.bean.SearchVideoBean;
import com.selrevan.carsj.bean.carpkmodel;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.CarDetailModel;
import com.selrevan.carsj.model.HotBrandModel;
import com.selrevan.carsj.model.CarSearchModel;
import com.selrevan.carsj.model.GasStationModel;
import com.selrevan.carsj.model.MapViewModel;
import com.selrevan.carsj.model.MessageDetailModel;
import com.selrevan.carsj.model.MineVideoInfoModel;
import com.selrevan.carsj.model.KuanYearGroupModel;
import com.selrevan.carsj.model.MyVidelList;
import com.selrevan.carsj.model.News;
import com.selrevan.carsj.model.PingPaiModel;
import com.selrevan.carsj.model.PinglunModel;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.ShangChuanModel;
import com.selrevan.carsj.model.ShowVideoListModel;
import com.selrevan.carsj.model.UserInfoVideoCount;
import com.selrevan.carsj.model.VideoPingModel;
import com.selrevan.carsj.model.XianXingChangeQianModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 常量类
 */

public class Constant {
    /**
     * These four are compile-time constants, so their values are inlined into the classes that use
     * them, and changing one needs those callers to be recompiled.
     */
    public static final String APPID = "YOUR_APP_ID";
    public static final String NativeExpressSupportVideoPosID1 = "YOUR_POS_ID_1";
    public static final String NativeExpressSupportVideoPosID2 = "YOUR_POS_ID_2";
    public static final String NativeExpressSupportVideoPosID3 = "YOUR_POS_ID_3";

    /**
     * Mutable defaults held as strings; any code may overwrite them, and the new value is what
     * every later reader gets.
     */
    public static String gasNumber = "92";
    public static String gasType = "2";

    /**
     * Boxed Doubles that start at 0.0 rather than null, so unboxing them before any location is
     * stored gives 0.0 instead of throwing; at that point a stored 0.0 cannot be told apart from
     * the starting value.
     */
    public static Double longitude = 0.0;
    public static Double latitude = 0.0;

    /**
     * Built at class initialization from the three position ids in order, so index 0 holds the
     * first id and index 2 the third; the field is not final, so both the array reference and its
     * elements can be changed at runtime.
     */
    public static String[] nativeExpressArrays = {Constant.NativeExpressSupportVideoPosID1,
            Constant.NativeExpressSupportVideoPosID2,
            Constant.NativeExpressSupportVideoPosID3};
    /**
     * These three start as empty strings rather than null, so string methods called on them before
     * they are filled do not throw.
     */
    public static String AppName = ""; //App名称
    public static String VersionCode = ""; //这是版本号
    public static String DownLoad = ""; //下载路径

    //邀请
    public static Bitmap bitmap;
    /**
     * Starts as null, as does the bitmap above, so readers must check for null before use.
     */
    public static File file;
    //车友会单独参数
    ///ShowList_MyThread guanzhuStatus用来判断 是否关注
    public static String guanzhuStatus = "0";
    ///ShowList_MyThread shoucangStatus用来判断 是否收藏
    public static String shoucangStatus = "0";


    /**
     * Starts empty rather than null; code that treats an empty path as nothing chosen can rely on
     * that default.
     */
    public static String pingLunImgPath = "";
    /**
     * A shared mutable list; ArrayList has no synchronization, so filling it from one thread while
     * another reads it needs outside coordination, and the same holds for every list in this
     * class.
     */
    public static List<String> hint_datas = new ArrayList<>();
    /**
     * A second compile-time app id, separate from APPID above; the two names differ only by an
     * underscore, so callers must pick the right one by name.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String biaoshi = "1";//默认传参是1
    public static String postid = "";//默认传空
    public static String shipinId = "";//默认传空
    /**
     * Starts false; any code may set it, and the value persists for the life of the process.
     */
    public static boolean is = false;
    public static String EXTRA = "";
    /**
     * Tab label constants; as compile-time literals they are interned, but comparing them with
     * equals rather than == keeps working even for strings built at runtime.
     */
    public static final String FRAGMENT_FLAG_NEWS = "任务";// tab_news
    public static final String FRAGMENT_FLAG_SETTING = "我的";// tab_setting
    public static final String FRAGMENT_FLAG_SIMPLE = "simple";// 简单的fragment_simple
    public static final String FRAGMENT_FLAG_MESSAGE = "视频";// tab_message
    public static final String FRAGMENT_FLAG_CONTACTS = "车友圈";// tab_contacts
    public static final String FRAGMENT_FLAG_Photograph = "发布";//"发布"
    /**
     * A mutable default address that any code may replace; the replacement is what every later
     * reader gets.
     */
    public static String videoUrl = "http://vod.media.example//vod//sample_hd.mp4";
    /**
     * Starts at 0, which is also the first valid index into any list or array.
     */
    public static int OpenDefaultStart = 0;
    /**
     * Kept beside qianNum and qianName; nothing in this class ties the three together, so code
     * that updates one must update the others itself.
     */
    public static List<XianXingChangeQianModel> qianModels = new ArrayList<>();
    public static int qianNum = 0;
    public static String qianName = "京";

    /**
     * These three start empty rather than null.
     */
    public static String bendi = "";
    public static String wangyi = "";
    public static String vid = "";
    /**
     * Reads the base from the system property named here, falling back to the built-in default,
     * then appends the api/ segment, so it always ends with that segment.
     */
    public static final String url = System.getProperty("carsj.api.url", "http://api.app-service.example/") + "api/";
    /**
     * Same property and default as url, but with no api/ segment; the endpoint strings below add
     * that segment themselves, so url2 plus an api/ path equals url plus the rest of that path.
     */
    public static final String url2 = System.getProperty("carsj.api.url", "http://api.app-service.example/");
    /**
     * Each flag is a distinct single bit, 1, 2, 4, 8 and 16, so any set of them can be combined
     * with | and tested with & without overlap.
     */
    public static final int BTN_FLAG_MESSAGE = 1;// 消息
    public static final int BTN_FLAG_CONTACTS = 2;// 联系人
    public static final int BTN_FLAG_Photograph = 4;// 发布
    public static final int BTN_FLAG_NEWS = 8;// 任务
    public static final int BTN_FLAG_SETTING = 16;// 设置
    /**
     * Kept side by side with deleteList and isShowCheckBox; nothing here ties the sizes of the two
     * lists together, so code that pairs a check box with an entry by index must keep both lists
     * in step itself.
     */
    public static List<CheckBox> CheckBoxList = new ArrayList<>();
    public static List<String> deleteList = new ArrayList<>();
    public static boolean isShowCheckBox = false;
    //--------------------fragment车友圈集合------------------------
    public static List<String> stringList = new ArrayList<>();
    /**
     * Shared caches, one per screen; each starts empty, so readers must handle size 0 before
     * anything has been loaded.
     */
    public static List<GasStationModel> gasStationModelList = new ArrayList<>();
    public static List<PingPaiModelItem> hotSeriesList = new ArrayList<>();
    public static List<HotBrandModel> hotBrandList = new ArrayList<>();
    public static List<PingPaiModel> pingpaiLists = new ArrayList<>();
    public static List<PingPaiModel> cartuLists = new ArrayList<>();
    public static List<PingPaiModelItem> pingpaiLists2 = new ArrayList<>();
    public static List<PinglunModel> pinglunList = new ArrayList<>();
    public static List<PostVideoListModel> arrayListUrls = new ArrayList<>();
    public static List<PostVideoListModel> array4ListUrls = new ArrayList<>();
    /**
     * Each feed list below that is paired with an int counter relies on that counter to track its
     * paging; both start fresh, the counter at 1.
     */
    public static List<BicycleRiderModel> bicycleridersLists = new ArrayList<>();//车友圈1
    public static int bicycleriders_page = 1;
    public static ArrayList<BicycleRiderModel> bicycleridersoneLists = new ArrayList<>();//车友帖子
    public static int bicycleridersone_page = 1;
    /**
     * Declared with element type Object, so it can mix item types and every reader must check and
     * cast each element before use.
     */
    public static ArrayList<Object> bicycleriders_translate_base_Lists = new ArrayList<>();//车友主界面 7 -- 帖子
    public static int bicycleriders_translate_base__page = 1;
    public static ArrayList<BicycleRiderModel> webviews_Lists = new ArrayList<>();//其他界面
    public static int webviews__page = 1;
    /**
     * Unlike the feed lists around it, this one has no page counter beside it.
     */
    public static ArrayList<MessageDetailModel> messageDetailLists = new ArrayList<>();//私信
    public static ArrayList<BicycleRiderModel> bicycleriders_searchAll_Lists = new ArrayList<>();//车友圈1搜索框界面 9
    public static int bicycleriders_searchAll__page = 1;
    public static ArrayList<MessageDetailModel> message_othersinfo_Lists = new ArrayList<>();//他人信息界面
    public static ArrayList<BicycleRiderModel> bicycleriders_othersinfo_Lists = new ArrayList<>();//他人信息界面----帖子
    public static ArrayList<BicycleRiderModel> bicycleriders_othersinfoone_Lists = new ArrayList<>();//他人信息界面----视频
    public static int bicycleriders_othersinfoone__page = 1;
    public static ArrayList<BicycleRiderModel> bicycleriders_othersinfotwo_Lists = new ArrayList<>();//他人信息界面----互动
    public static int bicycleriders_othersinfotwo__page = 1;
    //--------------------fragment车友圈集合------------------------

    // 拍摄
    public static ArrayList<ShangChuanModel> shangChuanModelArrayList = new ArrayList<>();

    // Home
    public static List<MapViewModel> mapViewModelList = new ArrayList<>();
    /**
     * Home screen caches; each starts empty and is shared by every reader.
     */
    public static List<ShowVideoListModel> showVideoListModelList = new ArrayList<>();
    public static List<VideoPingModel> showVideoPingList = new ArrayList<>();
    public static List<LunboModel> lunboModels = new ArrayList<>();
    public static List<PostVideoListModel> postVideoListSearchModels = new ArrayList<>();
    //头条
    public static List<PostVideoListModel> newsList1 = new ArrayList<>();
    public static List<PostVideoListModel> newsList2 = new ArrayList<>();
    public static List<PostVideoListModel> newsList3 = new ArrayList<>();
    public static List<PostVideoListModel> newsList4 = new ArrayList<>();
    public static List<News> newsList5 = new ArrayList<>();
    public static List<News> newsList6 = new ArrayList<>();
    /**
     * Holds category models, separate from the news item lists above it.
     */
    public static List<CategoryModel> categoryModelList = new ArrayList<>();
    //首页-视界
    public static List<MouCarPhotoBean> mouCarPhotoList1 = new ArrayList<>();
    /**
     * Four photo lists and three gallery lists, each filled independently, so their sizes need not
     * match.
     */
    public static List<MouCarPhotoBean> mouCarPhotoList2 = new ArrayList<>();
    public static List<MouCarPhotoBean> mouCarPhotoList3 = new ArrayList<>();
    public static List<MouCarPhotoBean> mouCarPhotoList4 = new ArrayList<>();
    public static List<CarTukuBean> carTuKuList1 = new ArrayList<>();
    public static List<CarTukuBean> carTuKuList2 = new ArrayList<>();
    public static List<CarTukuBean> carTuKuList3 = new ArrayList<>();


    /**
     * Not final: keepBrands can repoint this field, so code that kept the old list reference keeps
     * a list that has been emptied, not the new contents.
     */
    public static List<SortModel> mSortList = new ArrayList<>();

    /** Replaces the three brand caches with a brand reply parsed whole; without a sorted list mSortList is left empty. */
    public static void keepBrands(List<PingPaiModelItem> hotSeries, List<HotBrandModel> hotBrands, List<SortModel> sorted) {
        // hotSeries must be non-null: ArrayList.addAll throws NullPointerException on a null
        // collection, and by then hotSeriesList has already been cleared.
        hotSeriesList.clear();
        hotSeriesList.addAll(hotSeries);
        // If hotBrands is null the call fails here, after hotSeriesList was already refilled,
        // leaving the two caches out of step.
        hotBrandList.clear();
        hotBrandList.addAll(hotBrands);
        // The current list object is emptied before the field is repointed, so any other code
        // still holding that object also sees it empty.
        mSortList.clear();
        if (sorted != null) {
            // The field now refers to the caller's own list, so later changes the caller makes to
            // sorted show up here; with null the field keeps the old, now empty, list. Example:
            // passing a list of 3 models makes mSortList that same object, with size 3.
            mSortList = sorted;
        }
    }
    //车行
    public static List<CarSearchModel> carSearchModelList = new ArrayList<>();

    //读取到json中字符串数据
    public static List<MineVideoInfoModel> videoGroups = new ArrayList<>();
    //评论
    public static List<CommentBean> data = new ArrayList<>();
    /**
     * Mutable despite its constant-like role; any code may overwrite it.
     */
    public static String platform = "android";
    //我的中评论
    public static List<MineZanBean> mineZanList = new ArrayList<>();
    //我的中内容
    public static List<PrivateLetterBean> privateLetterList = new ArrayList<>();

    //我的 我的视频 列表
    public static List<MineVideoInfoBean> mineVideoInfoList = new ArrayList<>();
    /**
     * Holds MineFocusBean items, the same element type a focus list would use, though its name
     * differs.
     */
    public static List<MineFocusBean> funList = new ArrayList<>();
    //车行详情评论 数据
    public static List<CarDetailModel> cardetailLists = new ArrayList<>();
    //搜索页面 视频列表
    public static List<SearchVideoBean> searchVideoList = new ArrayList<>();
    //搜索页面 新闻列表
    public static List<PostVideoListModel> searchNewsList = new ArrayList<>();
    //新闻详情页面 表格   收藏
    public static List<PostVideoListModel> userCollectLists = new ArrayList<>();
 
    /**
     * The two lists below hold the nested Data type of UserInfoVideoCount, not UserInfoVideoCount
     * itself, and are filled separately from this list.
     */
    public static List<UserInfoVideoCount> UserInfoVideoCountList = new ArrayList<>();
    public static List<UserInfoVideoCount.Data> historyTodayList = new ArrayList<>();
    public static List<UserInfoVideoCount.Data> historyEarlierList = new ArrayList<>();


    /**
     * Three model lists and four gallery lists, each filled independently.
     */
    public static List<CarTuKuModel> mDatas = new ArrayList<>();
    public static List<CarTuKuModel> mDatas2 = new ArrayList<>();
    public static List<CarTuKuModel> mDatas3 = new ArrayList<>();
    public static List<AutoGalleryModel> autolist1 = new ArrayList<>();
    public static List<AutoGalleryModel> autolist2 = new ArrayList<>();
    public static List<AutoGalleryModel> autolist3 = new ArrayList<>();
    public static List<AutoGalleryModel> autolist4 = new ArrayList<>();

    /**
     * Every page counter in this class starts at 1, so the first request for each list asks for
     * page 1, not page 0.
     */
    public static int video1_page = 1;  //视频列表页数
    public static int video2_page = 1;
    public static int video3_page = 1;
    public static int video4_page = 1;

    /**
     * Starts as null; readers must check for null before use.
     */
    public static ShowVideoListModel ZhiBoBean = null;
    /**
     * Starts true; any code may clear it, and it stays cleared for the rest of the process.
     */
    public static boolean firstDian = true;

    /**
     * Counters for the video list, video comment and search screens.
     */
    public static int showVideoPing_page = 1;
    public static int ShowVideoList_page = 1;
    public static int videosearch_page = 1;
    /**
     * One counter per news list, numbered like newsList1 to newsList6.
     */
    public static int news_page1 = 1;
    public static int news_page2 = 1;
    public static int news_page3 = 1;
    public static int news_page4 = 1;
    public static int news_page5 = 1;
    public static int news_page6 = 1;

    /**
     * One counter per photo list, numbered like mouCarPhotoList1 to mouCarPhotoList4.
     */
    public static int moucarphoto_page1 = 1;
    public static int moucarphoto_page2 = 1;
    public static int moucarphoto_page3 = 1;
    public static int moucarphoto_page4 = 1;

    /**
     * One counter per gallery list, numbered like carTuKuList1 to carTuKuList3.
     */
    public static int cartuke_page1 = 1;
    public static int cartuke_page2 = 1;
    public static int cartuke_page3 = 1;

    /**
     * Counters for detail, comment, letter, video, focus, search, history, collection and brand
     * screens, each starting at 1.
     */
    public static int cardetail_page = 1;     //车行详情评论  车行详情
    public static int detail_page = 1;     //新闻详情
    public static int getMine_page = 1;     //我的评论
    public static int privateLetter_page = 1;     //我的私信
    public static int mineVideoInfo_page = 1;     //我的视频
    public static int mineFocus_page = 1;     //我的关注
    public static int searchVideo_page = 1;     //搜索页面视频
    public static int searchNews_page = 1;     //搜索页面新闻
    public static int pinglunDetail_page = 1;  //视频详情评论
    public static int videoPlayHistory_page = 1;  //视频播放历史
    public static int userCollectList_page = 1;  //新闻收藏
    public static int myVidelList_page = 1;  //我的视频
    public static int pingPai_page = 1;  //汽车品牌
    public static int cartuku1_page = 1;  //品牌左
    public static int cartuku2_page = 1;  //品牌中
    public static int cartuku3_page = 1;  //品牌右

    /**
     * Counter for the fuel station list held in gasStationModelList.
     */
    public static int gasStation_page = 1;  //油站

    /**
     * Grouped year models and a video list; both start empty.
     */
    public static List<KuanYearGroupModel> kuanYearGroups = new ArrayList<>();
    public static List<MyVidelList> itemLists = new ArrayList<>();

    //车评测试
    public static List<carpkmodel> carpkmodelLists = new ArrayList<>();
    /**
     * Holds carpkmodel objects, the same element type as carpkmodelLists, so any ids must be read
     * from those objects.
     */
    public static List<carpkmodel> listIds = new ArrayList<>();


    /**
     * Eight entries; code that indexes this array must stay in the range 0 to 7.
     */
    public static String[] titles = new String[]{"推荐", "视频", "新能源", "新车", "评车", "游记", "新增1", "新增2"};


//    -----------------------------------------------------------------
//接口
//车友圈
    public static String PostCarBrandOneDetailList =  url2+"api/News/PostCarBrandOneDetailList";//车友圈帖子列表4
    public static String AddUserPhone =  url2+"api/News/AddUserPhone";//添加个人手机号5
    //登录
    public static String sendSmsMsg =  url2+"api/login/sendSmsMsg";//首次发送短信接口1
    public static String registUser =  url2+"api/login/registUser";//注册6
    public static String loginUser=  url2+"api/login/doLogin";//登录8
    public static String changePwdMsg=  url2+"api/login/changePwdMsg";//重置密码发送短信接口8.2
    public static String changePwd=  url2+"api/login/changePwd";//重置密码8.2
    //视频
    public static String getVideoList=  url2+"api/video/getVideoList";//视频列表接口
    public static String getVideoList2=  url2+"api/video/getVideoList2";//视频列表接口
    public static String getNewsListBtLabel=  url2+"api/news/getNewsListBtLabel";//头条页面接口
    public static String upVideo=  url2+"api/video/upVideo";//上传短视频接口
    public static String getVideoDetail=  url2+"api/video/getVideoDetail";//视频详情接口
    public static String getCommentList=  url2+"api/comment/getCommentList";//评论列表接口
    public static String sendComment=  url2+"api/comment/sendComment";//发送评论接口

    public static String checkLoginApp=  url2+"api/login/checkLoginApp";//检查是否登录
    public static String getUserCenterInfo=  url2+"api/user/getUserCenterInfo";// 获取用户信息
    public static String updateUserInfo=  url2+"api/member/updateUserInfo";//修改用户信息
    /**
     * The field name and its path differ: this points at the updateUserInfo2 path under
     * api/member.
     */
    public static String UploadFileByUserId=  url2+"api/member/updateUserInfo2";//修改用户头像
    public static String getLikeList=  url2+"api/user/getLikeList";//获取点赞列表
    public static String getCommentMeList=  url2+"api/user/getCommentMeList";//获取评论列表
    public static String getMessageList=  url2+"api/message/getMessageList";//获取私信列表
    public static String getUserCenterInfo2=  url2+"api/user/getUserCenterInfo2";//获取他人信息
    public static String getOtherYCVideoById=  url2+"api/user/getOtherYCVideoById";//获取他人视频列表
    public static String sendMessage=  url2+"api/message/sendMessage";//发送私信
    public static String followUserById=  url2+"api/follow/followUserById";//关注用户
    public static String getFollowList=  url2+"api/follow/getFollowList";//粉丝列表
    public static String getGzList=  url2+"api/follow/getGzList";//关注列表
    public static String getVideoListSearch=  url2+"api/video/getVideoListSearch";//首页视频搜索接口
    public static String getNewsListSearch=  url2+"api/news/getNewsListSearch";//头条搜索接口

    //头条
    public static String getNewsDetail=  url2+"newsdetail/getnewsdetail";//头条新闻详情接口
    public static String upVideoImg=  url2+"api/member/upVideoImg2";//上传图片
    public static String upVideoCount=  url2+"api/video/upVideoCount";//视频播放量统计
    public static String upVedioComment=  url2+"api/video/upVedioComment";//视频评论中赞功能
    public static String getComment2List=  url2+"api/comment/getComment2List";//视频评论列表
    public static String sendComment2=  url2+"api/comment/sendComment2";//发送视频二级评论(视频评论中评论)
    //我的
    public static String noticeList=  url2+"api/notice/noticeList";//消息列表(系统消息)
    public static String videoPlayHistory=  url2+"api/video/videoPlayHistory";//视频播放历史
    public static String videoPlayHistoryDel= url2+"api/video/videoPlayHistoryDel";//删除所有的视频播放历史
    public static String userCollectList=  url2+"api/video/userCollectList";//用户收藏列表(视频收藏列表)
    public static String userCollectAdd=  url2+"api/video/userCollectAdd";//收藏视频加入
    public static String userCollectDel=  url2+"api/video/userCollectDel";//收藏视频取消
    public static String myVidelList=  url2+"api/video/myVidelList";//获取个人的视频列表
    public static String feedback=  url2+"api/user/feedback";//意见反馈
    public static String videoReport=  url2+"api/video/videoReport";//视频举报
    public static String myVidelListDel=  url2+"api/video/myVidelListDel";//删除个人视频
    /**
     * Brand, filter, gallery and banner endpoints under api/News, each built the same way.
     */
    public static String PostCarBrand=  url2+"api/News/PostCarBrand";//首页--车 品牌列表新
    public static String PostCarBrandOne=  url2+"api/News/PostCarBrandOne";//首页--车 左侧品牌新
    public static String PostCarBrandOneDetail=  url2+"api/News/PostCarBrandOneDetail";//首页--车 品牌车型详情新
    public static String PostCarBrandOneDetailHit=  url2+"api/News/PostCarBrandOneDetailHit";//首页--车 品牌车型详情点击次数
    public static String PostCarFilter=  url2+"api/News/PostCarFilter";//首页--车 方向盘
    public static String PostCarFilter2=  url2+"api/News/PostCarFilter2";//首页--车 方向盘2.1
    public static String PostCarImgList=  url2+"api/News/PostCarImgList";//首页--车图库
    public static String PostCarImgSearch=  url2+"api/News/PostCarImgSearch";//首页--车图库搜索
    public static String PostCarImgDetail=  url2+"api/News/PostCarImgDetail";//首页--车图库详情
    public static String PostBanner=  url2+"api/News/PostBanner";//首页轮播
    public static String PostBanner2=  url2+"api/News/PostBanner2";//首页轮播
    public static String PostVideoList=  url2+"api/News/PostVideoList";
    /**
     * Like getNewsDetail, this path has no api/ segment.
     */
    public static String postModelDetail=  url2+"NewsDetail/postModelDetail";
    //技研中
    public static String ShowVideoList=  url2+"api/Live/ShowVideoList";//技研中
    public static String CommentList=  url2+"api/Live/CommentList";//视频评论列表
    public static String LikeVideo=  url2+"api/Live/LikeVideo";//视频点赞
    public static String SendComment=  url2+"api/Live/SendComment";//发送评论
    public static String IpLocation=  url2+"api/Live/IpLocation";//Ip定位
    public static String ShowOStation=  url2+"api/tool/ShowOStation";//油站
    public static String ForbidList=  url2+"api/tool/ForbidList";//限行
    public static String CityNumber=  url2+"api/tool/CityNumber";//保存限行
    public static String CityNumberDel=  url2+"api/tool/CityNumberDel";//删除限行城市"
    public static String WeiZhangLocationList=  url2+"api/tool/WeiZhangLocationList";//违章查询城市"
    public static String PostAdScreen=  url2+"api/News/PostAdScreen";//广告接口
    public static String PostCategoryList=  url2+"api/News/PostCategoryList";//新闻栏目列表
    public static String PostAdClickAction=  url2+"api/News/PostAdClickAction";//广告点击统计
    //车圈
    public static String ShowList=  url2+"api/CheQuan/ShowList";//车圈列表
    public static String ShowTagListByUserId=  url2+"api/CheQuan/ShowTagListByUserId";//好友的TAG"
    public static String ShowTagList=  url2+"api/CheQuan/ShowTagList";//全部的TAG
    public static String UserTagAction=  url2+"api/CheQuan/UserTagAction";//添加删除标签"
    public static String SaveImg=  url2+"api/CheQuan/SaveImg";//添加图片"
    public static String SaveVideo=  url2+"api/CheQuan/SaveVideo";//添加视频"
    public static String ActionThreadLike=  url2+"api/CheQuan/ActionThreadLike";//点赞"
    public static String UserPageInfo=  url2+"api/CheQuan/UserPageInfo";//个人主页"
    public static String UserPageList=  url2+"api/CheQuan/UserPageList";//个人主页贴子列表
    public static String ThreadDetailVideo=  url2+"api/CheQuan/ThreadDetailVideo";//车圈贴子详情"
    public static String ThreadCommentList=  url2+"api/CheQuan/ThreadCommentList";//车圈评论列表"
    public static String ThreadCommentList2=  url2+"api/CheQuan/ThreadCommentList2";//车圈评论二级列表"
    public static String ActionThreadCommentLike=  url2+"api/CheQuan/ActionThreadCommentLike";//车圈评论点赞"
    public static String SaveThreadComment=  url2+"api/CheQuan/SaveThreadComment";//发布车圈评论"
    public static String SaveThreadComment2=  url2+"api/CheQuan/SaveThreadComment2";//发布车圈评论（回复评论）"
    public static String ThreadDetailAiticle=  url2+"api/CheQuan/ThreadDetailAiticle";//车圈贴子详情"
    public static String ThreadFocusList=  url2+"api/CheQuan/ThreadFocusList";//车圈关注的话题贴子"
    public static String DelMyThread=  url2+"api/CheQuan/DelMyThread";//删除贴子"
    public static String ThreadFocusDel=  url2+"api/CheQuan/ThreadFocusDel";//删除好友的话题贴子"
    public static String EditImgGet=  url2+"api/CheQuan/EditImgGet";//编辑图片"
    public static String EditImgUpdate=  url2+"api/CheQuan/EditImgUpdate";//编辑图片提交"
    public static String EditVideoGet=  url2+"api/CheQuan/EditVideoGet";//编辑视频"
    public static String EditVideoUpdate=  url2+"api/CheQuan/EditVideoUpdate";//编辑视频提交"
    public static String SearchAllType=  url2+"api/CheQuan/SearchAllType";//车圈搜索"
    public static String SearchUser=  url2+"api/CheQuan/SearchUser";//关注 用户"
    public static String ShowListSearch=  url2+"api/CheQuan/ShowListSearch";//车圈 搜索"
    public static String NewsCategory=  url2+"api/CheQuan/NewsCategory";//分类 关注栏目"
    public static String ThreadFocusAdd=  url2+"api/CheQuan/ThreadFocusAdd";//添加关注的话题"


    /**
     * Endpoints under api/Video and api/Comment; NewsCommentList and NewsCommentList3 point at
     * different paths.
     */
    public static String NewsVideoDetail=  url2+"api/Video/NewsVideoDetail";//视频详情页 贴子详情"
    public static String NewsCommentList=  url2+"api/Comment/NewsCommentList";//视频详情页"
    public static String NewsCommentList3=  url2+"api/Comment/NewsCommentList3";//视频详情页"
    public static String SaveNewsComment=  url2+"api/Comment/SaveNewsComment";//视频详情页 发布评论"
    public static String SaveNewsComment2=  url2+"api/Comment/SaveNewsComment2";//视频详情页 发布评论二级"
    public static String upVedioComment2=  url2+"api/Comment/upVedioComment2";//视频详情页 评论点赞"
    public static String NewsTextDetail=  url2+"api/Video/NewsTextDetail";//文章详情页"


    /**
     * Same name as getOtherYCVideoById with a 2 added, and it points at a separate path.
     */
    public static String getOtherYCVideoById2=  url2+"api/user/getOtherYCVideoById2";//他人视频列表"
    public static String sendSmsMsg2=  url2+"api/login/sendSmsMsg2";//第三方登录"
    /**
     * The field name is lower case but its path keeps the capital letter, UnRegi.
     */
    public static String unRegi=  url2+"api/login/UnRegi";//注销

    /**
     * Endpoints under api/News, api/Task and api/ShangCheng.
     */
    public static String ActionNewsLike=  url2+"api/News/ActionNewsLike";//新闻 车 文章详情 点赞"
    public static String YaoQingPage=  url2+"api/Task/YaoQingPage";//邀请页面"
    public static String YaoQingPage2=  url2+"api/Task/YaoQingPage2";//邀请页面（分享后增加分享计数）"
    public static String FriendListPage=  url2+"api/Task/FriendListPage";//我的朋友圈"

    public static String TaskPageInit=  url2+"api/Task/TaskPageInit";//任务中心首页"
    public static String QianDaoAction=  url2+"api/Task/QianDaoAction";//签到"
    public static String BandMobile=  url2+"api/Task/BandMobile";//无线申请验证码"
    /**
     * Same path name as sendSmsMsg but under api/Task instead of api/login, so the two fields
     * point at different endpoints.
     */
    public static String sendSmsMsg1=  url2+"api/Task/sendSmsMsg";//绑定短信接口"
    public static String AddUpdateUserCar=  url2+"api/Task/AddUpdateUserCar";//获取用户绑定车或修改用户绑定车辆信息"
    public static String UserCarList=  url2+"api/Task/UserCarList";//个人车辆列表"
    public static String InputYaoCodePage=  url2+"api/Task/InputYaoCodePage";//填写邀请码页面"
    public static String LastUserJinBi=  url2+"api/Task/LastUserJinBi";//积分历史记录"
    /**
     * Differs from feedback above only in capitals, yet points under api/Task rather than
     * api/user.
     */
    public static String FeedBack=  url2+"api/Task/FeedBack";//意见反馈"
    public static String JinList=  url2+"api/Task/JinList";//积分兑换流量"
    public static String AppShopIndex=  url2+"api/ShangCheng/AppShopIndex";//应用商城"
    public static String ReadArticle=  url2+"api/Task/ReadArticle";//看文章获取积分"
    public static String QianDaoStatus=  url2+"api/Task/QianDaoStatus";//签到状态
    public static String QianDaoIndexDo=  url2+"api/Task/QianDaoIndexDo";//首页签到操作"
    /**
     * The same path name the guanzhuStatus and shoucangStatus comments refer to.
     */
    public static String ShowList_MyThread=  url2+"api/CheQuan/ShowList_MyThread";//我的车圈操作"
    public static String DoCang=  url2+"api/CheQuan/DoCang";//车圈收藏操作"
    /**
     * Same path name as DoCang but under api/Video instead of api/CheQuan, so the two point at
     * different endpoints.
     */
    public static String DoCang2=  url2+"api/Video/DoCang";//视频中心收藏操作"


}
