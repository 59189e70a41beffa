/*
 * Holds a post's text fields (ids, names, image, message, counts, time and the IsRed value) plus a
 * nested list of subModel items. The constructor fills every field in one step, and the per-field
 * setters change them afterwards. No field is validated or converted: counts and times stay
 * strings, so any arithmetic or ordering is left to the caller.
 */
package com.selrevan.carsj.model;

import java.util.List;

public class MyDialogModel {

    private String NickName;
    private String HeadImgUrl;
    private String CreateTime;
    private String LikeCount;
    private String ChildCount;
    private String PostImg;
    private String PostMessage;
    private String PostId;
    private String UserId;
    private String IsRed;
    /**
     * Keeps the caller's list reference as given. Later changes to that list by whoever passed it
     * show through here, and a null list stays null.
     */
    private List<subModel> SubList;



    /**
     * Arguments are positional, and all but subList are strings, so swapping two neighbours such
     * as postId and userId still compiles. Note that isRed comes last, after subList, although its
     * field is declared before SubList.
     */
    public MyDialogModel(String nickName, String headImgUrl, String createTime, String likeCount, String childCount, String postImg, String postMessage, String postId, String userId, List<subModel> subList,String isRed) {
        NickName = nickName;
        HeadImgUrl = headImgUrl;
        CreateTime = createTime;
        LikeCount = likeCount;
        ChildCount = childCount;
        PostImg = postImg;
        PostMessage = postMessage;
        PostId = postId;
        UserId = userId;
        SubList = subList;
        IsRed = isRed;
    }

    public String getIsRed() {
        return IsRed;
    }

    public void setIsRed(String isRed) {
        IsRed = isRed;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getChildCount() {
        return ChildCount;
    }

    public void setChildCount(String childCount) {
        ChildCount = childCount;
    }

    public String getPostImg() {
        return PostImg;
    }

    public void setPostImg(String postImg) {
        PostImg = postImg;
    }

    public String getPostMessage() {
        return PostMessage;
    }

    public void setPostMessage(String postMessage) {
        PostMessage = postMessage;
    }

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public List<subModel> getSubList() {
        return SubList;
    }

    public void setSubList(List<subModel> subList) {
        SubList = subList;
    }
}
