/*
 * Mutable dated group of the user's videos with a label and its entries, both null until their
 * setters run.
 */
package com.selrevan.carsj.model;

import java.util.List;

/**
 * 我的视频: 按日期分组
 */
public class MyVidelList {
    private String name;
    private List<Data> datas;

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
     * Non-static inner class, so each Data needs an enclosing MyVidelList and is created as
     * group.new Data(...); its four values are fixed by the constructor.
     */
    public class Data {
        private String videoId;
        private String videoTitle;
        private String videoUrl;
        private String mainImg;

        public Data(String videoId, String videoTitle, String videoUrl, String mainImg) {
            this.videoId = videoId;
            this.videoTitle = videoTitle;
            this.videoUrl = videoUrl;
            this.mainImg = mainImg;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getMainImg() {
            return mainImg;
        }
    }
}
