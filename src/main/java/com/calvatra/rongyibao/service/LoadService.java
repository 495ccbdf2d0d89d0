/*
 * Reads and writes a local SQLite table named load that holds code/label dictionary rows grouped
 * by codeType. Each query method opens the database through DBManager, keeps the handle in the
 * shared database field, maps every column of each matching row into a Load, closes the cursor and
 * the database, and returns the result. getAddress returns the rows of one codeType, optionally
 * narrowed by parentCode, ordered by showOrder through the showOrder bubble sort. getCodeLable and
 * getCode translate between code and label and return "" when nothing matches. insert replaces the
 * whole table inside one transaction and leaves the database open for closeDataBase, which closes
 * whichever handle was opened last.
 */
package com.calvatra.rongyibao.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvatra.rongyibao.vo.Load;

import java.util.ArrayList;
import java.util.List;

public class LoadService {
	private DBManager dbmanager;
	/**
	 * Overwritten by every method that opens the database, so closeDataBase acts on the handle
	 * from the most recent call.
	 */
	private SQLiteDatabase database;
	
	/**
	 * Strings meant for the codetype argument of the query methods, compared with the codeType
	 * column.
	 */
	public static String CODETYPE_SEX="sex"; //性别
	public static String CODETYPE_PROVINCE="province"; //省
	public static String CODETYPE_CITY="city"; //市
	
	public static String CODETYPE_ORDERSTATUS="orderstatus"; //订单状态
	public static String CODETYPE_ORDERTYPE="orderType"; //订单种类
	public static String CODETYPE_EBIZWITHHOLDBANK="ebizWithHoldBank"; //银行
	public static String CODETYPE_IDTYPE="idtype"; //证件类型
	public static String CODETYPE_YEARSFLAG="yearsFlag"; //保障期限标识
	public static String CODETYPE_NATIVEPLACE="nativeplace";//国籍
	public static String CODETYPE_CLAIMRELATIONTOINSURED="claimRelationToInsured";//受益人与被保人的关系
	public static String CODETYPE_IMPORT="zygz";//重要规则
	public static String CODETYPE_IMPORT_INFORMATION="tbxz";//投保须知
	
	/** 保全查询 */
	public static String CODETYPE_EDORTYPE = "edorType";
	public static String CODETYPE_EDORSTATUS = "edorStatus";
	
	/** 安心险信息 */
	public static String CODETYPE_REFUNDPLATFORM="refundPlatform";
	public static String CODETYPE_RELATION="relation";
	
	/**
	 * Only builds the DBManager; no database is opened until a method runs.
	 */
	public LoadService(Context context){
		dbmanager=new DBManager(context);
	}
	/***
	 * 根据codeType查询数据字典表，parentCode不为null时只查其子列表，
	 * 结果按showOrder排序
	 */
	public List<Load> getAddress(String codetype,String parentCode){
		/*查询主领域数据字典*/
		List<Load> loads=new ArrayList<Load>();
		List<Load> loads2=new ArrayList<Load>();
		database = dbmanager.openDatabase();
		Cursor cursor=null;
		// With a null parentCode every row of the codeType comes back; String.valueOf turns a null
		// codetype into the text "null", which the query then matches literally.
		if (parentCode!=null) {
			cursor = database.rawQuery("select * from load where codeType=? and parentCode=?",
					new String[]{String.valueOf(codetype), parentCode});	
		}else {
			cursor = database.rawQuery("select * from load where codeType=?",
					new String[]{String.valueOf(codetype)});
		}
		
		// Columns are looked up by name, so these names must match the load table's schema.
		while (cursor.moveToNext()) {
			Load load=new Load();
			load.setId(cursor.getInt(cursor.getColumnIndex("id")));
			load.setCode(cursor.getString(cursor.getColumnIndex("code")));
			load.setCodeLabel(cursor.getString(cursor.getColumnIndex("codeLabel")));
			load.setShowOrder(cursor.getInt(cursor.getColumnIndex("showOrder")));
			load.setParentCode(cursor.getString(cursor.getColumnIndex("parentCode")));
			load.setCreatedDate(cursor.getLong(cursor.getColumnIndex("createdDate")));
			load.setModifiedDate(cursor.getLong(cursor.getColumnIndex("modifiedDate")));
			load.setCreatedUser(cursor.getString(cursor.getColumnIndex("createdUser")));
			load.setModifiedUser(cursor.getString(cursor.getColumnIndex("modifiedUser")));
			load.setIsDelete(cursor.getInt(cursor.getColumnIndex("isDelete")));
			load.setStandByFlag1(cursor.getString(cursor.getColumnIndex("standByFlag1")));
			load.setStandByFlag2(cursor.getString(cursor.getColumnIndex("standByFlag2")));
			load.setStandByFlag3(cursor.getString(cursor.getColumnIndex("standByFlag3")));
			load.setStandByFlag4(cursor.getString(cursor.getColumnIndex("standByFlag4")));
			load.setStandByFlag5(cursor.getString(cursor.getColumnIndex("standByFlag5")));
			loads.add(load);
		}
		// Passing the full size sorts the whole list; the cursor is closed only after the rows are
		// copied out.
		loads2=showOrder(loads, loads.size());
		cursor.close();
		database.close();
		return loads2;
	}
	
