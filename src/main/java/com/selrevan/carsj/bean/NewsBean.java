/*
 * Holds one news item as an int image value, a title and a time. All three are public fields and
 * are also reachable through getters and setters.
 */
package com.selrevan.carsj.bean;

public class NewsBean {
    //新闻图片地址
    public int newsImageUrl;
    //新闻标题
    public String newsTitle;
    //新闻时间
    public String newsTimes;

    public NewsBean(int newsImageUrl, String newsTitle, String newsTimes) {

        this.newsImageUrl = newsImageUrl;
        this.newsTitle = newsTitle;
        this.newsTimes = newsTimes;
    }

    public int getNewsImageUrl() {
        return newsImageUrl;
    }

    public void setNewsImageUrl(int newsImageUrl) {
        this.newsImageUrl = newsImageUrl;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsTimes() {
        return newsTimes;
    }

    public void setNewsTimes(String newsTimes) {
        this.newsTimes = newsTimes;
    }
}
