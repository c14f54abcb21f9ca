/*
 * Pay request whose amount is an int in fen, so 600 means 6.00; every field except orderId is
 * fixed.
 */
package com.dj.tools.manager;

/**
 * 支付参数，金额单位为分
 */
public class DJ_PayParams {

	private String orderId;
	private String productId;
	private String productName;
	private int amount;

	public DJ_PayParams(String orderId, String productId, String productName, int amount) {
		this.orderId = orderId;
		this.productId = productId;
		this.productName = productName;
		this.amount = amount;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * The only setter, so orderId can be replaced after construction while product and amount stay
	 * as given.
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public int getAmount() {
		return amount;
	}
}
