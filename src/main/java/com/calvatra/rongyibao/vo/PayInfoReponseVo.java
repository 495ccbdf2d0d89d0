/*
 * Declares a response holder with an int result code and an int errorMessage, each read and
 * written through plain accessors. It also declares a nested responseObject type whose fields
 * follow an order record. The nested types carry only package-private int fields and have no
 * accessors, so only code in the same package can reach them. responseObject is a non-static inner
 * class, so each instance needs an enclosing PayInfoReponseVo. In turn, PayebizAppntDTO and
 * PayInsuredDTO each need an enclosing responseObject.
 */
package com.calvatra.rongyibao.vo;

public class PayInfoReponseVo {

	/**
	 * Defaults to 0 until setResultCode is called; no code here gives any particular value a
	 * meaning.
	 */
	private int resultCode;
	/**
	 * Declared int, so the getter and setter move a number rather than text, and an unset value
	 * reads as 0.
	 */
	private int errorMessage;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(int errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * No field of PayInfoReponseVo holds an instance of this class, and nothing here builds one.
	 * Code that wants one creates it through an existing outer object, as in outer.new
	 * responseObject().
	 */
	class responseObject{
		/**
		 * Every field in this class and its two nested classes is an int that starts at 0. That
		 * includes the DTO-named and Label-named fields, so none of them can hold an object or
		 * text.
		 */
		int appntDate;
		int appntDateLabel;
		int autoPayEnd;
		int autoPayStart;
		int availablePoint;
		int bnfCount;
		int bnfFlag;
		int bnfType;
		int buttonId;
		int checkStatus;
		int commitDate;
		int confirmAddress;
		int confirmTime;
		int confirmZip;
		int contNo;
		int contPrintStatus;
		int contSendDate;
		int contSendStatus;
		int createdDate;
		int createdUser;
		int customerBelongType;
		int customerDTO;
		int customerId;
		int cvalidate;
		int cvalidateLabel;
		int ebizElecContDTO;
		int ebizOrderRecommendDTO;
		int ebizPaymentDTO;
		int ebizThirdOrderDTO;
		int elecContStatus;
		int esCustomercontDTO;
		int freezePoint;
		int hasRecommend;
		int idCheckRes;
		int idRejectReason;
		int idRejectType;
		int insuredCount;
		int invoicePrintStatus;
		int isAutoPay;
		int isDelete;
		int isElecCont;
		int isLockedOrg;
		int isUseAddress;
		int jspId;
		int lastHesitateDate;
		int manageOrg;
		int modifiedDate;
		int modifiedUser;
		int needInvoice;
		int needPortrayCheck;
		int needPrt;
		int operatorName;
		int orderAmount;
		int orderNo;
		int orderRecommendDTO;
		int orderStatus;
		int orderType;
		int productChannel;
		int productCode;
		int prtNo;
		int requestId;
		int saleChannel;
		int saleChannelDetail;
		int sameAppInsu;
		int signDate;
		int signDateLabel;
		int smsSendStatus;
		int step;
		int userNo;
		int uwRes;

		/**
		 * Because this class is non-static, an instance needs an enclosing responseObject, which
		 * in turn needs a PayInfoReponseVo.
		 */
		class PayebizAppntDTO{
			int addressNo;
			int  appntId;
			int   avoirdupois;
			int   bankCode;
			int   bankName;
			int   birthday;
			int   birthdayLabel;
			int   buttonId;
			int   cardBookCode;
			int   cardBookType;
			int   city;
			int   cityLable;
			int   createdDate;
			int   createdUser;
			int   degree;
			int   email;
			int   health;
			int  idExpiredDate;
			int   idExpiredDateLabel;
			int   idNo;
			int   idType;
			int   idTypeLabel;
		    int   isDelete;
			int   isLongValidateId;
			int   joinCompanyDate;
			int  jspId;
			int   marriage;
		    int  marriageDate;
		    int  mobile;
			int  modifiedDate;
			int  modifiedUser;
		    int  name;
		    int  nativeplace;
			int  occupationCode;
			int  occupationName;
			int  occupationType;
			int  orderNo;
		    int   position;
			int   province;
			int   provinceLable;
			int  requestId;
			int   salary;
			int   salaryGrade;
			int   sex;
			int   sexLabel;
			int   smokeFlag;
			int   startWorkDate;
			int   stature;
			int  telephone;
			int  userNo;
			int  zip;

		}
		/**
		 * Shares most field names with PayebizAppntDTO, but adds insuredId and the relation fields
		 * and lacks appntId and salaryGrade. The two classes have no common supertype besides
		 * Object, so code must handle them separately.
		 */
		class PayInsuredDTO{
			int addressNo;
			int avoirdupois;
			int bankCode;
			int bankName;
			int birthday;
			int birthdayLabel;
			int buttonId;
			int cardBookCode;
			int cardBookType;
			int city;
			int cityLable;
			int createdDate;
			int createdUser;
			int degree;
			int email;
			int health;
			int idExpiredDate;
			int idExpiredDateLabel;
			int idNo;
			int idType;
			int idTypeLabel;
			int insuredId;
			int isDelete;
			int isLongValidateId;
			int joinCompanyDate;
			int jspId;
			int marriage;
			int marriageDate;
			int mobile;
			int modifiedDate;
			int modifiedUser;
			int  name;
			int nativeplace;
			int  occupationCode;
			int occupationName;
			int occupationType;
			int orderNo;
			int  position;
			int province;
			int provinceLable;
			/**
			 * These three relation fields appear only in this class, not in PayebizAppntDTO.
			 */
			int    relationToAppnt;
			int   relationToAppntLabel;
			int   relationToMainInsured;
			int   requestId;
			int  salary;
			int sex;
			int sexLabel;
			int    smokeFlag;
			int   startWorkDate;
			int   stature;
			int   telephone;
			int     userNo;
			  int  zip;

		}

	}

}
