/*
 * Position data for one row of a grouped list, telling whether the row opens or closes its group.
 */
package com.selrevan.carsj.model;

/**
 * 分组吸顶标题的信息: 组标题及该项在组内的位置
 */
public class GroupInfo {
    private String title;
    private int position;
    private int groupLength;

    public GroupInfo(String title, int position, int groupLength) {
        this.title = title;
        this.position = position;
        this.groupLength = groupLength;
    }

    public String getTitle() {
        return title;
    }

    /** 组内第一项 */
    public boolean isHeader() {
        return position == 0;
    }

    /** 组内最后一项 */
    public boolean isFooter() {
        // With groupLength 1 the single row at position 0 is both header and footer; with
        // groupLength 0 no row is a footer.
        return position == groupLength - 1;
    }
}
