// Stand-in for the old WeChat SDK's BaseResp (not served): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public static class ErrCode {
        public static final int ERR_OK = 0;
    }
}
