// Stand-in for the NOS upload SDK's NOSUploadHandler (not served): the callbacks of upload init, upload and video query.
package com.netease.vcloudnosupload;

import com.netease.cloud.nos.android.core.CallRet;

import java.util.List;

public final class NOSUploadHandler {

    private NOSUploadHandler() {
    }

    public interface UploadInitCallback {
        void onSuccess(String nosToken, String bucket, String object);

        void onFail(int code, String msg);
    }

    public interface UploadCallback {
        /** A new resume context for the upload; saving it lets an interrupted upload continue. */
        void onUploadContextCreate(String oldContext, String newContext);

        void onProcess(long current, long total);

        void onSuccess(CallRet ret);

        void onFailure(CallRet ret);

        void onCanceled(CallRet ret);
    }

    public interface VideoQueryCallback {
        void onSuccess(List<QueryResItem> items);

        void onFail(int code, String msg);

        class QueryResItem {
            public final String objectName;
            public final String vid;

            public QueryResItem(String objectName, String vid) {
                this.objectName = objectName;
                this.vid = vid;
            }
        }
    }
}
