/*
 * Holds two path strings for one gallery entry, a thumbnail path and a publish path. The
 * constructor sets both, and they can be read either through the public fields or through the
 * matching getters and setters.
 */
package com.selrevan.carsj.model;

public class AutoGalleryModel {
    public String ThumbnailVirtualPath;
    public String PublishVirtualPath;

    public AutoGalleryModel(String thumbnailVirtualPath, String publishVirtualPath) {
        ThumbnailVirtualPath = thumbnailVirtualPath;
        PublishVirtualPath = publishVirtualPath;
    }

    public String getThumbnailVirtualPath() {
        return ThumbnailVirtualPath;
    }

    public void setThumbnailVirtualPath(String thumbnailVirtualPath) {
        ThumbnailVirtualPath = thumbnailVirtualPath;
    }

    public String getPublishVirtualPath() {
        return PublishVirtualPath;
    }

    public void setPublishVirtualPath(String publishVirtualPath) {
        PublishVirtualPath = publishVirtualPath;
    }
}
