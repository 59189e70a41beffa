/*
 * Holds eleven private strings: title, titleUrl, contentString, imgUrl, url, comment, site,
 * siteUrl, and queryData through queryData3. All are read and written through getters and setters.
 * Four constructors fill none of the fields, the first nine, the first ten or all eleven, always
 * in that fixed order. Any field a constructor skips stays null until its setter runs. toString
 * prints every field, whether it is set or not.
 */
package com.selrevan.carsj.bean;

public class ShareBean {
    private String title;
    private String titleUrl;
    private String contentString;
    private String imgUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    /**
     * The three query fields have no fixed meaning in this class; they are plain strings passed
     * through unchanged.
     */
    private String queryData;
    private String queryData2;

    private String queryData3;

    /**
     * Leaves all eleven fields null, so the object can be built step by step with setters.
     */
    public ShareBean(){

    }

    @Override
    public String toString() {
        // Unset fields print as 'null', so a bean built with nine arguments ends with
        // queryData2='null' and queryData3='null'.
        return "ShareBean{" +
                "title='" + title + '\'' +
                ", titleUrl='" + titleUrl + '\'' +
                ", contentString='" + contentString + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", url='" + url + '\'' +
                ", comment='" + comment + '\'' +
                ", site='" + site + '\'' +
                ", siteUrl='" + siteUrl + '\'' +
                ", queryData='" + queryData + '\'' +
                ", queryData2='" + queryData2 + '\'' +
                ", queryData3='" + queryData3 + '\'' +
                '}';
    }

    /**
     * Sets all eleven fields. Like the other filled constructors, it repeats each assignment
     * instead of delegating with this(...), so a field added to the class must be added to every
     * constructor that should set it.
     */
    public ShareBean(String title, String titleUrl, String contentString, String imgUrl, String url, String comment, String site, String siteUrl, String queryData, String queryData2, String queryData3) {
        this.title = title;
        this.titleUrl = titleUrl;
        this.contentString = contentString;
        this.imgUrl = imgUrl;
        this.url = url;
        this.comment = comment;
        this.site = site;
        this.siteUrl = siteUrl;
        this.queryData = queryData;
        this.queryData2 = queryData2;
        this.queryData3 = queryData3;
    }

    public String getQueryData3() {
        return queryData3;
    }

    public void setQueryData3(String queryData3) {
        this.queryData3 = queryData3;
    }

    /**
     * Sets the first nine fields and leaves queryData2 and queryData3 null. The nine-, ten- and
     * eleven-String overloads are told apart only by argument count, so adding or dropping one
     * trailing argument within that range selects another constructor rather than causing a
     * compile error.
     */
    public ShareBean(String title, String titleUrl, String contentString, String imgUrl, String url, String comment, String site, String siteUrl, String queryData) {
        this.title = title;
        this.titleUrl = titleUrl;
        this.contentString = contentString;
        this.imgUrl = imgUrl;
        this.url = url;
        this.comment = comment;
        this.site = site;
        this.siteUrl = siteUrl;
        this.queryData = queryData;
    }

    /**
     * Sets the first ten fields and leaves queryData3 null.
     */
    public ShareBean(String title, String titleUrl, String contentString, String imgUrl, String url, String comment, String site, String siteUrl, String queryData, String queryData2) {
        this.title = title;
        this.titleUrl = titleUrl;
        this.contentString = contentString;
        this.imgUrl = imgUrl;
        this.url = url;
        this.comment = comment;
        this.site = site;
        this.siteUrl = siteUrl;
        this.queryData = queryData;
        this.queryData2 = queryData2;
    }

    public String getQueryData2() {
        return queryData2;
    }

    public void setQueryData2(String queryData2) {
        this.queryData2 = queryData2;
    }

    public String getQueryData() {
        return queryData;
    }

    public void setQueryData(String queryData) {
        this.queryData = queryData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getContentString() {
        return contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
