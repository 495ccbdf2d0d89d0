/*
 * Helpers for building form screens in two ways. The first group creates views in code, such as
 * text views, linear layouts, radio groups, spinners, buttons and edit texts. The second group
 * inflates a row layout with addLinearLayout and then finds its children by fixed ids, setting
 * their text where a string is given. Callers add the returned views to their own containers. One
 * static counter, tishiPosition, links successive addTextView(..., position) calls, so rows must
 * be built in position order for the hint to appear on the right row.
 */
package com.calvatra.rongyibao.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvatra.rongyibao.R;

//添加布局相关工具方法
public class AddViewUtil {
	/**
	 * These LayoutParams are single shared instances: every view given one holds the same object,
	 * so changing a field on it changes the layout of all of them. FILL_PARENT behaves the same as
	 * MATCH_PARENT.
	 */
	public static final LinearLayout.LayoutParams LL_WW_PARAMS = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	public static final LinearLayout.LayoutParams LL_FW_PARAMS = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	public static final LinearLayout.LayoutParams LL_WF_PARAMS = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	public static final LinearLayout.LayoutParams LL_FF_PARAMS = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * Row position whose tishi_textview is made visible. It is shared by all callers for the life
	 * of the process and is never reset. Because it starts at 0, a row built at position 0 shows
	 * its hint even when no header row came first.
	 */
	private static int tishiPosition = 0 ; 
	/**
	 * 添加TextView
	 * @param context 上下文
	 * @param text 内容
	 * @return
	 */
	public static TextView addTextview(Context context, String text) {
		TextView lv1 = new TextView(context);
		lv1.setLayoutParams(LL_FW_PARAMS);
		lv1.setText(text);
		return lv1;
	}
	
	/**
	 * 添加TextView
	 * @param context　上下文
	 * @param text　内容
	 * @param width　宽
	 * @param height　高
	 * @return
	 */
	public static TextView addWHTextView(Context context, String text,int width, int height) {
		TextView lv = new TextView(context);
		// width and height take pixel sizes or the LayoutParams WRAP_CONTENT/FILL_PARENT
		// constants, for example addWHTextView(ctx, "a", 100, LayoutParams.WRAP_CONTENT) gives a
		// 100-pixel-wide label.
		lv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		lv.setText(text);
		return lv;
	}
	
	/**
	 * 添加垂直的LinearLayout
	 * @param context
	 * @return
	 */
	public static LinearLayout addVerLinearLayout(Context context){
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(LL_FW_PARAMS);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.removeAllViews();
		return layout;
	}
	
	/**
	 * 添加水平的LinearLayout
	 * @param context
	 * @return
	 */
	public static LinearLayout addHorLinearLayout(Context context){
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(LL_FW_PARAMS);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.removeAllViews();
		return layout;
	}
	
	/**
	 * 添加RadioButton
	 * @param context
	 * @param text
	 * @return
	 */
	public static RadioButton addRadioButton(Context context,String text){
		RadioButton radioButton = new RadioButton(context);
		radioButton.setText(text);
		return radioButton;
	}
	
	/**
	 * 添加RadioGroup
	 * @param context
	 * @return
	 */
	public static RadioGroup addRadioGroup(Context context) {
		// Children are laid out side by side; a caller that wants a vertical group has to call
		// setOrientation again.
		RadioGroup radioGroup = new RadioGroup(context);
		radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		radioGroup.removeAllViews();
		return radioGroup;
	}
	
	/**
	 * 添加SPinner
	 * @param context
	 * @return
	 */
	public static Spinner addSpinner(Context context) {
		Spinner spinner = new Spinner(context);
		return spinner;
	}
	
	/**
	 * 添加Button
	 * @param context
	 * @param text
	 * @return
	 */
	public static Button addButton(Context context,String text) {
		Button button = new Button(context);
		button.setText(text);
		return button;
	}
	
	/**
	 * 添加EditText
	 * @param context
	 * @return
	 */
	public static EditText addEditText(Context context) {
		EditText editText2 = new EditText(context);
		return editText2;
	}
	
	
	public static LinearLayout addLinearLayout(Context context,int id){
		// Inflating with a null root means the XML root's layout_width and layout_height are not
		// turned into LayoutParams here; the view gets its parent's defaults when it is added. The
		// cast fails unless the layout's root element is a LinearLayout.
		LinearLayout name_layout = (LinearLayout) LayoutInflater.from(context) .inflate(id,null);
		return name_layout;
	}
	
	/**
	 * 添加EditText model
	 * @param context
	 * @param layout
	 * @param editText
	 * @return
	 */
	@SuppressLint("NewApi")
	public static EditText addEditText(Context context,LinearLayout layout,String editText){
		// layout must come from a layout file that contains add_edittext; otherwise findViewById
		// returns null and setText throws a NullPointerException.
		EditText editText2 = (EditText) layout.findViewById(R.id.add_edittext);
		editText2.setText(editText);
		return editText2;
		
	}
	
