/*
 * Mutable watch-history group with a label and its videos; every field starts at its default (0,
 * null, false) and is filled through setters. Each entry is an inner Data instance tied to an
 * outer group.
 */
package com.selrevan.carsj.model;

import java.util.List;

/**
 * 观看历史的一组 (今天/更早) 及组内视频
 */
public class UserInfoVideoCount {
    private int id;
    private String name;
    private boolean checkBox;
    private List<Data> datas;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public List<Data> getDatas() {
        return datas;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up in this group.
     */
    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    /**
     * Non-static inner class: create it as group.new Data() from an enclosing UserInfoVideoCount;
     * with only the default constructor, each of its six string fields starts null and is set
     * individually.
     */
    public class Data {
        private String historyId;
        private String videoId;
        private String videoTitle;
        private String videoTime;
        private String mainImg;
        private String createDate;

        public String getHistoryId() {
            return historyId;
        }

        public void setHistoryId(String historyId) {
            this.historyId = historyId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
