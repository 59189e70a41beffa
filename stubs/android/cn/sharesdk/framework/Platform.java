// Stand-in for ShareSDK's Platform (not served): a share or sign-in answers its listener as done, without any network.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The share goes through; the listener gets the shared fields back. */
    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<>(params.values));
    }

    /**
     * Signs the user in as the platform does for a user who accepts: the id and token are derived from the platform
     * name (and the account, when one is given), so the same user comes back each time.
     */
    public void showUser(String account) {
        String seed = name + ":" + (account == null ? "" : account);
        String userId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "").toUpperCase();
        db.data.put("userID", userId);
        db.data.put("openid", userId);
        db.data.put("token", UUID.nameUUIDFromBytes((seed + ":token").getBytes()).toString().replace("-", ""));
        db.data.put("expiresIn", 7200L);
        db.data.put("nickname", name + "_" + userId.substring(0, 6));
        db.data.put("icon", "");
        complete(ACTION_USER_INFOR, new HashMap<>(db.data));
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        // Like the service, the answer comes later, not inside the call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setComment(String comment) {
            values.put("comment", comment);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
