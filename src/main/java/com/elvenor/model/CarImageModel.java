/*
 * Carries one gallery image's paths, plus int tab and list positions that default to 0 until set.
 */
package com.elvenor.model;

import java.io.Serializable;

public class CarImageModel implements Serializable {
    public String AutoGalleryType;
    public String PublishVirtualPath;
    public String ThumbnailVirtualPath;

    public int tabIndex;
    public int imgListSize;
    public int positionInImgList;

}
