/*
 * Maps a numeric policy status to its display label: 0 in force, 1 surrender under review, 2
 * surrender completed; any other code gives an empty string.
 */
package com.calvatra.rongyibao.util;

public class ContCode {
	public static String getLable(int code){
		String lable = "";
		if(code ==0){
			lable="承保有效" ;
		}else if(code ==1){
			lable ="退保审核中" ;
		}else if(code==2){
			lable="退保完成" ;
		}
		return lable ;
	}

}
