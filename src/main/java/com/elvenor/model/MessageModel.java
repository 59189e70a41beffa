/*
 * Describes one message summary with its read flag, time and int type.
 */
package com.elvenor.model;

import java.io.Serializable;

public class MessageModel implements Serializable {
    public int type;
    public String IsRed;//是否已读1true 0false
    public String AddTime;//时间
    public String NewsType;
    public String Title;

    /**
     * Returns this so that setting the type can be chained onto creation.
     */
    public MessageModel setType(int type) {
        this.type = type;
        return this;
    }
}
