// Stand-in for the NOS upload SDK's CallRet (not served): the HTTP outcome of an upload.
package com.netease.cloud.nos.android.core;

public class CallRet {
    private final int httpCode;

    public CallRet(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
