/*
 * Pairs a title with an image resource id, both set once in the constructor and only read
 * afterwards.
 */
package com.evvodex.trigsams.entity;

/**
 * 校园生活九宫格的一项：名称和图标
 * 
 */
public class Picture {

	/** 名称 */
	private String title;

	/** 图标的drawable资源id */
	private int imageId;

	public Picture(String title, int imageId) {
		this.title = title;
		this.imageId = imageId;
	}

	public String getTitle() {
		return title;
	}

	public int getImageId() {
		return imageId;
	}
}