	/***
	 * 根据codeType和code查询codeLabel，code为null时取该codeType的第一条
	 */
	public String getCodeLable(String codetype,String code){
		/*查询主领域数据字典*/
		String back="";
		List<Load> loads=new ArrayList<Load>();
		database = dbmanager.openDatabase();
		Cursor cursor=null;
		// With a null code the label of the first row SQLite returns for the codeType is used;
		// this method does not sort by showOrder.
		if (code!=null) {
			cursor = database.rawQuery("select * from load where codeType=? and code=?",
					new String[]{String.valueOf(codetype), code});	
		}else {
			cursor = database.rawQuery("select * from load where codeType=?",
					new String[]{String.valueOf(codetype)});
		}
		
		while (cursor.moveToNext()) {
			Load load=new Load();
			load.setId(cursor.getInt(cursor.getColumnIndex("id")));
			load.setCode(cursor.getString(cursor.getColumnIndex("code")));
			load.setCodeLabel(cursor.getString(cursor.getColumnIndex("codeLabel")));
			load.setShowOrder(cursor.getInt(cursor.getColumnIndex("showOrder")));
			load.setParentCode(cursor.getString(cursor.getColumnIndex("parentCode")));
			load.setCreatedDate(cursor.getLong(cursor.getColumnIndex("createdDate")));
			load.setModifiedDate(cursor.getLong(cursor.getColumnIndex("modifiedDate")));
			load.setCreatedUser(cursor.getString(cursor.getColumnIndex("createdUser")));
			load.setModifiedUser(cursor.getString(cursor.getColumnIndex("modifiedUser")));
			load.setIsDelete(cursor.getInt(cursor.getColumnIndex("isDelete")));
			load.setStandByFlag1(cursor.getString(cursor.getColumnIndex("standByFlag1")));
			load.setStandByFlag2(cursor.getString(cursor.getColumnIndex("standByFlag2")));
			load.setStandByFlag3(cursor.getString(cursor.getColumnIndex("standByFlag3")));
			load.setStandByFlag4(cursor.getString(cursor.getColumnIndex("standByFlag4")));
			load.setStandByFlag5(cursor.getString(cursor.getColumnIndex("standByFlag5")));
			loads.add(load);
		}
		cursor.close();
		database.close();
		// No match yields "" rather than null.
		if (loads.size()!=0) {
			back=loads.get(0).getCodeLabel();
		}
		return back;
	}
	
