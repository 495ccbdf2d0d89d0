/*
 * One product of the product list, mapped field by field from the list reply and handed whole to
 * the detail screen. All fields are text, so a missing key leaves null, which TextView.setText
 * shows as empty.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 产品列表中的一个产品（an element of the initProductList array）.
 * Serializable because it is passed to the detail screen as an Intent extra.
 */
public class ProductList implements Serializable {

	private static final long serialVersionUID = -2726947991572938073L;

	private String productName;	//产品名称
	/**
	 * Splitting needs the escaped pattern "\\|" because String.split takes a regular expression:
	 * "A|B" then gives ["A","B"], while a plain "|" splits between every character.
	 */
	private String productDesc;	//产品描述，以"|"分隔
	/**
	 * 起售价. A String because it goes straight to TextView.setText, where an int would be taken
	 * as a resource id.
	 */
	private String minPrice;
	private String imgUrl;	//图片地址
	/**
	 * Compare with "1".equals(getIsSale()) so that null reads as not "1".
	 */
	private String isSale;	//"1" = 即将上线 (not on sale yet)
	private String detailUrl;	//详情页地址
	private String productType;	//产品类型标识

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIsSale() {
		return isSale;
	}

	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

}
