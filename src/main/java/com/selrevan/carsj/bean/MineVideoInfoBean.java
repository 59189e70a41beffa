package com.selrevan.carsj.bean;

/**
 * 我的视频列表项 (Constant.mineVideoInfoList 的元素类型)
 */
public class MineVideoInfoBean {
}
