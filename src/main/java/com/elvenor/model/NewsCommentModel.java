/*
 * Describes one comment, which can nest replies through SubList of the same type.
 */
package com.elvenor.model;

import java.io.Serializable;
import java.util.List;

public class NewsCommentModel implements Serializable {
    public String CommentId;//评论ID
    public String ThreadId;
    public String UserId;
    public String UserName;//用户名(会员看成id,不是会员看成是ip)
    public String Title;//所属新闻标题
    public String CommentText;//评论内容
    public String IsRed;//是否已读1->true 0->false
    public String CreateTime;
    public String Status;
    public String Support;//支持数量
    public String IPAddress;//IP
    public String IPLocation;//区域
    public String HeadImgUrl;//头像
    public String NickName;
    public String Img;//图片
    public String ParentCommentId;//父级评论id（用于回复其他人的评论）
    public String CreateTimeStr;//时间展示
    /**
     * Each entry can carry its own SubList, so replies form a tree of any depth; ChildCount is a
     * separate string and is not derived from SubList's size.
     */
    public List<NewsCommentModel> SubList;

    public String ChildCount;
}
