// Stand-in for the NOS video upload SDK (not served): "uploads" by reading the file through, keeping it on the device, without any network.
package com.netease.vcloudnosupload;

import android.content.Context;

import com.netease.cloud.nos.android.core.CallRet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NOSUpload {
    private static NOSUpload instance;

    private Config config;
    private final Map<String, String> uploadContexts = new HashMap<>();
    private final Set<String> uploadedObjects = new HashSet<>();

    public static class Config {
        public String appKey;
        public String accid;
        public String token;
    }

    /** A running upload. */
    public static class UploadExecutor {
        private final Thread thread;
        volatile boolean canceled;

        UploadExecutor(Thread thread) {
            this.thread = thread;
        }

        public void cancel() {
            canceled = true;
        }

        /** Waits until the upload has succeeded, failed or been cancelled. */
        public void join() throws InterruptedException {
            thread.join();
        }
    }

    private NOSUpload() {
    }

    public static synchronized NOSUpload getInstace(Context context) {
        if (instance == null) {
            instance = new NOSUpload();
        }
        return instance;
    }

    /** The signed-in user's app key, account id and token. */
    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Asks for somewhere to put the file: the callback hears a token, a bucket and a new object name (a fresh id with
     * the file's extension). Without a user's config the request is refused as the service refuses it.
     */
    public void fileUploadInit2(String fileName, String fileType, int typeId, int presetId, String callbackUrl,
            String description, String watermarkId, int categoryId, String userDefInfo,
            NOSUploadHandler.UploadInitCallback callback) {
        if (config == null) {
            callback.onFail(401, "no user config");
            return;
        }
        String name = fileName == null ? "" : fileName;
        int dot = name.lastIndexOf('.');
        String object = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
        String bucket = "vod" + Integer.toHexString((config.appKey + "").hashCode());
        String nosToken = "UPLOAD " + UUID.nameUUIDFromBytes((config.accid + ":" + config.token + ":" + object)
                .getBytes()).toString().replace("-", "");
        callback.onSuccess(nosToken, bucket, object);
    }

    public synchronized String getUploadContext(File file) {
        return uploadContexts.get(file.getAbsolutePath());
    }

    public synchronized void setUploadContext(File file, String uploadContext) {
        uploadContexts.put(file.getAbsolutePath(), uploadContext);
    }

    /**
     * Reads the file through in chunks on its own thread, reporting progress; then the object is kept as uploaded
     * and the callback hears HTTP 200. A missing file fails with 404; cancel() stops between chunks.
     */
    public UploadExecutor putFileByHttp(final File file, final String uploadContext, final String bucket,
            final String object, final String nosToken, final NOSUploadHandler.UploadCallback callback) {
        final UploadExecutor[] executor = new UploadExecutor[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (file == null || !file.isFile() || nosToken == null) {
                    callback.onFailure(new CallRet(file == null || !file.isFile() ? 404 : 403));
                    return;
                }
                if (uploadContext == null) {
                    callback.onUploadContextCreate(null, bucket + "/" + object);
                }
                long total = file.length(), sent = 0;
                byte[] chunk = new byte[32 * 1024];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        if (executor[0].canceled) {
                            callback.onCanceled(new CallRet(499));
                            return;
                        }
                        sent += n;
                        callback.onProcess(sent, total);
                    }
                } catch (IOException e) {
                    callback.onFailure(new CallRet(500));
                    return;
                }
                synchronized (NOSUpload.this) {
                    uploadedObjects.add(object);
                }
                callback.onSuccess(new CallRet(200));
            }
        });
        executor[0] = new UploadExecutor(thread);
        thread.start();
        return executor[0];
    }

    /** Gives each uploaded object its video id; an object never uploaded fails the query with 404. */
    public void videoQuery(List<String> objectNames, NOSUploadHandler.VideoQueryCallback callback) {
        List<NOSUploadHandler.VideoQueryCallback.QueryResItem> items = new ArrayList<>();
        for (String name : objectNames) {
            synchronized (this) {
                if (!uploadedObjects.contains(name)) {
                    callback.onFail(404, "no such object: " + name);
                    return;
                }
            }
            long vid = UUID.nameUUIDFromBytes(name.getBytes()).getMostSignificantBits() & 0x7fffffffL;
            items.add(new NOSUploadHandler.VideoQueryCallback.QueryResItem(name, String.valueOf(vid)));
        }
        callback.onSuccess(items);
    }
}
