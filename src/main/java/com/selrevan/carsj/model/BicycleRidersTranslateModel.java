/*
 * Holds one tag entry's name, image, id, two counts and a focus value as private strings,
 * reachable only through getters and setters.
 */
package com.selrevan.carsj.model;

public class BicycleRidersTranslateModel {
    private String TagName;
    private String TagImg;
    private String Id;
    /**
     * Counts are kept as text, so sorting or summing them needs the caller to parse them first; a
     * non-numeric value would fail in that parse, not here.
     */
    private String GuanZhuCount;
    private String ArticleCount;
    /**
     * Focus state is a String rather than a boolean, so callers compare text values, and it is
     * null only if null was passed in.
     */
    private String IsFocus;

    public BicycleRidersTranslateModel(String tagName, String tagImg, String id, String guanZhuCount, String articleCount, String isFocus) {
        TagName = tagName;
        TagImg = tagImg;
        Id = id;
        GuanZhuCount = guanZhuCount;
        ArticleCount = articleCount;
        IsFocus = isFocus;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public String getTagImg() {
        return TagImg;
    }

    public void setTagImg(String tagImg) {
        TagImg = tagImg;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGuanZhuCount() {
        return GuanZhuCount;
    }

    public void setGuanZhuCount(String guanZhuCount) {
        GuanZhuCount = guanZhuCount;
    }

    public String getArticleCount() {
        return ArticleCount;
    }

    public void setArticleCount(String articleCount) {
        ArticleCount = articleCount;
    }

    public String getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(String isFocus) {
        IsFocus = isFocus;
    }
}
