/*
 * Holds one message item as two int fields, simpleVideoId and imageViewHeadId, plus six string
 * fields. It can be built empty and filled through setters, or filled at once by the
 * eight-argument constructor. toString prints all eight fields for logging.
 */
package com.selrevan.carsj.bean;

public class MessageBean {
    /**
     * Both int fields default to 0 when they are never set, so inside this class an unassigned id
     * cannot be told apart from an id of 0.
     */
    private int simpleVideoId;
    private String simpleVideoString;
    private String messageContentString;
    private int imageViewHeadId;
    private String textViewNameString;
    private String giveThumbsImages;
    /**
     * The thumbs count is a string, so any arithmetic on it needs the caller to parse it first.
     */
    private String giveThumbsCounts;
    private String shareVideoString;
    /**
     * Leaves every string field null and both int fields 0 until the matching setters are called.
     */
    public MessageBean(){

    }

    /**
     * The parameters follow field order, with the two ints in first and fourth place. The six
     * strings around them can be swapped with one another without a compile error.
     */
    public MessageBean(int simpleVideoId, String simpleVideoString, String messageContentString, int imageViewHeadId, String textViewNameString, String giveThumbsImages, String giveThumbsCounts, String shareVideoString) {
        this.simpleVideoId = simpleVideoId;
        this.simpleVideoString = simpleVideoString;
        this.messageContentString = messageContentString;
        this.imageViewHeadId = imageViewHeadId;
        this.textViewNameString = textViewNameString;
        this.giveThumbsImages = giveThumbsImages;
        this.giveThumbsCounts = giveThumbsCounts;
        this.shareVideoString = shareVideoString;

    }

    public int getSimpleVideoId() {
        return simpleVideoId;
    }

    public void setSimpleVideoId(int simpleVideoId) {
        this.simpleVideoId = simpleVideoId;
    }

    public String getSimpleVideoString() {
        return simpleVideoString;
    }

    public void setSimpleVideoString(String simpleVideoString) {
        this.simpleVideoString = simpleVideoString;
    }

    public String getMessageContentString() {
        return messageContentString;
    }

    public void setMessageContentString(String messageContentString) {
        this.messageContentString = messageContentString;
    }

    public int getImageViewHeadId() {
        return imageViewHeadId;
    }

    public void setImageViewHeadId(int imageViewHeadId) {
        this.imageViewHeadId = imageViewHeadId;
    }

    public String getTextViewNameString() {
        return textViewNameString;
    }

    public void setTextViewNameString(String textViewNameString) {
        this.textViewNameString = textViewNameString;
    }

    public String getGiveThumbsImages() {
        return giveThumbsImages;
    }

    public void setGiveThumbsImages(String giveThumbsImages) {
        this.giveThumbsImages = giveThumbsImages;
    }

    public String getGiveThumbsCounts() {
        return giveThumbsCounts;
    }

    public void setGiveThumbsCounts(String giveThumbsCounts) {
        this.giveThumbsCounts = giveThumbsCounts;
    }

    public String getShareVideoString() {
        return shareVideoString;
    }

    public void setShareVideoString(String shareVideoString) {
        this.shareVideoString = shareVideoString;
    }

    @Override
    public String toString() {
        // Int fields print bare while string fields are quoted, so a bean built with no arguments
        // prints simpleVideoId=0 and simpleVideoString='null'.
        return "MessageBean{" +
                "simpleVideoId=" + simpleVideoId +
                ", simpleVideoString='" + simpleVideoString + '\'' +
                ", messageContentString='" + messageContentString + '\'' +
                ", imageViewHeadId=" + imageViewHeadId +
                ", textViewNameString='" + textViewNameString + '\'' +
                ", giveThumbsImages='" + giveThumbsImages + '\'' +
                ", giveThumbsCounts='" + giveThumbsCounts + '\'' +
                ", shareVideoString='" + shareVideoString + '\'' +
                '}';
    }
}
