package com.calvatra.rongyibao.vo;

/**
 * 验证码下发结果, parsed from the whole response of auth.app?action=appSendAuthCode.
 */
public class BindPhone {

	private String code;	//验证码
	private String mobile;	//接收手机号

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