	/**
	 * 添加TextView model
	 * @param context
	 * @param layout
	 * @param textView
	 * @return
	 */
	public static TextView addTextView(Context context,LinearLayout layout,String textView){
		TextView textView2 = (TextView) layout.findViewById(R.id.add_textview);
		textView2.setText(textView);
		return textView2;
		
	}
	
	
	/**
	 * 添加TextView model
	 * @param context
	 * @param layout
	 * @param textView
	 * @return
	 */
	public static TextView addTextView(Context context,LinearLayout layout,String textView ,int position){
		// Works like the three-argument version but also decides whether this row's hint text is
		// shown.
		TextView textView2 = (TextView) layout.findViewById(R.id.add_textview);
		textView2.setText(textView);
		TextView textView3 = (TextView) layout.findViewById(R.id.tishi_textview);
		// A row whose title starts with the policyholder-info header marks the next position for
		// the hint. For example, a header built at position 3 sets tishiPosition to 4, so the row
		// built at position 4 shows its tishi_textview.
		if(textView.startsWith("投保人信息")){
			tishiPosition = position+1;
		}
		// When the header itself sits at the stored position, this check fails because
		// tishiPosition was just moved past it. Rows at other positions keep whatever visibility
		// the XML gives the hint.
		if(tishiPosition==position){
			textView3.setVisibility(View.VISIBLE);
		}
		return textView2;
		
	}
	
	/**
	 * 添加CheckBox model
	 * @param context
	 * @param layout
	 * @return
	 */
	public static CheckBox addCheckBox(Context context,LinearLayout layout){
		// Only finds the view and does not set it up; the caller attaches listeners and reads its
		// state.
		CheckBox checkBox = (CheckBox) layout.findViewById(R.id.add_checkbox);
		return checkBox;	
	}
	
	
	/**
	 * 添加Spinner model
	 * @param context
	 * @param layout
	 * @return
	 */
	public static Spinner addSpinner(Context context,LinearLayout layout){
		Spinner spinner = (Spinner) layout.findViewById(R.id.add_spinner);
		return spinner;	
	}
	
	
	/**
	 * 添加Spinner1 model
	 * @param context
	 * @param layout
	 * @return
	 */
	public static Spinner addSpinner1(Context context,LinearLayout layout){
		Spinner spinner = (Spinner) layout.findViewById(R.id.add_spinner1);
		return spinner;	
	}
	
	/**
	 * 获取省
	 * @param context
	 * @param layout
	 * @return
	 */
	public static Spinner addProvince(Context context,LinearLayout layout){
		// The province and city spinners are returned without adapters, so the caller fills them
		// and links a city list to the chosen province.
		Spinner spinner = (Spinner) layout.findViewById(R.id.userinfor_province);
		return spinner;	
	}
	
	/**
	 * 获取市
	 * @param context
	 * @param layout
	 * @return
	 */
	public static Spinner addCity(Context context,LinearLayout layout){
		Spinner spinner = (Spinner) layout.findViewById(R.id.userinfor_city);
		return spinner;	
	}

	/**
	 * 获取地址
	 * @param context
	 * @param layout
	 * @param Text
	 * @return
	 */
	public static EditText addAddress(Context context,LinearLayout layout,String Text){
		EditText editText = (EditText) layout.findViewById(R.id.userinfor_address);
		editText.setText(Text);
		return editText;	
	}
	
	/**
	 * 添加 RadioGroup
	 * @param context
	 * @param layout
	 * @return
	 */
	public static RadioGroup addRadioGroup(Context context,LinearLayout layout){
		RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.add_sex);
		return radioGroup;	
	}
	/**
	 * 添加 RadioGroup
	 * @param context
	 * @param layout
	 * @return
	 */
	public static RadioGroup addHealthRadioGroup(Context context,LinearLayout layout){
		RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.add_health);
		return radioGroup;	
	}
	
	/**
	 * 添加 RadioButton
	 * @param context
	 * @param radioGroup
	 * @param id
	 * @return
	 */
	public static RadioButton addHealthRadioButton(Context context,RadioGroup radioGroup,int id){
		// id must be a RadioButton inside this group; a different view type makes the cast throw,
		// and a missing id returns null.
		RadioButton radioButton = (RadioButton) radioGroup.findViewById(id);
		
		return radioButton;	
	}
	
	/**
	 * 添加CheckBox
	 * @param context
	 * @return
	 */
	public static CheckBox addCheckBox(Context context){
		// Created with a fixed label saying the user has read the health notice and important
		// statement, for the confirmation step of a form.
		CheckBox checkBox = new CheckBox(context);
		checkBox.setText("已阅读健康告知与重要声明");
		return checkBox;
	}
}
