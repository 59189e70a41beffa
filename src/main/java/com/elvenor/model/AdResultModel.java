package com.elvenor.model;

import java.util.List;

/**
 * One ad list per screen slot, named in the field comments; all share the AdModel shape.
 */
public class AdResultModel {
    public List<AdModel> AdEnergy;//新能源
    public List<AdModel> AdIndex;//首页
    public List<AdModel> AdModel;//车型详情
    public List<AdModel> AdScreen;//启动界面
    public List<AdModel> AdSearchHistory;//搜无结果推荐广告
    public List<AdModel> AdSearchResult;//搜索顶部SearchResult
    public List<AdModel> AdSeries;//车系详情
    public List<AdModel> AdSeriesIndex;//新闻详情底部推荐SeriesIndex
    public List<AdModel> AdUserCenter;//个人中心
    public List<AdModel> AdVideoDetail;//视频详情
}
