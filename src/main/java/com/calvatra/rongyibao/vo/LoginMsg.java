package com.calvatra.rongyibao.vo;

/**
 * 登录返回信息（responseObject of login.app?action=appLogin）: the customer properties of
 * RegistMsg plus the login state.
 */
public class LoginMsg extends RegistMsg {

	private String md5Password;
	private String yzm;
	private String inpYzm;
	private String loginType;
	private String dynamicCode;
	private String operateType;
	private String sessionId;
	private int failureTimes;
	/**
	 * A String here, while Load and PolicyDetail hold isDelete as an int.
	 */
	private String isDelete;
	private String resultCode;
	private String resultMsg;	//"登录成功" on success
	private String showYZM;
	private String redirectURL;
	private String record;
	private String autoLogin;

	public String getMd5Password() {
		return md5Password;
	}

	public void setMd5Password(String md5Password) {
		this.md5Password = md5Password;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getInpYzm() {
		return inpYzm;
	}

	public void setInpYzm(String inpYzm) {
		this.inpYzm = inpYzm;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getDynamicCode() {
		return dynamicCode;
	}

	public void setDynamicCode(String dynamicCode) {
		this.dynamicCode = dynamicCode;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getFailureTimes() {
		return failureTimes;
	}

	public void setFailureTimes(int failureTimes) {
		this.failureTimes = failureTimes;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getShowYZM() {
		return showYZM;
	}

	public void setShowYZM(String showYZM) {
		this.showYZM = showYZM;
	}

	public String getRedirectURL() {
		return redirectURL;
	}

	public void setRedirectURL(String redirectURL) {
		this.redirectURL = redirectURL;
	}

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public String getAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(String autoLogin) {
		this.autoLogin = autoLogin;
	}

}
