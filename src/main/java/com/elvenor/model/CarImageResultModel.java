/*
 * Holds one gallery type and its list of images.
 */
package com.elvenor.model;

import java.io.Serializable;
import java.util.List;

public class CarImageResultModel implements Serializable {
    public String AutoGalleryType;
    public List<CarImageModel> ImgList;
}
