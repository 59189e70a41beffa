/*
 * Immutable reply record of author nickname, message text and author id, set once by the
 * constructor.
 */
package com.selrevan.carsj.model;

/**
 * 评论下的一条回复
 */
public class subModel {
    private String nickName;
    private String postMessage;
    private String userId;

    public subModel(String nickName, String postMessage, String userId) {
        this.nickName = nickName;
        this.postMessage = postMessage;
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPostMessage() {
        return postMessage;
    }
}
