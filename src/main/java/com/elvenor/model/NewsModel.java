/*
 * Carries a news, video or live item as mostly raw string fields. Getters fall back between
 * duplicate fields, such as title, cover image, share image, share link and category icon, and
 * format counts for display. Status decides the item kind: any non-null Status marks a live item,
 * and only a null Status with a non-blank VideoUrl marks a video.
 */
package com.elvenor.model;

import com.elvenor.app.http.JoApiResult;

import java.io.Serializable;
import java.util.List;

import jo.lang.JoMath;

@JoApiResult
public class NewsModel implements Serializable {
    public String AutoSeries;

    public String MainImg3;
    public String ShareTitle;
    public String ShareH5Adress;
    public String H5Address;
    public String H5Logo;

    public String Vid;
    public String IsUp;
    public String PraiseNum;
    public String ZanCount;
    public String Istop;
    public String DealerId;
    public String PageId;
    public String Istuijian;
    public String PageIndex;
    public String SeriesId;
    public String ShortNewsTitle;
    public String IsFollow;
    public String FollowStr;
    public String UpStr;
    public String NewsSource;
    public String Keywords;
    public String Description;
    public String VideoTime;
    public String CityId;
    public String CityName;
    public String NewsTitle;//新闻标题
    public String NewsId;//新闻ID
    public boolean ActiveFlg;//是否有效
    public String PublishTime;//发布时间
    public String PublishTimeStr;
    public String ModifyTime;//更新时间
    public String AddTimeStr;//添加时间(今年的只显示月份，往年显示时间)
    public String CategoryId;//类别ID
    public String CategoryName;//类别名称
    public String MainImg;//图片1(主要图片)
    public String MainImg2;//图片2(缩略图1)
    public List<String> MainImgList;
    public String NewsId2;//二次取图上的newsId
    public boolean IsHeadline;//是否是头条
    public String NewsNav;//新闻属于哪个导航栏(1关注2推荐3车界面)
    public String NewsContent;//新闻内容
    public String VideoCoverImg;//单图视频封面
    public String VideoUrl;//视频地址
    public String ReadTimes;//阅读次数
    public String ReMark;
    public String AdType;//0普通广告 1视频广告 2新闻
    public String CategoryImg;//来自CategoryId
    public String ItemImg;//类别图标
    public String NewsType;//1新闻(预留)2动态3视频4汽车(预留)5直播
    public String TotalPageNum;//总页数
    public String HtmlStr;//直播的html
    public String Title;//直播专用
    public String DateStr;//日期（周五、10月1日）
    public String NewsWriter;//撰稿人
    public String Redactor;//编辑人
    public String AdLink;//3三方广告链接
    public String LinkUrl;
    public String Group;//直播分组时间与车友会同理
    public String IsHot;
    public String StatusTime;
    public String HeadImgUrl;
    public String NickName;
    public String CommentNum;
    public String Status;//视频属性

    public boolean IsTop;
    public boolean IsHighlight;
    public boolean IsClientNews;

    public CarModel CommmentSeries;//导购的车辆

    //我的收藏
    public String CollectCreateDate;
    public String CategoryCount;
    public String CategoryReadTimes;
    public String CreateTime;
    public String CreateUserId;
    public String UserId;
    public String EnableCommented;
    public String Ishot;
    public String IsBooked;
    public String IsRed;//1是0否
    public String SEODescription;
    public String CollectId;
    public String NewsStatus;
    public String Account;

    /**
     * Returns "" in place of null, so callers can always use the result.
     */
    public String getHtmlStr() {
        return null == HtmlStr ? "" : HtmlStr;
    }

    /**
     * Checks NewsTitle and then ShareTitle, skipping null or whitespace-only values; Title is
     * returned even if null.
     */
    public String getNewsTitle() {
        if (null != NewsTitle && NewsTitle.trim().length() > 0)
            return NewsTitle;
        if (null != ShareTitle && ShareTitle.trim().length() > 0)
            return ShareTitle;
        return Title;
    }

    /**
     * String.valueOf makes a null count "null", length 4, so null becomes "" here, and values of
     * up to 4 characters are returned unchanged. A value such as "25000" is passed to JoMath.div
     * with 10000 and 1, and 万 is appended to the float result. Text of 5 or more characters that
     * is not an int makes parseInt throw.
     */
    public String getReadTimes() {
        if (String.valueOf(ReadTimes).length() < 5)
            return null == ReadTimes ? "" : ReadTimes;
        return JoMath.div(Integer.parseInt(ReadTimes), 10000, 1).floatValue() + "万";
    }

    public String getLikeCount() {
        // A non-blank ZanCount wins over PraiseNum; it uses the same length-5 rule as
        // getReadTimes, but a null count comes back as null, not "".
        String numStr = null != ZanCount && ZanCount.trim().length() > 0 ? ZanCount : PraiseNum;
        if (String.valueOf(numStr).length() < 5)
            return numStr;
        return JoMath.div(Integer.parseInt(numStr), 10000, 1).floatValue() + "万";
    }

    /**
     * Falls back from VideoCoverImg to MainImg and ends in "", never null.
     */
    public String getVideoCoverImg() {
        if (null != VideoCoverImg && VideoCoverImg.trim().length() > 0)
            return VideoCoverImg;
        if (null != MainImg && MainImg.trim().length() > 0)
            return MainImg;
        return "";
    }

    public String getShareImage() {
        return null != H5Logo && H5Logo.trim().length() > 0 ? H5Logo : MainImg;
    }

    public String getShareH5Address() {
        return null != ShareH5Adress && ShareH5Adress.trim().length() > 0 ? ShareH5Adress : H5Address;
    }

    public String getCategoryImg() {
        return null != CategoryImg && CategoryImg.trim().length() > 0 ? CategoryImg : ItemImg;
    }

    /**
     * Labels the count by NewsType: "3" gets 播放 and every other type 浏览; a null ReadTimes gives
     * just the label, as getReadTimes returns "".
     */
    public String getShowCount() {
        return "3".equals(NewsType) ? getReadTimes() + "播放" : getReadTimes() + "浏览";
    }

    /**
     * 是否是视频
     */
    public boolean isVideo() {
        // Because isLive is just a non-null Status, an item is never both a video and live; a
        // non-blank VideoUrl is ignored once Status is set.
        return (null == Status && null != VideoUrl && VideoUrl.trim().length() > 0);
    }

    /**
     * 是否是直播
     */
    public boolean isLive() {
        return null != Status;
    }

    public boolean isLiveOn() {
        // Needs both a non-null Status and the exact value "1".
        return isLive() && "1".equals(Status);
    }

    public boolean isCollect() {
        return "1".equals(IsRed);
    }

    public boolean isAd() {
        return "1".equals(AdType);
    }

    public boolean isLike() {
        // Returns false regardless of IsUp, ZanCount or any other field.
        return false;
    }
}