	/***
	 * 根据codeType和codeLabel查询code，codeLabel为null时取该codeType的第一条
	 */
	public String getCode(String codetype,String codelable){
		/*查询主领域数据字典*/
		String back="";
		List<Load> loads=new ArrayList<Load>();
		database = dbmanager.openDatabase();
		// Any exception from the query or the row mapping is swallowed and the method returns "".
		try {
			Cursor cursor=null;
			if (codelable!=null) {
				cursor = database.rawQuery("select * from load where codeType=? and codeLabel=?",
						new String[]{String.valueOf(codetype), codelable});	
			}else {
				cursor = database.rawQuery("select * from load where codeType=?",
						new String[]{String.valueOf(codetype)});
			}
			
			while (cursor.moveToNext()) {
				Load load=new Load();
				load.setId(cursor.getInt(cursor.getColumnIndex("id")));
				load.setCode(cursor.getString(cursor.getColumnIndex("code")));
				load.setCodeLabel(cursor.getString(cursor.getColumnIndex("codeLabel")));
				load.setShowOrder(cursor.getInt(cursor.getColumnIndex("showOrder")));
				load.setParentCode(cursor.getString(cursor.getColumnIndex("parentCode")));
				load.setCreatedDate(cursor.getLong(cursor.getColumnIndex("createdDate")));
				load.setModifiedDate(cursor.getLong(cursor.getColumnIndex("modifiedDate")));
				load.setCreatedUser(cursor.getString(cursor.getColumnIndex("createdUser")));
				load.setModifiedUser(cursor.getString(cursor.getColumnIndex("modifiedUser")));
				load.setIsDelete(cursor.getInt(cursor.getColumnIndex("isDelete")));
				load.setStandByFlag1(cursor.getString(cursor.getColumnIndex("standByFlag1")));
				load.setStandByFlag2(cursor.getString(cursor.getColumnIndex("standByFlag2")));
				load.setStandByFlag3(cursor.getString(cursor.getColumnIndex("standByFlag3")));
				load.setStandByFlag4(cursor.getString(cursor.getColumnIndex("standByFlag4")));
				load.setStandByFlag5(cursor.getString(cursor.getColumnIndex("standByFlag5")));
				loads.add(load);
			}
			cursor.close();
			database.close();	
			if (loads.size()!=0) {
				// If several rows share the label, the code of the first row in query order wins.
				back=loads.get(0).getCode();
			}
		} catch (Exception e) {
		}
		return back;
	}
	/***
	 * 清空数据字典表后插入全部数据
	 */
	public void insert(List<Load> loads){
		database = dbmanager.openDatabase();
		System.out.println("对load表操作");
		// The delete and the inserts share one transaction, so a failed insert keeps the old rows.
		database.beginTransaction();
		try {
		// Clearing first makes the table hold exactly the given list after commit.
		database.execSQL("delete from load");
		for (int i = 0; i < loads.size(); i++) {
			Load item = loads.get(i);
			// Values bind by position to the table's 16 columns in declaration order;
			// String.valueOf stores a null field as the text "null", so a row whose parentCode was
			// null is later found by getAddress(type, "null").
			database.execSQL("insert into load values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
					item.getId(), String.valueOf(item.getCodeType()), String.valueOf(item.getCode()),
					String.valueOf(item.getCodeLabel()), item.getShowOrder(), String.valueOf(item.getParentCode()),
					item.getCreatedDate(), item.getModifiedDate(), String.valueOf(item.getCreatedUser()),
					String.valueOf(item.getModifiedUser()), item.getIsDelete(), String.valueOf(item.getStandByFlag1()),
					String.valueOf(item.getStandByFlag2()), String.valueOf(item.getStandByFlag3()),
					String.valueOf(item.getStandByFlag4()), String.valueOf(item.getStandByFlag5())});
		}
		// Reached only if every insert succeeded; endTransaction then commits, otherwise it rolls
		// back both the delete and the inserts. The database is left open here.
		database.setTransactionSuccessful();
		} finally {
		database.endTransaction();
		}
	}
	
	/***
	 * 清空数据字典表后插入一条数据
	 */
	public void insertLoad(Load load){
		// Delete and insert run as separate statements with no transaction, so the table ends with
		// just this row, and if the insert throws the delete has already taken effect.
		database = dbmanager.openDatabase();
		database.execSQL("delete from load");
		database.execSQL("insert into load values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
				load.getId(), String.valueOf(load.getCodeType()), String.valueOf(load.getCode()),
				String.valueOf(load.getCodeLabel()), load.getShowOrder(), String.valueOf(load.getParentCode()),
				load.getCreatedDate(), load.getModifiedDate(), String.valueOf(load.getCreatedUser()),
				String.valueOf(load.getModifiedUser()), load.getIsDelete(), String.valueOf(load.getStandByFlag1()),
				String.valueOf(load.getStandByFlag2()), String.valueOf(load.getStandByFlag3()),
				String.valueOf(load.getStandByFlag4()), String.valueOf(load.getStandByFlag5())});
	
	}
	/***
	 * 关闭数据库
	 */
	public void closeDataBase(){
		// Closes the last handle any method opened; if no method has opened one yet, database is
		// null and this throws.
		database.close();
	}
	
	/**冒泡给code排序*/
	public List<Load> showOrder(List<Load> address,int n) {
		// Working on an array copy leaves the caller's list unchanged; the returned list holds the
		// same Load objects.
		Load[] sorted=new Load[address.size()];
		List<Load> address2=new ArrayList<Load>();
    	for (int i = 0; i < address.size(); i++) {
    		sorted[i]=address.get(i);
		}  
		 Load test = null;  
	     boolean result=false;  
	     for(int i=0;i<n;i++)  
	     {  
	       result=false;  
	       // Each pass carries the smallest showOrder of sorted[i..n-1] down to index i. For
	       // showOrder values [3,1,2]: pass 0 swaps 1 and 3 giving [1,3,2], pass 1 swaps 2 and 3
	       // giving [1,2,3], pass 2 makes no swap and the loop stops.
	       for(int f=n-1;f>i;f--)  
	        if(sorted[f].getShowOrder()<sorted[f-1].getShowOrder())  
	        {  
	         test=sorted[f];  
	         sorted[f]= sorted[f-1];  
	         sorted[f-1]=test;  
	         result=true;  
	        }  
	        // Outside the unbraced inner loop; a pass with no swap means the array is already
	        // sorted, and setting i to n ends the outer loop early.
	        if(!result)i=n;  
	     }  
	     // Copies every element, so with n smaller than the size the unsorted tail follows
	     // unchanged.
	     for (int i = 0; i < sorted.length; i++) {
	    	 address2.add(sorted[i]);
	     }
	   return address2;  
	  }  
	
	
}
