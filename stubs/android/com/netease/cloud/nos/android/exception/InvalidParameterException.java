// Stand-in for the NOS upload SDK's InvalidParameterException (not served): thrown for an upload setting out of range.
package com.netease.cloud.nos.android.exception;

public class InvalidParameterException extends Exception {

    public InvalidParameterException(String message) {
        super(message);
    }
}
