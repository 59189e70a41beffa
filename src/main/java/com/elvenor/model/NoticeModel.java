/*
 * Holds one notice's id, title, content and time.
 */
package com.elvenor.model;

public class NoticeModel {
    public String id;
    public String title;
    public String content;
    public String time;
}
