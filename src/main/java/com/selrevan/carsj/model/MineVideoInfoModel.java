/*
 * Groups video items under a name: the outer object keeps a name and a list of Data entries. Each
 * Data holds one video post's ids, titles, images, counts, flags, video URL and time, author
 * avatar and nickname, and description as strings. The list passed to the constructor or to
 * setDatas is stored as the same reference, so later changes by the caller show through getDatas.
 * Data is an inner, non-static class, so every Data is created through an existing outer instance
 * and keeps a hidden reference to it.
 */
package com.selrevan.carsj.model;

import java.util.List;

public class MineVideoInfoModel {

    private String name;
    /**
     * Stays null when the no-argument constructor is used, so callers of getDatas must handle null
     * as well as an empty list.
     */
    private List<Data> datas;

    /**
     * Leaves name and datas null, which lets code build an empty holder first and fill it later
     * with the setters.
     */
    public MineVideoInfoModel(){}
    public MineVideoInfoModel(String name, List<Data> datas) {
        this.name = name;
        this.datas = datas;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    /**
     * Because this class is non-static, code outside it writes outer.new Data(...) with an
     * existing MineVideoInfoModel; a plain new Data(...) from a static context does not compile.
     */
    public class Data {

        /**
         * Twenty-one arguments are assigned by position, and every one is a String. A swapped
         * pair, such as mainImg and mainImg2, therefore compiles without error and lands in the
         * wrong field.
         */
        public Data(String newsId2, String newsTitle, String mainImg, String publishTime, String mainImg2, String mainImg3, String commentCount, String newsSource, String istop, String ishot, String categoryId, String isFollow, String videoUrl, String videoTime, String likeCount, String isUp, String headImgUrl, String nickName, String readTimes, String userId, String description) {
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
         * Fields are public and declared after the constructor; declaration order does not matter
         * to Java. The getters and setters below read and write these same fields.
         */
        public String NewsId2;
        public String NewsTitle;
        public String MainImg;
        public String PublishTime;
        public String MainImg2;
        public String MainImg3;
        /**
         * Counts such as CommentCount, LikeCount and ReadTimes stay Strings. For example, a value
         * of 1024 arrives as text and must be parsed before comparing or adding.
         */
        public String CommentCount;
        public String NewsSource;
        /**
         * Istop, Ishot, IsFollow and IsUp are Is-prefixed values held as text rather than
         * booleans, so callers compare strings. A null means the constructor or setter received
         * null.
         */
        public String Istop;
        public String Ishot;
        public String CategoryId;
        public String IsFollow;
        public String VideoUrl;
        public String VideoTime;
        public String LikeCount;
        public String IsUp;
        public String HeadImgUrl;
        public String NickName;
        public String ReadTimes;
        public String UserId;
        public String Description;


        public String getNewsId2() {
            return NewsId2;
        }

        /**
         * Setters in this first group give the parameter exactly the field's name, so they need
         * this. to reach the field. Later setters such as setVideoUrl use a lowercase parameter
         * and assign the field directly.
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

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }
    }
}
