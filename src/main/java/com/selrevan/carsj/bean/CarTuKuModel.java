/*
 * Holds one gallery entry as four strings, GalleryName, AutoGalleryId, CoverThumbnailFullPath and
 * CoverObjectPath. They are set in the constructor and exposed both as public fields and through
 * getters and setters.
 */
package com.selrevan.carsj.bean;

public class CarTuKuModel {

    public String GalleryName;
    public String AutoGalleryId;
    public String CoverThumbnailFullPath;
    public String CoverObjectPath;

    /**
     * These assignments need no this, because each parameter differs from its field only in letter
     * case. If a parameter were renamed to the exact field name, the line would assign the
     * parameter to itself and leave the field null.
     */
    public CarTuKuModel(String galleryName, String autoGalleryId, String coverThumbnailFullPath, String coverObjectPath) {
        GalleryName = galleryName;
        AutoGalleryId = autoGalleryId;
        CoverThumbnailFullPath = coverThumbnailFullPath;
        CoverObjectPath = coverObjectPath;
    }

    public String getGalleryName() {
        return GalleryName;
    }

    public void setGalleryName(String GalleryName) {
        this.GalleryName = GalleryName;
    }

    public String getAutoGalleryId() {
        return AutoGalleryId;
    }

    public void setAutoGalleryId(String AutoGalleryId) {
        this.AutoGalleryId = AutoGalleryId;
    }

    public String getCoverThumbnailFullPath() {
        return CoverThumbnailFullPath;
    }

    public void setCoverThumbnailFullPath(String CoverThumbnailFullPath) {
        this.CoverThumbnailFullPath = CoverThumbnailFullPath;
    }

    public String getCoverObjectPath() {
        return CoverObjectPath;
    }

    public void setCoverObjectPath(String CoverObjectPath) {
        this.CoverObjectPath = CoverObjectPath;
    }
}
