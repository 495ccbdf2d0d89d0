/*
 * Builds product rows directly from the text of the product-list reply. json2List walks the array,
 * fills one Product per object through the setters and returns them in array order. All five
 * fields are text copied with optString, so a numeric minPrice of 99 arrives as "99".
 */
package com.calvatra.rongyibao.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品（测试页用）: one element of the initProductList array, read by hand with org.json.
 * ProductList holds the same element for the Jackson-based screens.
 */
public class Product {

	private String productName;	//产品名称
	private String productCode;	//产品代码
	private String minPrice;	//起售价
	private String imgUrl;	//图片地址
	private String detailUrl;	//详情页地址

	/**
	 * Parses the initProductList response, a top-level JSON array of products. Missing keys give
	 * empty strings and non-object elements are skipped. Malformed text reaches the caller as a
	 * JSONException.
	 */
	public static List<Product> json2List(String json) throws JSONException {
		// The list is always returned, so an input of "[]" gives an empty list rather than null.
		List<Product> products = new ArrayList<Product>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			// optJSONObject returns null for an element that is not an object; for
			// [{"productName":"A"},5] the 5 is skipped and one Product named "A" results.
			JSONObject item = array.optJSONObject(i);
			if (item == null) {
				continue;
			}
			Product product = new Product();
			product.setProductName(item.optString("productName"));
			product.setProductCode(item.optString("productCode"));
			product.setMinPrice(item.optString("minPrice"));
			product.setImgUrl(item.optString("imgUrl"));
			product.setDetailUrl(item.optString("detailUrl"));
			products.add(product);
		}
		return products;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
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

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

}
