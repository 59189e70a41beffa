/*
 * Holds a category's id, image string and name, set together by the constructor. They can be
 * reached as public fields or through getters and setters, which read and write the same storage.
 */
package com.selrevan.carsj.model;

public class LanmuModel {

    public String CategoryId;
    public String ItemImg;
    public String CategoryName;

    public LanmuModel(String categoryId, String itemImg, String categoryName) {
        CategoryId = categoryId;
        ItemImg = itemImg;
        CategoryName = categoryName;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getItemImg() {
        return ItemImg;
    }

    public void setItemImg(String itemImg) {
        ItemImg = itemImg;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
