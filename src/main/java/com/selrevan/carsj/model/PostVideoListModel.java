/*
 * Holds one list entry's data as 24 public string fields, reachable both directly and through
 * getters and setters. Six constructors fill growing prefixes of largely the same leading argument
 * list, so which fields get set depends on which overload the caller picks by argument count.
 * Every field the chosen overload does not take is left null. Being Serializable with only String
 * fields, a whole instance can be written out and read back as one object.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

public class PostVideoListModel implements Serializable{

    /**
     * Fields are public, so code may assign them directly and bypass the setters. Getters and
     * direct reads see the same value either way.
     */
    public String NewsId2;
    public String NewsTitle;
    public String MainImg;
    public String PublishTime;
    public String MainImg2;
    public String MainImg3;
    /**
     * Values such as CommentCount, LikeCount, ReadTimes, Istop, Ishot, IsFollow and IsUp are kept
     * as raw strings. No overload parses or checks them, so a caller comparing or incrementing
     * them must convert them and handle null itself.
     */
    public String CommentCount;
    public String NewsSource;
    public String Istop;
    public String Ishot;
    public String CategoryId;
    public String IsFollow;
    public String VideoUrl;
    public String ShareH5Adress;
    public String VideoTime;
    public String LikeCount;
    public String IsUp;
    public String HeadImgUrl;
    public String NickName;
    public String ReadTimes;
    public String UserId;
    public String Description;
    public String NewsType;
    public String AdLink;


    /**
     * Shortest overload, with 14 arguments: it sets the leading fields through VideoUrl plus
     * ShareH5Adress. It leaves VideoTime, LikeCount, IsUp, HeadImgUrl, NickName, ReadTimes,
     * UserId, Description, NewsType and AdLink null. Here the 14th argument becomes ShareH5Adress,
     * while every longer overload treats its 14th argument as VideoTime.
     */
    public PostVideoListModel(String newsId2, String newsTitle, String mainImg, String publishTime, String mainImg2, String mainImg3, String commentCount, String newsSource, String istop, String ishot, String categoryId, String isFollow, String videoUrl,String shareH5Adress) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
        PublishTime = publishTime;
        MainImg2 = mainImg2;
        MainImg3 = mainImg3;
        CommentCount = commentCount;
        NewsSource = newsSource;
        Istop = istop;
        Ishot = ishot;
        CategoryId = categoryId;
        IsFollow = isFollow;
        VideoUrl = videoUrl;
        ShareH5Adress = shareH5Adress;
    }

    /**
     * 19 arguments: adds VideoTime, LikeCount, IsUp, HeadImgUrl and NickName, and takes
     * shareH5Adress last, leaving ReadTimes, UserId, Description, NewsType and AdLink null.
     * Position matters across overloads: a 19th argument lands in ShareH5Adress here, but in
     * ReadTimes when a 20th is also passed.
     */
    public PostVideoListModel(String newsId2, String newsTitle, String mainImg, String publishTime, String mainImg2, String mainImg3, String commentCount, String newsSource, String istop, String ishot, String categoryId, String isFollow, String videoUrl, String videoTime, String likeCount, String isUp, String headImgUrl, String nickName,String shareH5Adress) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
        PublishTime = publishTime;
        MainImg2 = mainImg2;
        MainImg3 = mainImg3;
        CommentCount = commentCount;
        NewsSource = newsSource;
        Istop = istop;
        Ishot = ishot;
        CategoryId = categoryId;
        IsFollow = isFollow;
        VideoUrl = videoUrl;
        VideoTime = videoTime;
        LikeCount = likeCount;
        IsUp = isUp;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        ShareH5Adress = shareH5Adress;
    }

    /**
     * 20 arguments: sets ReadTimes and UserId instead of a share address, so ShareH5Adress,
     * Description, NewsType and AdLink stay null. A caller needing both the share address and
     * these two fields must use the 22- or 24-argument form.
     */
    public PostVideoListModel(String newsId2, String newsTitle, String mainImg, String publishTime, String mainImg2, String mainImg3, String commentCount, String newsSource, String istop, String ishot, String categoryId, String isFollow, String videoUrl, String videoTime, String likeCount, String isUp, String headImgUrl, String nickName, String readTimes, String userId) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
        PublishTime = publishTime;
        MainImg2 = mainImg2;
        MainImg3 = mainImg3;
        CommentCount = commentCount;
        NewsSource = newsSource;
        Istop = istop;
        Ishot = ishot;
        CategoryId = categoryId;
        IsFollow = isFollow;
        VideoUrl = videoUrl;
        VideoTime = videoTime;
        LikeCount = likeCount;
        IsUp = isUp;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        ReadTimes = readTimes;
        UserId = userId;
    }

    /**
     * 21 arguments: the 20-argument form plus Description. ShareH5Adress, NewsType and AdLink stay
     * null.
     */
    public PostVideoListModel(String newsId2, String newsTitle, String mainImg, String publishTime, String mainImg2, String mainImg3, String commentCount, String newsSource, String istop, String ishot, String categoryId, String isFollow, String videoUrl, String videoTime, String likeCount, String isUp, String headImgUrl, String nickName, String readTimes, String userId, String description) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
        PublishTime = publishTime;
        MainImg2 = mainImg2;
        MainImg3 = mainImg3;
        CommentCount = commentCount;
        NewsSource = newsSource;
        Istop = istop;
        Ishot = ishot;
        CategoryId = categoryId;
        IsFollow = isFollow;
        VideoUrl = videoUrl;
        VideoTime = videoTime;
        LikeCount = likeCount;
        IsUp = isUp;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        ReadTimes = readTimes;
        UserId = userId;
        Description = description;
    }

    /**
     * 22 arguments: the 21-argument list with shareH5Adress appended, leaving only NewsType and
     * AdLink null.
     */
    public PostVideoListModel(String newsId2, String newsTitle, String mainImg, String publishTime, String mainImg2, String mainImg3, String commentCount, String newsSource, String istop, String ishot, String categoryId, String isFollow, String videoUrl, String videoTime, String likeCount, String isUp, String headImgUrl, String nickName, String readTimes, String userId, String description,String shareH5Adress) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
        PublishTime = publishTime;
        MainImg2 = mainImg2;
        MainImg3 = mainImg3;
        CommentCount = commentCount;
        NewsSource = newsSource;
        Istop = istop;
        Ishot = ishot;
        CategoryId = categoryId;
        IsFollow = isFollow;
        VideoUrl = videoUrl;
        VideoTime = videoTime;
        LikeCount = likeCount;
        IsUp = isUp;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        ReadTimes = readTimes;
        UserId = userId;
        Description = description;
        ShareH5Adress = shareH5Adress;
    }

    /**
     * 24 arguments, the only overload that sets every field. Its first 22 positions match the
     * 22-argument form, so appending newsType and adLink to an existing 22-argument call switches
     * to this one without moving earlier values.
     */
    public PostVideoListModel(String newsId2, String newsTitle, String mainImg, String publishTime, String mainImg2, String mainImg3, String commentCount, String newsSource, String istop, String ishot, String categoryId, String isFollow, String videoUrl, String videoTime, String likeCount, String isUp, String headImgUrl, String nickName, String readTimes, String userId, String description,String shareH5Adress, String newsType, String adLink) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
        PublishTime = publishTime;
        MainImg2 = mainImg2;
        MainImg3 = mainImg3;
        CommentCount = commentCount;
        NewsSource = newsSource;
        Istop = istop;
        Ishot = ishot;
        CategoryId = categoryId;
        IsFollow = isFollow;
        VideoUrl = videoUrl;
        VideoTime = videoTime;
        LikeCount = likeCount;
        IsUp = isUp;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        ReadTimes = readTimes;
        UserId = userId;
        Description = description;
        ShareH5Adress = shareH5Adress;
        NewsType = newsType;
        AdLink = adLink;
    }

    /**
     * Returns null unless the 21-, 22- or 24-argument constructor or setDescription supplied a
     * value.
     */
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getReadTimes() {
        return ReadTimes;
    }

    public void setReadTimes(String readTimes) {
        ReadTimes = readTimes;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getNewsId2() {
        return NewsId2;
    }

    /**
     * The parameter has the field's own name and shadows it, so this. is required. The same holds
     * for each setter from here through setIsFollow.
     */
    public void setNewsId2(String NewsId2) {
        this.NewsId2 = NewsId2;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String NewsTitle) {
        this.NewsTitle = NewsTitle;
    }

    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String MainImg) {
        this.MainImg = MainImg;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public String getMainImg2() {
        return MainImg2;
    }

    public void setMainImg2(String MainImg2) {
        this.MainImg2 = MainImg2;
    }

    public String getMainImg3() {
        return MainImg3;
    }

    public void setMainImg3(String MainImg3) {
        this.MainImg3 = MainImg3;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getNewsSource() {
        return NewsSource;
    }

    public void setNewsSource(String NewsSource) {
        this.NewsSource = NewsSource;
    }

    public String getIstop() {
        return Istop;
    }

    public void setIstop(String Istop) {
        this.Istop = Istop;
    }

    public String getIshot() {
        return Ishot;
    }

    public void setIshot(String Ishot) {
        this.Ishot = Ishot;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(String IsFollow) {
        this.IsFollow = IsFollow;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    /**
     * From here on, the parameter name differs from the field only in case, so the plain
     * assignment already targets the field.
     */
    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoTime() {
        return VideoTime;
    }

    public void setVideoTime(String videoTime) {
        VideoTime = videoTime;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getIsUp() {
        return IsUp;
    }

    public void setIsUp(String isUp) {
        IsUp = isUp;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Null for an instance built with the 20- or 21-argument constructor, unless setShareH5Adress
     * was called afterwards.
     */
    public String getShareH5Adress() {
        return ShareH5Adress;
    }

    public void setShareH5Adress(String shareH5Adress) {
        ShareH5Adress = shareH5Adress;
    }

    /**
     * AdLink and NewsType are set only by the 24-argument constructor or their setters, so entries
     * built with any shorter overload return null here.
     */
    public String getAdLink() {
        return AdLink;
    }

    public void setAdLink(String adLink) {
        AdLink = adLink;
    }

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String newsType) {
        NewsType = newsType;
    }
}
