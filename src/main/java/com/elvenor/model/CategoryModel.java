/*
 * Describes one news category, keeping counts and flags as strings.
 */
package com.elvenor.model;

import java.io.Serializable;

public class CategoryModel implements Serializable {
    public String CategoryId;//类别ID
    public String CategoryName;//类别名称
    public String ItemImg;//类别图标
    public String SEODescription;//SEO描述
    public String TotalHit;//新闻总点击
    public String TotalRecord;//主题下的新闻总数
    public String IsBooked;//是否订阅
    public String LastTime;//最后更新

    /**
     * Only the exact string "1" counts as booked; null or any other value is false.
     */
    public boolean isBooked() {
        return "1".equals(IsBooked);
    }
}
