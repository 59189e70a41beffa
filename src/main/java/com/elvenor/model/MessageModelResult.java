/*
 * Holds one MessageModel for each of three message kinds.
 */
package com.elvenor.model;

public class MessageModelResult {
    public MessageModel MessgeAdmin;//管理员
    public MessageModel MessageCategory;//类别订阅
    public MessageModel MessagePush;//推送
}
