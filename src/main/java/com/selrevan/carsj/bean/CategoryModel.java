/*
 * Pairs a category name with a category id. Both are strings kept in private fields and set by the
 * constructor or by the setters, with no checks on their values.
 */
package com.selrevan.carsj.bean;

public class CategoryModel {
	private String CategoryName;
	private String CategoryId;
	public CategoryModel(String categoryName, String categoryId) {
		super();
		CategoryName = categoryName;
		CategoryId = categoryId;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	public String getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}
}
