/*
 * Builds an insurance order form from a server-supplied configuration for the product passed in
 * the intent, then a health-declaration step, and hands the collected answers to the order
 * confirmation screen. onCreate picks the step from the global ProductApplication flag. init or
 * init_health posts a signed JSON request, and the response is parsed into lists by json_to or
 * json_tohealth and turned into views by initView or initHealthView. The next button saves each
 * field to a shared preferences file, validates it with CheckRule and advances; saveProduct then
 * copies the saved values into ProductApplication. Views live in arrays indexed by column and
 * component position.
 */
package com.calvatra.rongyibao.activity;

import com.calvatra.rongyibao.util.URLUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.SpinnerAdapter;
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.application.Health;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.AddViewUtil;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IdcardUtils;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.Time;
import com.calvatra.rongyibao.vo.ColumnList;
import com.calvatra.rongyibao.vo.ComponentList;
import com.calvatra.rongyibao.vo.ComponentListHealth;
import com.calvatra.rongyibao.vo.Configuration;
import com.calvatra.rongyibao.vo.ElementList;
import com.calvatra.rongyibao.vo.ElementRuleList;
import com.calvatra.rongyibao.vo.ItemList;
import com.calvatra.rongyibao.vo.Load;
import com.calvatra.rongyibao.vo.OptionList;
import com.calvatra.rongyibao.vo.OptionListHealth;
import com.calvatra.rongyibao.vo.ProductDetail;
import com.calvatra.rongyibao.vo.ProductDetile1;
import com.calvatra.rongyibao.vo.ProductDetile2;
import com.calvatra.rongyibao.vo.PropertyList;
import com.calvatra.rongyibao.vo.ResponseObject;
import com.calvatra.rongyibao.vo.RuleParamList;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExcutor;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form activity whose widgets are kept in arrays indexed [column index][component index], where
 * both indexes are positions in columnlists and componentLists. Every builder, listener and
 * validator re-derives a widget's slot by scanning those two lists with the same nested loops, so
 * the lists must not change between building the views and reading them back.
 */
public class SalesConfiguration extends Activity{
	public Button back, next, last;
	public Button all_no;
	
	/**
	 * Both preferences and settings open this same file, so values written through editor in the
	 * next handler and the spinner listeners are read back by initView when the form is rebuilt
	 * and by saveProduct before leaving.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	private boolean isconn = false;
	/**
	 * Static, so it is shared by every instance of this screen; onStop resets it to 0.
	 */
	public static int sessionFlag = 0;
	/**
	 * Sales-configuration lists filled by json_to and emptied by clear(); json_tohealth also calls
	 * clear(), so entering the health step empties them.
	 */
	List<ProductDetail> productDetails = new ArrayList<ProductDetail>();
	List<Configuration> configurations = new ArrayList<Configuration>();
	List<ItemList> itemLists = new ArrayList<ItemList>();
	List<ResponseObject> responseObjects = new ArrayList<ResponseObject>();

	List<ColumnList> columnlists = new ArrayList<ColumnList>();

	List<ElementList> elementLists = new ArrayList<ElementList>();

	List<PropertyList> propertyLists = new ArrayList<PropertyList>();

	List<ComponentList> componentLists = new ArrayList<ComponentList>();
	/**
	 * Health-step lists filled by json_tohealth. initHealthView, the next handler and saveProduct
	 * all walk them in the same order, so a question's [p][q] slot is stable while they are
	 * unchanged.
	 */
	List<ComponentListHealth> componentListHeaalths = new ArrayList<ComponentListHealth>();
	List<ElementRuleList> elementRuleLists = new ArrayList<ElementRuleList>();

	List<OptionList> optionLists = new ArrayList<OptionList>();

	List<OptionListHealth> optionListHealths = new ArrayList<OptionListHealth>();
	List<RuleParamList> ruleParamLists = new ArrayList<RuleParamList>();
	/**
	 * Result of the most recent CheckRule call. It starts false, so the next button cannot advance
	 * until some CheckRule call has returned true.
	 */
	private boolean ischeckRule = false;
	private boolean[] checkFlags = new boolean[100];
	/**
	 * ischeck counts the health questions that have an answer; the next handler resets it before
	 * counting.
	 */
	private int width = 0, higth = 0, ischeck = 0;
	private ProductDetile2 productDetile2;
	private ProductDetile1 productDetile1;
	private String productCode;

	/**
	 * 加载控件器
	 */
	private LoadService loadService;
	/**
	 * loadsProvince is loaded in onCreate and loadsCity is reloaded on each province choice.
	 * Spinner positions index straight into these lists, so the label arrays built from them must
	 * keep the same order.
	 */
	private List<Load> loadsIdtype = null;
	private List<Load> loadsProvince = null;
	private List<Load> loadsCity = null;
	/**
	 * 适配器
	 */
	private ArrayAdapter<String> adapterIdtype;
	private ArrayAdapter<String> adapterProvince;
	private ArrayAdapter<String> adapterCity;
	private ArrayAdapter<String> adapter10;
	private ArrayAdapter<String> adapter11;
	private ArrayAdapter<String> adapter12;
	private ArrayAdapter<String> adapter20;
	private ArrayAdapter<String> adapter21;
	private ArrayAdapter<String> adapter22;
	/**
	 * 文本控件
	 */
	private TextView title1;
	private TextView title2;
	public TextView title;
	/**
	 * 单选控件
	 */
	private RadioGroup[][] radioGroups;
	
	/**
	 * 多选控件
	 */
	private CheckBox read;
	private CheckBox[][] boxs;
	/**
	 * 编辑文本窗体
	 */
	private EditText[][] editTexts;
	/**
	 * 单选按钮
	 */
	private RadioButton[][][] radiocontent;
	/**
	 * 文本控件
	 */
	private TextView[][] textViews;
	/**
	 * 主布局
	 */
	private LinearLayout ll;
	/**
	 * 声明线性控件
	 */
	private LinearLayout[][] linearLayouts;

	/**
	 * Province labels in the same order as loadsProvince, used as the province spinner's items.
	 */
	private String[] relationshiplistProvince;

	private String[] relationshiplistCity;

	private String[] relationshiplistIdtype;
	private ArrayList<String> relationship;

	/**
	 * Read from the "user" preferences in onCreate, defaulting to 0.
	 */
	private int status;
	/**
	 * 性别
	 */
	private String idSex = "";
	/**
	 * Birthday derived from the ID number as year-month-day and written into the birthday field.
	 */
	private String idBirthday = "";
	/**
	 * Grid slot of the ID-number field. These are single fields, so if several components are
	 * named ebizAppntDTO.idNo, the watcher reads the last one built.
	 */
	private int editRow = 0;
	private int editColumn = 0;
	/**
	 * Gate for the province listener: when it is false, a selection event updates nothing. It is
	 * set true before a saved province is restored and after every selection, and false in
	 * onDestroy.
	 */
	private boolean pro = true;
	/**
	 * 下拉控件
	 */
	private Spinner[][] spinners;
	/**
	 * For an address component, index 0 of the third dimension holds the province spinner and
	 * index 1 the city spinner added by the province listener.
	 */
	private Spinner[][][] spinners2;
	private String[] relationshiplist;
	private List<String> berelationship;

	private String province;
	private String provincelable;
	private String city, citylable;
	private String address;
	private String brithday;
	private String email;
	private String idno;
	private String zip;
	private String value = "value";
	private int sWidth, sHigth;
	private SharedPreferences preferences;
	private SharedPreferencesUtil users;
	private Editor editor;
	private SharedPreferences settings;
	
	/**
	 * Both lists are emptied in onCreate so a recreated screen starts with none.
	 */
	private List<String> namelist= new ArrayList<String>();
	private List<String> valuelist= new ArrayList<String>();

	/**
	 * 按鈕監聽器
	 */
	OnClickListener ButtonListener = new OnClickListener() {
		
		// Handles the three header buttons. Which step is on screen is decided by the global
		// ProductApplication flag: 0 is the sales configuration form, 1 is the health declaration.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			// In the health step, going back reloads the configuration form from the server and
			// recolours the step titles; in the configuration step it closes the screen.
			case R.id.last:
				if (ProductApplication.getIntence().getFlag()==1) {
					title2.setTextColor(Color.BLACK);
					title1.setTextColor(getResources().getColor(
							R.color.make_sure_text_red));
					init();
				}else {
					SalesConfiguration.this.finish();
				}
				
				break;
			case R.id.next:
				/**
				 * 判断是否有必填项
				 */
					check: for (int i = 0; i < columnlists.size(); i++) {
						// The l loop only gates the column. With three items the column body runs
						// three times here, saving the same values again, whereas initView builds
						// it once.
						for (int l = 0; l < itemLists.size(); l++) {
							if (columnlists.get(i).getItemList_id() != itemLists
									.get(l).getId() && columnlists.get(i).getIsShow()) {
								for (int j = 0; j < componentLists.size(); j++) {
									if ("0".equals(componentLists.get(j).getType())
											&& componentLists.get(j)
													.getColumnList_id() == columnlists
													.get(i).getId()) {
										// Type 0 text field: the text is stored under the
										// component's name, which is the key initView and
										// saveProduct read back.
										editor.putString(componentLists.get(j)
												.getName(), editTexts[i][j]
												.getText().toString());
										if (!CheckRule(i, j)) {
											break check;
										}
									}
									// Type 5 date field, saved and validated like a text field.
									if ("5".equals(componentLists.get(j).getType())
											&& componentLists.get(j)
													.getColumnList_id() == columnlists
													.get(i).getId()) {
										editor.putString(componentLists.get(j)
												.getName(), editTexts[i][j]
												.getText().toString());
										if (!CheckRule(i, j)) {
											break check;
										}
									}
									// Type 6 radio group. Buttons carry their option index as id;
									// with nothing checked, getCheckedRadioButtonId gives -1,
									// findViewById returns null and nothing is saved. Radio groups
									// are not passed through CheckRule.
									if ("6".equals(componentLists.get(j).getType())
											&& componentLists.get(j)
													.getColumnList_id() == columnlists
													.get(i).getId()) {
										RadioButton radioButton = (RadioButton) findViewById(radioGroups[i][j]
												.getCheckedRadioButtonId());
										if (radioButton!=null) {
											System.out.println("-------radioButton.getText().toString()-------"+radioButton.getText().toString());
											editor.putString(componentLists.get(j)
													.getName(),radioButton.getText().toString());
										}
										
									}
									// Type 14 address: only the free-text part is saved here;
									// province and city come from the spinner listeners through
									// ProductApplication.
									if ("14".equals(componentLists.get(j).getType())
											&& componentLists.get(j)
													.getColumnList_id() == columnlists
													.get(i).getId()) {
										editor.putString(componentLists.get(j)
												.getName(), editTexts[i][j]
												.getText().toString());
										if (!CheckRule(i, j)) {
											break check;
										}
									}
									if ("17".equals(componentLists.get(j).getType())
											&& componentLists.get(j)
													.getColumnList_id() == columnlists
													.get(i).getId()) {
										// Type 17 ID expiry date. When the long-term checkbox has
										// set the flag to "1", the date text is not saved;
										// otherwise the flag is forced to "0" and the text is
										// saved. The rule check runs in both cases.
										if ("1".equals(ProductApplication.getIntence().getIsLongValidateId())) {
											ProductApplication.getIntence()
													.setIsLongValidateId("1");
										}else {
											ProductApplication.getIntence()
											.setIsLongValidateId("0");
											editor.putString(componentLists.get(j)
													.getName(), editTexts[i][j]
													.getText().toString());
										}
										if (!CheckRule(i, j)) {
											break check;
										}
									}
									// Runs once per component. A break out of check skips the
									// commit for the failing field, but its put stays pending in
									// the shared editor and is written by the next commit.
									editor.commit();

								}
							}
						}

					}
				// Province and city must both be chosen. They are read from ProductApplication,
				// where the province and city spinner listeners store them, not from the form
				// widgets.
				if (!CheckRuleUtil.isEmpty(ProductApplication.getIntence().getProvince())&&!CheckRuleUtil.isEmpty(ProductApplication.getIntence()
							.getCity())) {
					// In the health step json_tohealth has already emptied columnlists, so the
					// check loop above does nothing and ischeckRule keeps the value left by the
					// configuration step.
					if (ischeckRule) {

						// From the configuration step, swap the highlighted step title and fetch
						// the health questions; initHealthView replaces the form once the response
						// arrives.
						if (ProductApplication.getIntence().getFlag() == 0) {
							title1.setTextColor(Color.BLACK);
							title2.setTextColor(getResources().getColor(
									R.color.make_sure_text_red));
							init_health();
						} else {
							ischeck = 0;
							// Counts answered health questions by walking the same [p][q] slots
							// that initHealthView filled. Only the first two children of each
							// question's group are tested, so an answer counts when either is
							// checked.
							for (int p = 0; p < componentListHeaalths.size(); p++) {
								if (componentListHeaalths.get(p).getShowOrder() == 1) {
									for (int q = 0; q < optionListHealths.size(); q++) {
										if (optionListHealths.get(q).getComponentList_id()
												.equals(componentListHeaalths.get(p).getId())) {

											RadioButton button = (RadioButton) radioGroups[p][q]
													.getChildAt(0);
											RadioButton button1 = (RadioButton) radioGroups[p][q]
													.getChildAt(1);
											if (button.isChecked() || button1.isChecked()) {
												ischeck++;
											}

										}
									}
								}
							}
							// Each health option is one question row, so every row must be
							// answered and the declaration checkbox ticked. With 5 rows and 4
							// answered, ischeck is 4, not 5, and the toast is shown instead.
							if (ischeck == optionListHealths.size() && read.isChecked()) {
								// Must run before the next screen starts, since it copies the
								// saved form values and health answers into ProductApplication for
								// that screen.
								saveProduct();
								Intent intent = new Intent();
								intent.setClass(SalesConfiguration.this,
										MakeSureOrderActivity.class);
								startActivity(intent);
							}else {
								T.showShort(SalesConfiguration.this, "有告知项未选择");
							}
							
						}
					}
				}else {
					T.showShort(SalesConfiguration.this, "请选择省市");
				}

				break;

			default:
				break;
			}
		}

	};

	/**
	 * 生命周期onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Wires the header buttons, reads the product from the intent, allocates the widget arrays
		// and the province list, then starts whichever step the global flag selects.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_configuration);
		namelist.clear();
		valuelist.clear();
		preferences = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Separate "user" preferences holding the logged-in user's status and id.
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
        
		status = users.GetInt("status", 0);
		// The customer id is stored as text; with no saved id the default -1 becomes "-1".
		ProductApplication.getIntence().setCustomerId(users.GetInt("id", -1)+"");
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.fill_order));
		next = (Button) findViewById(R.id.next);
		last = (Button) findViewById(R.id.last);
		next.setOnClickListener(ButtonListener);
		last.setOnClickListener(ButtonListener);
		title1 = (TextView) findViewById(R.id.title1);
		title2 = (TextView) findViewById(R.id.title2);
		DisplayMetrics dm = new DisplayMetrics();

		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		editor = settings.edit();
		// The extra is named productDetile1 but holds a ProductDetile2. Its product code keys both
		// server requests, and its sex and birthday are the values CheckRule compares against when
		// the relation is self.
		productDetile2 = (ProductDetile2) getIntent().getSerializableExtra(
				"productDetile1");
		productCode = productDetile2.getProductCode();
		ProductApplication.getIntence().setInsuredSex(productDetile2.getSex());
		ProductApplication.getIntence().setInsuredBirthday(
				productDetile2.getBirthday());
		ProductApplication.getIntence().setProductCode(productCode);
		// Screen size in pixels, kept in sWidth and sHigth.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		sWidth = dm.widthPixels;
		sHigth = dm.heightPixels;
		ll = (LinearLayout) findViewById(R.id.ll);

		// Fixed grid sizes bound the form. Text, layout and edit slots need column and component
		// indexes below 100; radio groups, spinners and buttons below 50; checkboxes below 20 by
		// 10. Section titles use componentLists.size() as their second index, so that count must
		// also stay below 100 or an ArrayIndexOutOfBoundsException is thrown.
		textViews = new TextView[100][100];
		linearLayouts = new LinearLayout[100][100];
		editTexts = new EditText[100][100];

		radioGroups = new RadioGroup[50][50];
		radiocontent = new RadioButton[50][50][50];
		spinners = new Spinner[50][50];
		spinners2 = new Spinner[50][50][50];
		buttons = new Button[50][50][50];

		boxs = new CheckBox[20][10];
		jsonArrays = new JSONArray[50][50];
		jsonObjects = new JSONObject[50][50];
		relationship = new ArrayList<String>();
		berelationship = new ArrayList<String>();

		loadService = new LoadService(this);
		// Provinces have no parent code, hence the null; cities are later loaded with the chosen
		// province's code.
		loadsProvince = loadService.getAddress(LoadService.CODETYPE_PROVINCE,
				null);

		relationshiplistProvince = new String[loadsProvince.size()];
		for (int i = 0; i < loadsProvince.size(); i++) {
			relationshiplistProvince[i] = loadsProvince.get(i).getCodeLabel();
		}

		

		// Any flag value other than 0 or 1 builds no form.
		if (ProductApplication.getIntence().getFlag() == 0) {
			title2.setTextColor(Color.BLACK);
			title1.setTextColor(getResources().getColor(
					R.color.make_sure_text_red));
			init();
		} else if (ProductApplication.getIntence().getFlag() == 1) {
			title1.setTextColor(Color.BLACK);
			title2.setTextColor(getResources().getColor(
					R.color.make_sure_text_red));
			init_health();
		}

	}

	/**
	 * Copies the answers saved in preferences into the global ProductApplication. Code-list fields
	 * store both the shown label and the code that LoadService maps that label to; a label with no
	 * saved value is read as an empty string.
	 */
	private void saveProduct() {
		 ProductApplication.getIntence().setName(preferences.getString("ebizAppntDTO.name",
			 ""));
		 ProductApplication.getIntence().setIdtype(preferences.getString(
		 "ebizAppntDTO.idType",""));
		 ProductApplication.getIntence().setIdtypeValue(CodeApplication.getIntence().getLoadService().getCode(LoadService.CODETYPE_IDTYPE,preferences.getString("ebizAppntDTO.idType","")));
		 ProductApplication.getIntence().setNativeplace(CodeApplication.getIntence().getLoadService().getCode(LoadService.CODETYPE_NATIVEPLACE,preferences.getString("ebizAppntDTO.nativeplace","")));
		 ProductApplication.getIntence().setIdno(preferences.getString(
		 "ebizAppntDTO.idNo",""));
		 // A long-term ID gets a fixed text in place of an expiry date; otherwise the flag is
		 // normalised to "0" and the saved date is used.
		 if ("1".equals(ProductApplication.getIntence().getIsLongValidateId())) {
				ProductApplication.getIntence().setIdExpiredDate("长期有效");
			} else {
				ProductApplication.getIntence().setIsLongValidateId("0");
				ProductApplication.getIntence().setIdExpiredDate(
						preferences.getString(
								"ebizAppntDTO.idExpiredDate,ebizAppntDTO.isLongValidateId",""));
			}
		 ProductApplication.getIntence().setSex(preferences.getString(
		 "ebizAppntDTO.sex",""));
		 ProductApplication.getIntence().setSexValue(CodeApplication.getIntence().getLoadService().getCode(LoadService.CODETYPE_SEX,preferences.getString("ebizAppntDTO.sex","")));
		 ProductApplication.getIntence().setMobile(preferences.getString(
		 "ebizAppntDTO.mobile",""));
		 ProductApplication.getIntence().setBrithday(preferences.getString(
		 "ebizAppntDTO.birthday",""));
		 ProductApplication.getIntence().setEmail(preferences.getString(
		 "ebizAppntDTO.email",""));
		 ProductApplication.getIntence().setZip(preferences.getString(
		 "ebizAppntDTO.zip", ""));
		 ProductApplication.getIntence().setAddress(
		 preferences.getString("ebizAppntDTO", ""));
		 ProductApplication.getIntence().setToAppntrelation(preferences
		 .getString("ebizInsuredDTO.relationToAppnt", ""));
		 ProductApplication.getIntence().setToAppntrelationValue(CodeApplication.getIntence().getLoadService().getCode(LoadService.CODETYPE_CLAIMRELATIONTOINSURED,preferences
					 .getString("ebizInsuredDTO.relationToAppnt", "")));
		 ProductApplication.getIntence().setToInsuredlation(preferences.getString("bnfType", ""));
		 // The beneficiary choice is sent as a value: "0" for the label 法定受益人 (statutory
		 // beneficiary), "1" for any other label, including an empty one.
		 if ("法定受益人".equals(preferences.getString("bnfType", ""))) {
			 ProductApplication.getIntence().setToInsuredlationValue("0");
		 }else {
			 ProductApplication.getIntence().setToInsuredlationValue("1");
		 }
		 
		 // "1" when the saved policy form is 电子保单 (electronic policy), otherwise "0".
		 if ("电子保单".equals(preferences.getString("isElecCont", ""))) {
			 ProductApplication.getIntence().setIsElecCont("1");
		 }else {
			 ProductApplication.getIntence().setIsElecCont("0");
		 }
		 // Rebuilds the health answer list in the same [p][q] order as initHealthView. Each row
		 // reads its checked button, which the next handler has already required. 是 gives value
		 // "1" and 否 gives "0"; any other label leaves the value unset.
		 if (componentListHeaalths.size()!=0) {
			 ProductApplication.getIntence().getHealths().clear();
				for (int p = 0; p < componentListHeaalths.size(); p++) {
					if (componentListHeaalths.get(p).getShowOrder() == 1) {
						for (int q = 0; q < optionListHealths.size(); q++) {
							if (optionListHealths.get(q).getComponentList_id()
									.equals(componentListHeaalths.get(p).getId())) {
								Health health = new Health();
							health.setText(textViews[p][q].getText().toString());
							RadioButton radioButton = (RadioButton) findViewById(radioGroups[p][q]
									.getCheckedRadioButtonId());
							
							health.setFlag(radioButton.getText().toString());
							if ("是".equals(radioButton.getText().toString())) {
								health.setFlagValue("1");
							}else if ("否".equals(radioButton.getText().toString())){
								health.setFlagValue("0");
							}
							ProductApplication.getIntence().getHealths().add(health);
							}
						}
					}
				}
		}
		 
	}

	/**
	 * 获取銷售配置
	 */
	public void init() {
		// Checks connectivity, shows a loading dialog and posts the configuration request; the
		// form itself is built later in the async success callback, not on return.
		isconn = IsConnUtil.isNetworkAvailable(this);
		if (isconn) {
			DialogUtil.createLoadingDialog(this, "正在加载数据。。");
			try {
				JSONObject object = new JSONObject();
				// Fixed request fields sent with every configuration request; the health request
				// repeats them.
				object.put("platType", "2");
				object.put("orderType", "12");
				JSONObject requestObject = new JSONObject();
				object.put("requestObject", requestObject);
				JSONObject ebizProductDTO = new JSONObject();
				requestObject.put("ebizProductDTO", ebizProductDTO);
				ebizProductDTO.put("productCode", productCode);
				// The sign covers only the requestObject text. Anything put into requestObject after
				// this line, or into the outer object, is not part of it.
				String sign = GetSign.getSign(requestObject.toString());
				object.put("sign", sign);
				// The timestamp goes in the outer object, so it is sent but not signed.
				object.put("dateTime", GetSign.getTime());
				System.out.println("----请求-----" + object.toString());
				LiteHttpClient client = LiteHttpClient
						.getInstance(SalesConfiguration.this);
				Request request = new Request(
						URLUtil.SALES_CONFIGURATION)
						.setMethod(HttpMethod.Post);
				// The whole JSON text is sent as a single parameter with an empty name and a JSON
				// content type.
				request.addHeader("Content-Type", "application/json");
				request.addParam("", object.toString());
				HttpAsyncExcutor httpClient = new HttpAsyncExcutor();
				// Callbacks arrive after init returns. On success the dialog is dismissed first,
				// then the body is parsed, the flag set to 0 and the form rebuilt.
				httpClient.execute(client, request, new HttpResponseHandler() {
					protected void onSuccess(Response res, HttpStatus status,
							NameValuePair[] headers) {
						final String json = res.getString();

						DialogUtil.DialogDismiss();
						// An empty body closes the dialog and leaves the current views as they
						// are.
						if ("".equals(json) || json == null) {

						} else {

							try {

								// Any parse or view-building exception is swallowed, so the screen
								// keeps whatever was built before the failure.
								JSONObject jsons = new JSONObject(json);
								json_to(jsons);
								ProductApplication.getIntence().setFlag(0);
								initView();

							} catch (Exception e) {

							}

						}

					};

					// A transport failure closes the dialog and shows a toast; the flag and the
					// views are left unchanged.
					protected void onFailure(Response res, HttpException e) {
						DialogUtil.DialogDismiss();
						T.showShort(SalesConfiguration.this, "接口请求失败");
					};
				});
			} catch (Exception e) {

			}
		} else {
			T.showShort(SalesConfiguration.this, "网络连接不可用");
		}
	}

	/**
	 * Same exchange as init, but requestObject also carries step "2" before signing, so the step
	 * is covered by the sign. It posts to the health endpoint and on success sets the flag to 1
	 * and builds the question list.
	 */
	public void init_health() {
		isconn = IsConnUtil.isNetworkAvailable(this);
		if (isconn) {
			DialogUtil.createLoadingDialog(this, "正在加载数据。。");
			try {
				JSONObject object = new JSONObject();
				object.put("platType", "2");
				object.put("orderType", "12");
				JSONObject requestObject = new JSONObject();
				object.put("requestObject", requestObject);
				JSONObject ebizProductDTO = new JSONObject();
				requestObject.put("ebizProductDTO", ebizProductDTO);
				ebizProductDTO.put("productCode", productCode);
				requestObject.put("step", "2");
				String sign = GetSign.getSign(requestObject.toString());
				object.put("sign", sign);
				object.put("dateTime", GetSign.getTime());
				System.out.println("----请求-----" + object.toString());
				LiteHttpClient client = LiteHttpClient
						.getInstance(SalesConfiguration.this);
				Request request = new Request(
						URLUtil.HEALTH_TOLD)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				request.addParam("", object.toString());
				HttpAsyncExcutor httpClient = new HttpAsyncExcutor();
				httpClient.execute(client, request, new HttpResponseHandler() {
					protected void onSuccess(Response res, HttpStatus status,
							NameValuePair[] headers) {
						final String json = res.getString();

						DialogUtil.DialogDismiss();
						if ("".equals(json) || json == null) {

						} else {

							try {

								JSONObject jsons = new JSONObject(json);
								json_tohealth(jsons);
								ProductApplication.getIntence().setFlag(1);
								initHealthView();

							} catch (Exception e) {

							}

						}

					};

					protected void onFailure(Response res, HttpException e) {
						DialogUtil.DialogDismiss();
						T.showShort(SalesConfiguration.this, "接口请求失败");
					};
				});
			} catch (Exception e) {

			}
		} else {
			T.showShort(SalesConfiguration.this, "网络连接不可用");
		}
	}

	/**
	 * 解析銷售配置
	 */
	private void json_to(JSONObject jsons) {
		// Parses a configuration response into the shared lists. Components are linked to their
		// column by ColumnList_id and options to their component by ComponentList_id, which is how
		// initView later groups them. clear() leaves the health lists alone.
		clear();
		System.out.println("--开始解析----" + jsons.toString());
		if (jsons != null) {
			System.out.println("-------jsons.length()-------" + jsons.length());
			// The product name is also stored globally for later screens.
			ProductDetail productDetail = new ProductDetail();
			if (jsons.optString("name") != null) {
				productDetail.setName(jsons.optString("name"));
				ProductApplication.getIntence().setProductName(jsons.optString("name"));
			}
			if (jsons.optString("code") != null) {
				productDetail.setCode(jsons.optString("code"));
			}
			productDetails.add(productDetail);

			// Top-level columns: these are the ones the form shows.
			if (jsons.optJSONArray("columnList") != null) {
				JSONArray jsonArray5 = jsons.optJSONArray("columnList");
				System.out.println("-------jsonArray5.length()-------"
						+ jsonArray5.length());
				for (int k = 0; k < jsonArray5.length(); k++) {
					JSONObject jsonObject2 = jsonArray5.optJSONObject(k);
					ColumnList columnList = new ColumnList();
					if (jsonObject2.optString("name") != null) {
						columnList.setName(jsonObject2.optString("name"));
					}
					// optInt gives 0 for a missing or non-numeric id, and the id is then left at
					// the ColumnList default.
					if (jsonObject2.optInt("id") != 0) {
						columnList.setId(jsonObject2.optInt("id"));
					}
					if (jsonObject2.optString("infoObj") != null) {
						columnList.setInfoObj(jsonObject2.optString("infoObj"));
					}
					if (jsonObject2.optString("showType") != null) {
						columnList.setShowType(jsonObject2
								.optString("showType"));
					}
					if (jsonObject2.optString("introduction") != null) {
						columnList.setIntroduction(jsonObject2
								.optString("introduction"));
					}
					// optBoolean yields false when isShow is absent, so such a column is hidden
					// from every form loop.
					if (jsonObject2.optBoolean("isShow")
							|| jsonObject2.optBoolean("isShow") == false) {

						columnList.setIsShow(jsonObject2.optBoolean("isShow"));
					}
					// Marks a top-level column. Every item gets id 0 below, and the form's test
					// itemList_id != item id keeps columns marked 1 and drops item columns marked
					// 0.
					columnList.setItemList_id(1);
					columnlists.add(columnList);

					if (jsonObject2.optJSONArray("componentList") != null) {
						JSONArray jsonArray3 = jsonObject2
								.optJSONArray("componentList");
						System.out.println("-------jsonArray3.length()-------"
								+ jsonArray3.length());
						for (int m = 0; m < jsonArray3.length(); m++) {
							JSONObject jsonObject3 = jsonArray3
									.optJSONObject(m);
							ComponentList componentList = new ComponentList();
							if (jsonObject3.optString("name") != null) {
								componentList.setName(jsonObject3
										.optString("name"));
							}
							if (jsonObject3.optString("id") != null) {
								componentList.setId(jsonObject3
										.optString("id"));
							}
							if (jsonObject3.optString("type") != null) {
								componentList.setType(jsonObject3
										.optString("type"));
							}
							if (jsonObject3.optString("defaultValue") != null) {
								componentList.setDefaultValue(jsonObject3
										.optString("defaultValue"));
							}
							if (jsonObject3.optInt("showOrder") != 0) {
								componentList.setShowOrder(jsonObject3
										.optInt("showOrder"));
							}
							if (jsonObject3.optString("inputHint") != null) {
								componentList.setInputHint(jsonObject3
										.optString("inputHint"));
							}
							if (jsonObject3.optString("inputEvent") != null) {
								componentList.setInputEvent(jsonObject3
										.optString("inputEvent"));
							}
							if (jsonObject3.optString("label") != null) {
								componentList.setLabel(jsonObject3
										.optString("label"));
							}
							if (jsonObject3.optString("checkRule") != null) {
								componentList.setCheckRule(jsonObject3
										.optString("checkRule"));
							}
							if (jsonObject3.optString("relaComponent") != null) {
								componentList.setRelaComponent(jsonObject3
										.optString("relaComponent"));
							}
							// Links the component to its column; initView and every listener match
							// on this id.
							if (jsonObject2.optInt("id") != 0) {
								componentList.setColumnList_id(jsonObject2
										.optInt("id"));
							}
							componentLists.add(componentList);

							if (jsonObject3.optJSONArray("optionList") != null) {
								JSONArray jsonArray6 = jsonObject3
										.optJSONArray("optionList");
								for (int n = 0; n < jsonArray6.length(); n++) {
									JSONObject jsonObject6 = jsonArray6
											.optJSONObject(n);
									OptionList optionList = new OptionList();
									if (jsonObject6.optString("value") != null) {
										optionList.setValue(jsonObject6
												.optString("value"));
									}
									if (jsonObject6.optInt("id") != 0) {
										optionList.setId(jsonObject6
												.optInt("id"));
									}
									if (jsonObject6.optInt("showOrder") != -1) {
										optionList.setShowOrder(jsonObject6
												.optInt("showOrder"));
									}
									if (jsonObject6.optString("label") != null) {
										optionList.setLabel(jsonObject6
												.optString("label"));
									}
									// Links the option to its component through the component's
									// string id.
									if (jsonObject3.optString("id") != null) {
										optionList
												.setComponentList_id(jsonObject3
														.optString("id"));
									}
									optionLists.add(optionList);

								}
							}
						}
					}

				}
			}
				

			// Item columns get itemList_id 0 and are never shown. Their components still join
			// componentLists, which widens the j range and the array slots, and certain component
			// names copy risk and payment settings into ProductApplication.
			if (jsons.optJSONArray("itemList") != null) {
				JSONArray jsonArray1 = jsons.optJSONArray("itemList");
				System.out.println("-------jsonArray1.length()-------"
						+ jsonArray1.length());
				for (int j = 0; j < jsonArray1.length(); j++) {
					JSONObject jsonObject1 = jsonArray1.optJSONObject(j);
					ItemList itemList = new ItemList();
					if (jsonObject1.optString("name") != null) {
						itemList.setName(jsonObject1.optString("name"));
					}
					if (jsonObject1.optString("type") != null) {
						itemList.setType(jsonObject1.optString("type"));
					}
					if (jsonObject1.optString("chooseCondition") != null) {
						itemList.setChooseCondition(jsonObject1
								.optString("chooseCondition"));
					}
					if (jsonObject1.optString("chooseConditionDesc") != null) {
						itemList.setChooseConditionDesc(jsonObject1
								.optString("chooseConditionDesc"));
					}
					if (jsonObject1.optString("remark") != null) {
						itemList.setRemark(jsonObject1.optString("remark"));
					}
					if (jsonObject1.optString("code") != null) {
						itemList.setCode(jsonObject1.optString("code"));
					}
					if (jsonObject1.optString("chooseFlag") != null) {
						itemList.setChooseFlag(jsonObject1.optString("chooseFlag"));
					}

					// Every item gets id 0, the value the column filter compares against.
					itemList.setId(0);

					itemLists.add(itemList);

					if (jsonObject1.optJSONArray("columnList") != null) {
						JSONArray jsonArray2 = jsonObject1
								.optJSONArray("columnList");
						System.out.println("-------jsonArray2.length()-------"
								+ jsonArray2.length());
						for (int k = 0; k < jsonArray2.length(); k++) {
							JSONObject jsonObject2 = jsonArray2
									.optJSONObject(k);
							ColumnList columnList = new ColumnList();
							if (jsonObject2.optString("name") != null) {
								columnList
										.setName(jsonObject2.optString("name"));
							}
							if (jsonObject2.optInt("id") != 0) {
								columnList.setId(jsonObject2.optInt("id"));
							}
							if (jsonObject2.optString("infoObj") != null) {
								columnList.setInfoObj(jsonObject2
										.optString("infoObj"));
							}
							if (jsonObject2.optString("showType") != null) {
								columnList.setShowType(jsonObject2
										.optString("showType"));
							}
							if (jsonObject2.optString("introduction") != null) {
								columnList.setIntroduction(jsonObject2
										.optString("introduction"));
							}
							if (jsonObject2.optBoolean("isShow")
									|| jsonObject2.optBoolean("isShow") == false) {

								columnList.setIsShow(jsonObject2
										.optBoolean("isShow"));
							}
							columnList.setItemList_id(0);
							columnlists.add(columnList);

							if (jsonObject2.optJSONArray("componentList") != null) {
								JSONArray jsonArray3 = jsonObject2
										.optJSONArray("componentList");
								System.out
										.println("-------jsonArray3.length()-------"
												+ jsonArray3.length());
								for (int m = 0; m < jsonArray3.length(); m++) {
									JSONObject jsonObject3 = jsonArray3
											.optJSONObject(m);
									ComponentList componentList = new ComponentList();
									if (jsonObject3.optString("name") != null) {
										componentList
												.setName(jsonObject3
														.optString("name"));
									}
									if (jsonObject3.optString("id") != null) {
										componentList.setId(jsonObject3
												.optString("id"));
									}
									if (jsonObject3.optString("type") != null) {
										componentList.setType(jsonObject3
												.optString("type"));
									}
									if (jsonObject3.optString("defaultValue") != null) {
										componentList
												.setDefaultValue(jsonObject3
														.optString("defaultValue"));
									}
									if (jsonObject3.optInt("showOrder") != 0) {
										componentList
												.setShowOrder(jsonObject3
														.optInt("showOrder"));
									}
									if (jsonObject3.optString("inputHint") != null) {
										componentList
												.setInputHint(jsonObject3
														.optString("inputHint"));
									}
									if (jsonObject3.optString("inputEvent") != null) {
										componentList
												.setInputEvent(jsonObject3
														.optString("inputEvent"));
									}
									if (jsonObject3.optString("label") != null) {
										componentList.setLabel(jsonObject3
												.optString("label"));
									}
									if (jsonObject3.optString("checkRule") != null) {
										componentList
												.setCheckRule(jsonObject3
														.optString("checkRule"));
									}
									if (jsonObject3.optString("relaComponent") != null) {
										componentList
												.setRelaComponent(jsonObject3
														.optString("relaComponent"));
									}
									if (jsonObject2.optInt("id") != 0) {
										componentList
												.setColumnList_id(jsonObject2
														.optInt("id"));
									}
									// Risk code, main risk code and risk name come from the
									// component's default value, not from user input.
									if ("ebizOrderInsuranceList[_index_].riskCode".equals(componentList
													.getName())) {
										ProductApplication.getIntence().setRiskCode(componentList
												.getDefaultValue());
									}
									if ("ebizOrderInsuranceList[_index_].mainRiskCode".equals(componentList
											.getName())) {
										ProductApplication.getIntence().setMainRiskCode(componentList
												.getDefaultValue());
									}
									if ("ebizOrderInsuranceList[_index_].riskName".equals(componentList
											.getName())) {
										ProductApplication.getIntence().setRiskName(componentList
												.getDefaultValue());
									}
									componentLists.add(componentList);

									if (jsonObject3.optJSONArray("optionList") != null) {
										JSONArray jsonArray6 = jsonObject3
												.optJSONArray("optionList");
										for (int n = 0; n < jsonArray6.length(); n++) {
											JSONObject jsonObject6 = jsonArray6
													.optJSONObject(n);
											OptionList optionList = new OptionList();
											if (jsonObject6.optString("value") != null) {
												optionList.setValue(jsonObject6
														.optString("value"));
											}
											if (jsonObject6.optInt("id") != 0) {
												optionList.setId(jsonObject6
														.optInt("id"));
											}
											if (jsonObject6.optInt("showOrder") != -1) {
												optionList
														.setShowOrder(jsonObject6
																.optInt("showOrder"));
											}
											if (jsonObject6.optString("label") != null) {
												optionList.setLabel(jsonObject6
														.optString("label"));
											}
											// These settings are written for each option in turn,
											// so the last option in the list wins. For an insuYear
											// list with options 10 and 20, insuYear ends as the
											// value of the option labelled 20.
											if ("ebizOrderInsuranceList[_index_].payEndYear".equals(componentList
															.getName())) {
												ProductApplication.getIntence().setPayWay(optionList.getValue());
											}
											if ("ebizOrderInsuranceList[_index_].payEndYearFlag".equals(componentList
															.getName())) {
												ProductApplication.getIntence().setPayEndYearFlag(optionList.getLabel());
												ProductApplication.getIntence().setPayEndYearFlagValue(optionList.getValue());
											}
											if ("ebizOrderInsuranceList[_index_].insuYear".equals(componentList
													.getName())) {
												ProductApplication.getIntence().setInsuYear(optionList.getValue());
												ProductApplication.getIntence().setInsuYearLable(optionList.getLabel());
											}
											if ("ebizOrderInsuranceList[_index_].insuYearFlag".equals(componentList
													.getName())) {
												ProductApplication.getIntence().setInsuYearFlag(optionList.getLabel());
												ProductApplication.getIntence().setInsuYearFlagValue(optionList.getValue());
											}
											if ("ebizOrderInsuranceList[_index_].payIntv".equals(componentList
													.getName())) {
												ProductApplication.getIntence().setPayIntv(optionList.getValue());
											}
											if (jsonObject3.optString("id") != null) {
												optionList
														.setComponentList_id(jsonObject3
																.optString("id"));
											}

											optionLists.add(optionList);

										}
									}
								}
							}

						}
					}

				}
			}

		} else {
			System.out.println("解析信息出错");
		}
	}

	/**
	 * 解析健康告知
	 */
	private void json_tohealth(JSONObject jsons) {
		// Parses the health response. Both lists are cleared first, and clear() also empties the
		// configuration lists, so returning to the form needs init to fetch them again.
		clear();
		System.out.println("--开始解析----");
		if (jsons != null) {
			optionListHealths.clear();
			componentListHeaalths.clear();
			System.out.println("-------jsons.length()-------" + jsons.length());

			if (jsons.optJSONArray("columnList") != null) {
				JSONArray jsonArray5 = jsons.optJSONArray("columnList");
				System.out.println("-------jsonArray5.length()-------"
						+ jsonArray5.length());
				for (int k = 0; k < jsonArray5.length(); k++) {
					JSONObject jsonObject2 = jsonArray5.optJSONObject(k);
					

					System.out.println(
							"--------------json------" + jsonObject2.toString());

					if (jsonObject2.optJSONArray("componentList") != null) {
						JSONArray jsonArray3 = jsonObject2
								.optJSONArray("componentList");
						System.out.println("-------jsonArray3.length()-------"
								+ jsonArray3.length());
						for (int m = 0; m < jsonArray3.length(); m++) {
							JSONObject jsonObject3 = jsonArray3
									.optJSONObject(m);
							ComponentListHealth componentListHealth = new ComponentListHealth();
							if (jsonObject3.optString("name") != null) {
								componentListHealth.setName(jsonObject3
										.optString("name"));
							}
							if (jsonObject3.optString("id") != null) {
								componentListHealth.setId(jsonObject3
										.optString("id"));
							}
							if (jsonObject3.optString("type") != null) {
								componentListHealth.setType(jsonObject3
										.optString("type"));
							}
							if (jsonObject3.optString("defaultValue") != null) {
								componentListHealth.setDefaultValue(jsonObject3
										.optString("defaultValue"));
							}
							// A missing showOrder stays at the component default.
							if (jsonObject3.optInt("showOrder") != 0) {
								componentListHealth.setShowOrder(jsonObject3
										.optInt("showOrder"));
							}
							if (jsonObject3.optString("inputHint") != null) {
								componentListHealth.setInputHint(jsonObject3
										.optString("inputHint"));
							}
							if (jsonObject3.optString("inputEvent") != null) {
								componentListHealth.setInputEvent(jsonObject3
										.optString("inputEvent"));
							}
							if (jsonObject3.optString("label") != null) {
								componentListHealth.setLabel(jsonObject3
										.optString("label"));
							}
							if (jsonObject3.optString("checkRule") != null) {
								componentListHealth.setCheckRule(jsonObject3
										.optString("checkRule"));
							}
							if (jsonObject3.optString("relaComponent") != null) {
								componentListHealth.setRelaComponent(jsonObject3
										.optString("relaComponent"));
							}
							if (jsonObject2.optInt("id") != 0) {
								componentListHealth.setColumnList_id(jsonObject2
										.optInt("id"));
							}
							componentListHeaalths.add(componentListHealth);
							// Only components with showOrder 1 contribute options; each option
							// becomes one question row.
							if (jsonObject3.optInt("showOrder") == 1) {
								if (jsonObject3.optJSONArray("optionList") != null) {
									JSONArray jsonArray6 = jsonObject3
											.optJSONArray("optionList");
									for (int n = 0; n < jsonArray6.length(); n++) {
										JSONObject jsonObject6 = jsonArray6
												.optJSONObject(n);
										OptionListHealth optionListHealth = new OptionListHealth();
										if (jsonObject6.optString("value") != null) {
											optionListHealth
													.setValue(jsonObject6.optString("value"));
										}
										if (jsonObject6.optInt("id") != 0) {
											optionListHealth.setId(jsonObject6
													.optInt("id"));
										}
										if (jsonObject6.optInt("showOrder") != -1) {
											optionListHealth
													.setShowOrder(jsonObject6
															.optInt("showOrder"));
										}
										if (jsonObject6.optString("label") != null) {
											optionListHealth.setLabel(jsonObject6
													.optString("label"));
										}
										if (jsonObject3.optString("id") != null) {
											optionListHealth
													.setComponentList_id(jsonObject3
															.optString("id"));
										}
										optionListHealths.add(optionListHealth);

									}
								}
							}
						}
					}

				}
			}

			jsons.optJSONArray("itemList");

		} else {
			System.out.println("解析信息出错");
		}
	}

	/**
	 * 添加界面
	 */
	private void initView() {
		// Rebuilds the whole form from the parsed lists. Views are appended to ll in column order,
		// then component order, so the server's list order is the on-screen order.
		ll.removeAllViews();
		System.out.println("---columnlists.size()---" + columnlists.size());
		System.out.println("---componentLists.size()---"
				+ componentLists.size());
		for (int i = 0; i < columnlists.size(); i++) {
			for (int l = 0; l < itemLists.size(); l++) {
				if (columnlists.get(i).getItemList_id() != itemLists.get(l)
						.getId() && columnlists.get(i).getIsShow()) {
					// Show types 0 and 2 get a title row. It is stored at
					// [i][componentLists.size()], one slot past every component index, so it never
					// overwrites a component's view.
					if ("0".equals(columnlists.get(i).getShowType())||"2".equals(columnlists.get(i).getShowType())) {
						linearLayouts[i][componentLists.size()] = AddViewUtil
								.addLinearLayout(SalesConfiguration.this,
										R.layout.add_liner_title);
						ll.addView(linearLayouts[i][componentLists.size()]);
						textViews[i][componentLists.size()] = AddViewUtil
								.addTextView(
										SalesConfiguration.this,
										linearLayouts[i][componentLists.size()],columnlists
										.get(i).getName(), i);
						
					}
					

					for (int j = 0; j < componentLists.size(); j++) {

						// Type 6: a radio group with one button per option of this component,
						// matched through ComponentList_id.
						if ("6".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration.this,
									R.layout.add_liner_sex);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil.addTextView(
									SalesConfiguration.this,
									linearLayouts[i][j], componentLists.get(j)
											.getLabel());
							radioGroups[i][j] = AddViewUtil.addRadioGroup(
									SalesConfiguration.this,
									linearLayouts[i][j]);
							for (int k = 0; k < optionLists.size(); k++) {
								if (componentLists.get(j)
										.getId()
										.equals(optionLists.get(k)
												.getComponentList_id())) {
									radiocontent[i][j][k] = AddViewUtil
											.addRadioButton(
													SalesConfiguration.this,
													optionLists.get(k)
															.getLabel());

									// The button id is the index k into optionLists. The next
									// button finds the checked button through this id, and
									// CheckRule takes its place in the group as the sex value.
									radiocontent[i][j][k].setId(k);
									radioGroups[i][j]
											.addView(radiocontent[i][j][k]);

									System.out.println("----性别-----"
											+ preferences.getString(componentLists.get(j).getName(), ""));
								}
							}
							// Restores the saved choice by comparing the label saved under the
							// component's name with each button's text. The first match is checked
							// and the loop stops; buttons tested before it are unchecked.
							for (int k = 0; k < optionLists.size(); k++) {
								if (componentLists.get(j)
										.getId()
										.equals(optionLists.get(k)
												.getComponentList_id())) {
									if (preferences.getString(componentLists.get(j).getName(), "").equals(radiocontent[i][j][k].getText())) {
										radiocontent[i][j][k].setChecked(true);
										break;
										
									}
									radiocontent[i][j][k].setChecked(false);
								}
							}

						} else if ("0".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							// Type 0: a labelled text field prefilled with the value saved under
							// the component's name, or empty.
							String textView = componentLists.get(j).getLabel();
							String editText = preferences.getString(componentLists.get(j).getName(), "");
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration.this,
									R.layout.add_liner_edittext);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil
								.addTextView(SalesConfiguration.this, linearLayouts[i][j], textView);
							editTexts[i][j] = AddViewUtil
									.addEditText(SalesConfiguration.this,
											linearLayouts[i][j], editText
											);
							
							try {
								if (componentLists.get(j).getCheckRule() != null) {
									new JSONObject(
											componentLists.get(j)
													.getCheckRule());
								}
							
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// 添加事件：身份证号满18位时自动填入出生日期与性别
							if ("ebizAppntDTO.idNo".equals(componentLists.get(j).getName())) {
								// The watcher reads the field through these two fields rather than
								// through i and j.
								editRow = i;
								editColumn = j;
								editTexts[i][j].addTextChangedListener(new TextWatcher() {
									@Override
									public void onTextChanged(CharSequence s, int start, int before,
											int count) {
									}

									@Override
									public void beforeTextChanged(CharSequence s, int start, int count,
											int after) {
									}

									@Override
									public void afterTextChanged(Editable s) {
										String idNo = editTexts[editRow][editColumn].getText()
												.toString().trim();
										// At exactly 18 characters the ID number drives the
										// birthday field, which is filled and disabled, and the
										// sex radio buttons: the matching one is checked and all
										// are made unclickable. Any other length re-enables both,
										// without clearing them.
										if (idNo.length() == 18) {
											idBirthday = CheckRuleUtil.getYearByIdCard(idNo) + "-"
													+ CheckRuleUtil.getMonthByIdCard(idNo) + "-"
													+ CheckRuleUtil.getDateByIdCard(idNo);
											idSex = CheckRuleUtil.getGenderByIdCard(idNo);
											for (int i = 0; i < columnlists.size(); i++) {
												for (int l = 0; l < itemLists.size(); l++) {
													if (columnlists.get(i).getItemList_id() != itemLists
															.get(l).getId() && columnlists.get(i).getIsShow()) {
														for (int j = 0; j < componentLists.size(); j++) {
															if ("5".equals(componentLists.get(j).getType())
																	&& componentLists.get(j).getColumnList_id() == columnlists.get(i).getId()
																	&& "ebizAppntDTO.birthday".equals(componentLists.get(j).getName())) {
																editTexts[i][j].setText(idBirthday);
																editTexts[i][j].setEnabled(false);
															}
															if ("6".equals(componentLists.get(j).getType())
																	&& componentLists.get(j).getColumnList_id() == columnlists.get(i).getId()
																	&& "ebizAppntDTO.sex".equals(componentLists.get(j).getName())) {
																for (int k = 0; k < optionLists.size(); k++) {
																	if (componentLists.get(j)
																			.getId()
																			.equals(optionLists.get(k)
																					.getComponentList_id())) {
																		// Matched on the button's text, so idSex must equal
																		// an option label.
																		if (idSex.equals(radiocontent[i][j][k].getText())) {
																			radiocontent[i][j][k].setChecked(true);
																		}
																		radiocontent[i][j][k].setClickable(false);
																	}
																}
															}
														}
													}
												}
											}
										} else {
											for (int i = 0; i < columnlists.size(); i++) {
												for (int l = 0; l < itemLists.size(); l++) {
													if (columnlists.get(i).getItemList_id() != itemLists
															.get(l).getId() && columnlists.get(i).getIsShow()) {
														for (int j = 0; j < componentLists.size(); j++) {
															if ("5".equals(componentLists.get(j).getType())
																	&& componentLists.get(j).getColumnList_id() == columnlists.get(i).getId()
																	&& "ebizAppntDTO.birthday".equals(componentLists.get(j).getName())) {
																editTexts[i][j].setEnabled(true);
															}
															if ("6".equals(componentLists.get(j).getType())
																	&& componentLists.get(j).getColumnList_id() == columnlists.get(i).getId()
																	&& "ebizAppntDTO.sex".equals(componentLists.get(j).getName())) {
																for (int k = 0; k < optionLists.size(); k++) {
																	if (componentLists.get(j)
																			.getId()
																			.equals(optionLists.get(k)
																					.getComponentList_id())) {
																		radiocontent[i][j][k].setClickable(true);
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								});
							}

						} else if ("8".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration.this,
									R.layout.add_liner_spinner);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil.addTextView(
									SalesConfiguration.this,
									linearLayouts[i][j], componentLists.get(j)
											.getLabel());
							spinners[i][j] = AddViewUtil.addSpinner(
									SalesConfiguration.this,
									linearLayouts[i][j]);
							for (int k = 0; k < optionLists.size(); k++) {
								if (componentLists.get(j)
										.getId()
										.equals(optionLists.get(k)
												.getComponentList_id())
										&& columnlists.get(i).getItemList_id() != itemLists.get(l)
												.getId()) {

									relationship.add(optionLists.get(k)
											.getLabel());

								}
							}
							relationshiplist = new String[relationship.size()];
							for (int k = 0; k < relationship.size(); k++) {
								relationshiplist[k] = relationship.get(k);
							}
							relationship.clear();
							adapter20 = SpinnerAdapter
									.adapterSelf(SalesConfiguration.this,
											relationshiplist);
							// The selection listener rewrites every type-8 spinner's value into
							// preferences on each change.
							spinners[i][j].setAdapter(adapter20);
							spinners[i][j]
									.setOnItemSelectedListener(new SpinnerSelectedListener1());

							spinners[i][j].setVisibility(View.VISIBLE);
							// Restores the saved label; if several items match, the last match is
							// selected.
							for (int k = 0; k < relationshiplist.length; k++) {
								if (preferences.getString(componentLists.get(j).getName(), "").equals(relationshiplist[k])) {
									spinners[i][j].setSelection(k);
								}
								
							}
						} else if ("14".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							String editText = preferences.getString(componentLists.get(j).getName(), "");
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration.this,
									R.layout.add_liner_address);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil.addTextView(
									SalesConfiguration.this,
									linearLayouts[i][j], componentLists.get(j)
											.getLabel());
							spinners2[i][j][0] = AddViewUtil
									.addProvince(SalesConfiguration.this,
											linearLayouts[i][j]);
							adapterProvince = SpinnerAdapter.adapterSelf(
									SalesConfiguration.this,
									relationshiplistProvince);
								spinners2[i][j][0].setAdapter(adapterProvince);
								spinners2[i][j][0]
										.setOnItemSelectedListener(new SpinnerProvinceSelectedListener());

								spinners2[i][j][0].setVisibility(View.VISIBLE);
								// Restores the province kept in ProductApplication. pro is set
								// true so the resulting selection event reloads the cities for
								// that province.
								for (int k = 0; k < relationshiplistProvince.length; k++) {
									if (relationshiplistProvince[k].equals(ProductApplication.getIntence().getProvince())) {	
										for (int m = 0; m < loadsProvince.size(); m++) {
											relationshiplistProvince[m] = loadsProvince
													.get(m).getCodeLabel();
										}
										pro= true;
										spinners2[i][j][0].setSelection(k);
									}
									
								}
							editTexts[i][j] = AddViewUtil.addAddress(
									SalesConfiguration.this,
									linearLayouts[i][j],editText);
						} else if ("5".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							String textView = componentLists.get(j).getLabel();
							String editText = preferences.getString(componentLists.get(j).getName(), "");
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration.this,
									R.layout.add_liner_edittext);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil.addTextView(
									SalesConfiguration.this,
									linearLayouts[i][j], textView);
							editTexts[i][j] = AddViewUtil.addEditText(
									SalesConfiguration.this,
									linearLayouts[i][j], editText);
							editTexts[i][j].setInputType(InputType.TYPE_NULL);
							editTexts[i][j]
									.setOnFocusChangeListener(new OnFocusChangeListener() {
										@Override
										public void onFocusChange(View v,
												boolean hasFocus) {

											// 判断当前EditText失去焦点，hasFocus =
											// false,得焦点= true
											if (hasFocus) {

												Calendar c = Calendar
														.getInstance();
												new DatePickerDialog(
														SalesConfiguration.this,
														new DatePickerDialog.OnDateSetListener() {
															@Override
															public void onDateSet(
																	DatePicker view,
																	int year,
																	int monthOfYear,
																	int dayOfMonth) {
																
																// Finds the field this picker belongs to by
																// comparing each type-5 slot with v, the field that
																// received focus.
																for (int i = 0; i < columnlists
																		.size(); i++) {
																	for (int l = 0; l < itemLists
																			.size(); l++) {
																		if (columnlists.get(i).getItemList_id() != itemLists
																				.get(l).getId()&& columnlists.get(i).getIsShow()) {
																			for (int j = 0; j < componentLists
																					.size(); j++) {
																				if ("5".equals(componentLists.get(j).getType())
																						&& componentLists
																								.get(j).getColumnList_id() == columnlists
																								.get(i).getId() && editTexts[i][j] == v) {
																					// monthOfYear is zero-based, hence the + 1: month
																					// index 2 with day 5 gives "<year>-3-5" before
																					// Time.getTime. Only the field tapped gets the date.
																					editTexts[i][j].setText(Time.getTime(year + "-"
																									+ (monthOfYear + 1)
																									+ "-"+ dayOfMonth));
																					
																				}
																			}
																		}
																	}
																}

															}
														}, c.get(Calendar.YEAR),
														c.get(Calendar.MONTH),
														c.get(Calendar.DAY_OF_MONTH))
														.show();
											}
										}
									});
							// Clicking an already focused field gives no focus change, so a click
							// opens the same picker.
							editTexts[i][j].setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									Calendar c = Calendar.getInstance();
									new DatePickerDialog(SalesConfiguration.this,
											new DatePickerDialog.OnDateSetListener() {

												@Override
												public void onDateSet(DatePicker view,
														int year, int monthOfYear,
														int dayOfMonth) {
													// Same slot search as the focus path, matched on the
													// clicked view.
													for (int i = 0; i < columnlists
															.size(); i++) {
														for (int l = 0; l < itemLists
																.size(); l++) {
															if (columnlists.get(i).getItemList_id() != itemLists
																	.get(l).getId()&& columnlists.get(i).getIsShow()) {
																for (int j = 0; j < componentLists
																		.size(); j++) {
																	if ("5".equals(componentLists.get(j).getType())
																			&& componentLists
																					.get(j).getColumnList_id() == columnlists
																					.get(i).getId() && editTexts[i][j] == v) {
																		editTexts[i][j].setText(Time.getTime(year + "-"
																						+ (monthOfYear + 1)
																						+ "-"+ dayOfMonth));
																	}
																}
															}
														}
													}
												}

											}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH)).show();

								}
							});

						}else if ("17".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							String textView = componentLists.get(j).getLabel();
							String editText = preferences.getString(componentLists.get(j).getName(), "");
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration.this,
									R.layout.add_liner_edittext17);
							ll.addView(linearLayouts[i][j]);
							boxs[i][j] = AddViewUtil.addCheckBox(SalesConfiguration.this, linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil.addTextView(
									SalesConfiguration.this,
									linearLayouts[i][j], textView);
							editTexts[i][j] = AddViewUtil.addEditText(
									SalesConfiguration.this,
									linearLayouts[i][j], editText);
							editTexts[i][j].setInputType(InputType.TYPE_NULL);
							// The checkbox reflects the global long-term flag, which survives a
							// rebuild of the form.
							if ("1".equals(ProductApplication.getIntence()
									.getIsLongValidateId())) {
								boxs[i][j].setChecked(true);
								editTexts[i][j].setText("");
							}
							

							
							// Ticking applies to every shown type-17 field: each is cleared and
							// disabled and the flag is set to "1". Unticking re-enables them and
							// sets "0" but leaves their text empty.
							boxs[i][j].setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									if (isChecked) {
										for (int i = 0; i < columnlists
												.size(); i++) {
											for (int l = 0; l < itemLists
													.size(); l++) {
												if (columnlists.get(i).getItemList_id() != itemLists
														.get(l).getId()&& columnlists.get(i).getIsShow()) {
													for (int j = 0; j < componentLists
															.size(); j++) {
														if ("17".equals(componentLists.get(j).getType())
																&& componentLists
																		.get(j).getColumnList_id() == columnlists
																		.get(i).getId()) {
															editTexts[i][j]
																	.setClickable(false);
															editTexts[i][j].setEnabled(false);
															editTexts[i][j]
																	.setText("");
															ProductApplication
																	.getIntence()
																	.setIsLongValidateId(
																			"1");
														}
													}
												}
											}
										}
										
									}else {
										for (int i = 0; i < columnlists
												.size(); i++) {
											for (int l = 0; l < itemLists
													.size(); l++) {
												if (columnlists.get(i).getItemList_id() != itemLists
														.get(l).getId()&& columnlists.get(i).getIsShow()) {
													for (int j = 0; j < componentLists
															.size(); j++) {
														if ("17".equals(componentLists.get(j).getType())
																&& componentLists
																		.get(j).getColumnList_id() == columnlists
																		.get(i).getId()) {
															editTexts[i][j]
																	.setClickable(true);
															editTexts[i][j].setEnabled(true);
															ProductApplication
																	.getIntence()
																	.setIsLongValidateId(
																			"0");
														}
													}
												}
											}
										}
									}
								}
								
							});
							
							
							
							// Date picker on focus, as for type 5 but matched against type-17
							// slots.
							editTexts[i][j]
									.setOnFocusChangeListener(new OnFocusChangeListener() {
										@Override
										public void onFocusChange(View v,
												boolean hasFocus) {

											// 判断当前EditText失去焦点，hasFocus =
											// false,得焦点= true
											if (hasFocus) {

												Calendar c = Calendar
														.getInstance();
												new DatePickerDialog(
														SalesConfiguration.this,
														new DatePickerDialog.OnDateSetListener() {
															@Override
															public void onDateSet(
																	DatePicker view,
																	int year,
																	int monthOfYear,
																	int dayOfMonth) {
																for (int i = 0; i < columnlists
																		.size(); i++) {
																	for (int l = 0; l < itemLists
																			.size(); l++) {
																		if (columnlists.get(i).getItemList_id() != itemLists
																				.get(l).getId()&& columnlists.get(i).getIsShow()) {
																			for (int j = 0; j < componentLists
																					.size(); j++) {
																				if ("17".equals(componentLists.get(j).getType())
																						&& componentLists
																								.get(j).getColumnList_id() == columnlists
																								.get(i).getId() && editTexts[i][j] == v) {
																					editTexts[i][j].setText(Time.getTime(year + "-"
																									+ (monthOfYear + 1)
																									+ "-"+ dayOfMonth));
																				}
																			}
																		}
																	}
																}
															}
														}, c.get(Calendar.YEAR),
														c.get(Calendar.MONTH),
														c.get(Calendar.DAY_OF_MONTH))
														.show();
											}
										}
									});
							// Click path for the same picker, so a focused field can reopen it.
							editTexts[i][j].setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									Calendar c = Calendar.getInstance();
									new DatePickerDialog(SalesConfiguration.this,
											new DatePickerDialog.OnDateSetListener() {

												@Override
												public void onDateSet(DatePicker view,
														int year, int monthOfYear,
														int dayOfMonth) {
													for (int i = 0; i < columnlists
															.size(); i++) {
														for (int l = 0; l < itemLists
																.size(); l++) {
															if (columnlists.get(i).getItemList_id() != itemLists
																	.get(l).getId()&& columnlists.get(i).getIsShow()) {
																for (int j = 0; j < componentLists
																		.size(); j++) {
																	if ("17".equals(componentLists.get(j).getType())
																			&& componentLists
																					.get(j).getColumnList_id() == columnlists
																					.get(i).getId() && editTexts[i][j] == v) {
																		editTexts[i][j].setText(Time.getTime(year + "-"
																						+ (monthOfYear + 1)
																						+ "-"+ dayOfMonth));
																	}
																}
															}
														}
													}
												}

											}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH)).show();

								}
							});

						}

					}
					// A column is built once, however many items the form has.
					break;
				}

			}
		}
	}

	/**
	 * 添加健康告知界面
	 */
	@SuppressLint("NewApi")
	private void initHealthView() {
		// Builds one row per question: a label from the option and a radio group, stored at
		// [p][q], the same slots the next handler and saveProduct read. The declaration checkbox
		// is appended last.
		ll.removeAllViews();
		for (int p = 0; p < componentListHeaalths.size(); p++) {
			if (componentListHeaalths.get(p).getShowOrder() == 1) {

				for (int q = 0; q < optionListHealths.size(); q++) {
					if (optionListHealths.get(q).getComponentList_id()
							.equals(componentListHeaalths.get(p).getId())) {

						linearLayouts[p][q] = AddViewUtil.addLinearLayout(
								SalesConfiguration.this, R.layout.add_health);
						ll.addView(linearLayouts[p][q]);
						textViews[p][q] = AddViewUtil.addTextView(
								SalesConfiguration.this, linearLayouts[p][q],
								optionListHealths.get(q).getLabel());
						radioGroups[p][q] = AddViewUtil.addHealthRadioGroup(
								SalesConfiguration.this, linearLayouts[p][q]);

					}
				}

			}
		}

		// The next handler requires this box to be ticked before the order can proceed.
		read = AddViewUtil.addCheckBox(SalesConfiguration.this);
		read.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		ll.addView(read);
		read.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				read.isChecked();

			}
		});

	}

	@SuppressLint("NewApi")
	private boolean CheckRule(int i, int j) {
		try {
			if (componentLists.get(j).getCheckRule() != null) {
				
				String checkRule = componentLists.get(j).getCheckRule();
				JSONObject jsonObject2 = new JSONObject(checkRule);

				// Collects birthday, sex and relation from all shown columns. Later matches
				// overwrite earlier ones, so with two date fields the later one supplies the
				// birthday.
				if (jsonObject2.optString("birthdaysex") != null) {
					String birthday = "",sex = "",relation = "";
					for (int m = 0; m < columnlists
							.size(); m++) {
						for (int l = 0; l < itemLists
								.size(); l++) {
							if (columnlists.get(m).getItemList_id() != itemLists
									.get(l).getId() && columnlists.get(m).getIsShow()) {

								
								for (int n= 0; n < componentLists.size(); n++) {
									if ("5".equals(componentLists.get(n).getType())
											&& componentLists
													.get(n).getColumnList_id() == columnlists
													.get(m).getId()
											) {
										birthday = editTexts[m][n].getText().toString();
										

									}
									// Only a type-6 group labelled 性别 (sex) supplies the sex.
									if ("6".equals(componentLists.get(n).getType())
											&& componentLists
													.get(n).getColumnList_id() == columnlists
													.get(m).getId()
											) {
										if ("性别".equals(componentLists.get(n).getLabel())) {
											
										
										RadioButton radioButton = (RadioButton) findViewById(radioGroups[m][n]
												.getCheckedRadioButtonId());
										if (radioButton!=null) {
											// The checked option's place in the group: the
											// second option yields "1". This string is compared with
											// productDetile2.getSex().
											sex = radioGroups[m][n].indexOfChild(radioButton)+"";
										}
										}
									}
									if ("8".equals(componentLists.get(n).getType())
											&& componentLists
													.get(n).getColumnList_id() == columnlists
													.get(m).getId()
											) {
										// The relation is the selected item's text of the last
										// type-8 spinner found.
										relation = spinners[m][n].getSelectedItem().toString();
									}
								}
							}
						}
					}if ("本人".equals(relation)) {
						// When the relation is 本人 (self), the form's birthday and sex must equal
						// those from the intent's product; for any other relation this check is
						// skipped.
						if (!productDetile2.getBirthday().equals(birthday)||!productDetile2.getSex().equals(sex)) {
							JSONObject jsonObject = new JSONObject(jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this, "投、被保人的出生日期或性别不符");
							ischeckRule = false;
							return false;
						}
					}
					System.out.println("---验证2---");
				}
				// The date rule requires a non-blank field.
				if (jsonObject2.optString("date") != null
						&& "true".equals(jsonObject2.optString("date"))) {
					if (editTexts[i][j].getText().toString().trim().isEmpty()) {
						JSONObject jsonObject = new JSONObject(
								jsonObject2.optString("messages"));
						T.showShort(SalesConfiguration.this,
								jsonObject.optString("date"));
						ischeckRule = false;
						return false;
					}
					System.out.println("---验证3---" + jsonObject2.optString("date"));
				}
				if (jsonObject2.optString("email") != null
						&& "true".equals(jsonObject2.optString("email"))) {
					if (!CheckRuleUtil.isEmail(editTexts[i][j].getText()
							.toString().trim())) {
						JSONObject jsonObject = new JSONObject(
								jsonObject2.optString("messages"));
						T.showShort(SalesConfiguration.this,
								jsonObject.optString("email"));
						ischeckRule = false;
						return false;
					}
					System.out.println("---验证4---" + jsonObject2.optString("email"));
				}
				// The expiry date is checked only while the long-term flag is "0": it must be
				// non-blank and pass isIdexpireddate.
				if (jsonObject2.optString("idexpireddate") != null
						&& "true".equals(jsonObject2
								.optString("idexpireddate"))) {
					if ("0".equals(ProductApplication.getIntence()
							.getIsLongValidateId())) {
						if (editTexts[i][j].getText().toString().trim()
								.isEmpty()
								|| !CheckRuleUtil.isIdexpireddate(editTexts[i][j]
										.getText().toString().trim())) {
							JSONObject jsonObject = new JSONObject(
									jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this,
									jsonObject.optString("idexpireddate"));
							ischeckRule = false;
							return false;
						}
					}
					System.out.println("---验证5---"
							+ jsonObject2.optString("idexpireddate"));
				}

				// The ID number must pass IdcardUtils.validateCard on the trimmed text.
				if (jsonObject2.optString("idno") != null
						&& "true".equals(jsonObject2.optString("idno"))) {
					if (!IdcardUtils.validateCard(editTexts[i][j].getText()
							.toString().trim())) {
						JSONObject jsonObject = new JSONObject(
								jsonObject2.optString("messages"));
						T.showShort(SalesConfiguration.this,
								jsonObject.optString("idno"));
						ischeckRule = false;
						return false;
					}
					System.out.println("---验证6---" + jsonObject2.optString("idno"));
				}
				if (jsonObject2.optString("mobileno") != null
						&& "true".equals(jsonObject2.optString("mobileno"))) {
					if (!CheckRuleUtil.isMobileNO(editTexts[i][j].getText()
							.toString().trim())) {
						JSONObject jsonObject = new JSONObject(
								jsonObject2.optString("messages"));
						T.showShort(SalesConfiguration.this,
								jsonObject.optString("mobileno"));
						ischeckRule = false;
						return false;
					}
					System.out.println("---验证7---"
							+ jsonObject2.optString("mobileno"));
				}
				if (jsonObject2.optString("number") != null
						&& "true".equals(jsonObject2.optString("number"))) {
					if (!CheckRuleUtil.isNumeric(editTexts[i][j].getText().toString().trim())) {
						JSONObject jsonObject = new JSONObject(
								jsonObject2.optString("messages"));
						T.showShort(SalesConfiguration.this,
								jsonObject.optString("number"));
						ischeckRule = false;
						return false;
					}
					System.out.println("---验证8---" + jsonObject2.optString("number"));
				}
				// numintc requires the integer value to be a multiple of the given number: 1000
				// accepts 3000 and rejects 2500. The field text is trimmed, and text that is not
				// a whole number fails the rule.
				if (!jsonObject2.optString("numintc").isEmpty()) {
					if (!editTexts[i][j].getText().toString().trim().isEmpty()) {
						if (!CheckRuleUtil.isNumeric(editTexts[i][j].getText().toString().trim())
								|| Integer.valueOf(editTexts[i][j].getText()
								.toString().trim()).intValue()
								% Integer.valueOf(jsonObject2
										.optString("numintc")) != 0) {
							JSONObject jsonObject = new JSONObject(
									jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this,
									jsonObject.optString("numintc"));
							ischeckRule = false;
							return false;
						}
					}
					System.out.println("---验证9---");
				}

				if (jsonObject2.optJSONArray("range") != null) {
					if (!editTexts[i][j].getText().toString().trim().isEmpty()) {

						// range bounds are inclusive: [18, 60] accepts 18 and 60 and rejects 17
						// and 61. As with numintc, text that is not a whole number fails.
						if (!CheckRuleUtil.isNumeric(editTexts[i][j].getText().toString().trim())
								|| jsonObject2.optJSONArray("range").getInt(0) > Integer
								.valueOf(editTexts[i][j].getText().toString().trim())
								.intValue()
								|| jsonObject2.optJSONArray("range").getInt(1) < Integer
										.valueOf(editTexts[i][j].getText()
												.toString().trim()).intValue()) {
							JSONObject jsonObject = new JSONObject(
									jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this,
									jsonObject.optString("range"));
							ischeckRule = false;
							return false;
						}
					}
					System.out.println("---验证10---");
				}
				// Length bounds are inclusive and use the untrimmed length, though emptiness is
				// judged on trimmed text. With [2, 20], "a" fails, "  ab " counts 5 and passes,
				// and a blank field is not checked here.
				if (jsonObject2.optJSONArray("rangelength") != null) {
					if (!editTexts[i][j].getText().toString().trim().isEmpty()) {
						if (jsonObject2.optJSONArray("rangelength").getInt(0) > editTexts[i][j]
								.getText().toString().length()
								|| jsonObject2.optJSONArray("rangelength")
										.getInt(1) < editTexts[i][j].getText()
										.toString().length()) {
							JSONObject jsonObject = new JSONObject(
									jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this,
									jsonObject.optString("rangelength"));
							ischeckRule = false;
							return false;
						}
					}
					System.out.println("---验证11---");
				}

				// Required fails on empty or whitespace-only text.
				if (jsonObject2.optString("required") != null
						&& "true".equals(jsonObject2.optString("required"))) {
					if (editTexts[i][j].getText().toString().trim().isEmpty()) {
						JSONObject jsonObject = new JSONObject(
								jsonObject2.optString("messages"));
						T.showShort(SalesConfiguration.this,
								jsonObject.optString("required"));
						ischeckRule = false;
						return false;
					}
					System.out.println("---验证12---"
							+ jsonObject2.optString("required"));
				}
				// A missing lengthequal reads as 0 and skips the check. With 11, a 10-character
				// entry fails; a blank field is not checked.
				if (jsonObject2.optInt("lengthequal") != 0) {
					if (!editTexts[i][j].getText().toString().trim().isEmpty()) {
						if (editTexts[i][j].getText().toString().length() != jsonObject2
								.optInt("lengthequal")) {
							JSONObject jsonObject = new JSONObject(
									jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this,
									jsonObject.optString("lengthequal"));
							ischeckRule = false;
							return false;
						}
					}

					System.out.println("---验证13---"
							+ jsonObject2.optString("lengthequal"));
				}
				if (jsonObject2.optString("chineseCharacterMust") != null
						&& "true".equals(jsonObject2
								.optString("chineseCharacterMust"))) {
					if (!CheckRuleUtil.isContainsChinese(editTexts[i][j]
							.getText().toString().trim())) {
						ischeckRule = false;
						JSONObject jsonObject = new JSONObject(
								jsonObject2.optString("messages"));
						T.showShort(SalesConfiguration.this,
								jsonObject.optString("chineseCharacterMust"));
						return false;
					}
					System.out.println("---验证14---"
							+ jsonObject2.optString("chineseCharacterMust"));
				}
				// Sets a minimum count of Chinese characters. With 2, a trimmed entry holding one
				// Chinese character fails.
				if (jsonObject2.optString("chineseCharacterRange") != null) {
					if (!jsonObject2.optString("chineseCharacterRange").equals(
							"")) {
						if (CheckRuleUtil.printChineseCharacterCount(editTexts[i][j]
								.getText().toString().trim()) < jsonObject2
								.optInt("chineseCharacterRange")) {
							ischeckRule = false;
							JSONObject jsonObject = new JSONObject(
									jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this, jsonObject
									.optString("chineseCharacterRange"));
							return false;
						}

						System.out
								.println("---验证15---"
										+ jsonObject2
												.optString("chineseCharacterRange"));
					}
				}

				// Applied to the untrimmed text, unlike most rules here.
				if (jsonObject2.optString("notBlank") != null
						&& "true".equals(jsonObject2.optString("notBlank"))) {
					if (!CheckRuleUtil.isnotBlank(editTexts[i][j].getText()
							.toString())) {
						ischeckRule = false;
						JSONObject jsonObject = new JSONObject(
								jsonObject2.optString("messages"));
						T.showShort(SalesConfiguration.this,
								jsonObject.optString("notBlank"));
						return false;
					}
					System.out.println("---验证16---"
							+ jsonObject2.optString("notBlank"));
				}
				// Fails when the util reports a run reaching the given count, so true from
				// contineChar means invalid.
				if (jsonObject2.optString("contineChar") != null) {
					if (!jsonObject2.optString("contineChar").equals("")) {
						if (CheckRuleUtil.contineChar(editTexts[i][j].getText()
								.toString().trim(), jsonObject2
								.optInt("contineChar"))) {
							ischeckRule = false;
							JSONObject jsonObject = new JSONObject(
									jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this, jsonObject
									.optString("contineChar"));
							return false;
						}
						System.out.println("---验证17---"
								+ jsonObject2.optString("contineChar"));
					}

				}
				// The reverse sense of contineChar: false from blankCount means invalid.
				if (jsonObject2.optString("blankCount") != null) {
					if (!jsonObject2.optString("blankCount").equals("")) {
						if (!CheckRuleUtil.blankCount(editTexts[i][j]
								.getText().toString().trim(), jsonObject2
								.optInt("blankCount"))) {
							ischeckRule = false;
							JSONObject jsonObject = new JSONObject(
									jsonObject2.optString("messages"));
							T.showShort(SalesConfiguration.this, jsonObject
									.optString("blankCount"));
							return false;
						}

						System.out.println("---验证18---"
								+ jsonObject2.optString("blankCount"));
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when no rule failed, including when the JSON could not be parsed.
		ischeckRule = true;
		return true;
	}

	private void Number(EditText editText) {

		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * Empties only the configuration lists; clearHealth empties the health lists.
	 */
	private void clear() {
		productDetails.clear();
		configurations.clear();
		itemLists.clear();
		responseObjects.clear();
		columnlists.clear();
		elementLists.clear();
		propertyLists.clear();
		componentLists.clear();
		elementRuleLists.clear();
		optionLists.clear();
		ruleParamLists.clear();
	}

	public void clearHealth() {

		componentListHeaalths.clear();

		optionListHealths.clear();

	}

	/**
	 * 省
	 */
	class SpinnerProvinceSelectedListener implements OnItemSelectedListener {
		/**
		 * arg2 indexes loadsProvince, which is in the same order as the spinner's labels. The
		 * choice is stored globally, cities are loaded for its code, and each shown type-14 field
		 * gets a city spinner built from the new list.
		 */
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			if (pro) {
				province = loadsProvince.get(arg2).getCode();
				provincelable = loadsProvince.get(arg2).getCodeLabel();
				ProductApplication.getIntence().setProvinceCode(province);
				ProductApplication.getIntence().setProvince(provincelable);
				loadsCity = loadService.getAddress(
						LoadService.CODETYPE_CITY, province);
				relationshiplistCity = new String[loadsCity.size()];
				for (int i = 0; i < loadsCity.size(); i++) {
					relationshiplistCity[i] = loadsCity.get(i).getCodeLabel();
				}
				for (int i = 0; i < columnlists.size(); i++) {
					for (int l = 0; l < itemLists.size(); l++) {
						if (columnlists.get(i).getItemList_id() != itemLists.get(l).getId()&& columnlists.get(i).getIsShow()) {
							for (int j = 0; j < componentLists.size(); j++) {
								if ("14".equals(componentLists.get(j).getType())
										&& componentLists.get(j)
												.getColumnList_id() == columnlists
												.get(i).getId()) {
									spinners2[i][j][1] = AddViewUtil.addCity(
											SalesConfiguration.this,
											linearLayouts[i][j]);

									adapterCity = SpinnerAdapter.adapterSelf(
											SalesConfiguration.this,
											relationshiplistCity);
									spinners2[i][j][1].setAdapter(adapterCity);
									spinners2[i][j][1]
											.setOnItemSelectedListener(new SpinnerCitySelectedListener());

								}
							}
						}
					}

				}
			}
			// Re-armed after every event, including one ignored while pro was false.
			pro = true;

		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	class SpinnerCitySelectedListener implements OnItemSelectedListener {

		/**
		 * arg2 indexes the city list that was current when this spinner was built, and the choice
		 * is stored in ProductApplication where the next handler checks it.
		 */
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// 选中
			city = loadsCity.get(arg2).getCode();
			citylable = loadsCity.get(arg2).getCodeLabel();
			ProductApplication.getIntence().setCityCode(city);
			ProductApplication.getIntence().setCity(citylable);

		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	class SpinnerSelectedListener implements OnItemSelectedListener {

		/**
		 * Any selection rewrites every shown type-8 spinner's text under its component name, then
		 * commits once at the end.
		 */
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// 选中
			for (int i = 0; i < columnlists.size(); i++) {
				for (int l = 0; l < itemLists.size(); l++) {
					if (columnlists.get(i).getItemList_id() != itemLists.get(l)
							.getId()&& columnlists.get(i).getIsShow()) {
						for (int j = 0; j < componentLists.size(); j++) {
							if ("8".equals(componentLists.get(j).getType())
									&& componentLists.get(j)
											.getColumnList_id() == columnlists
											.get(i).getId()) {
								editor.putString(componentLists.get(j)
										.getName(), spinners[i][j]
										.getSelectedItem().toString());
							} else if ("11".equals(componentLists.get(j)
									.getType())
									&& componentLists.get(j)
											.getColumnList_id() == columnlists
											.get(i).getId()) {
								// For type 11, a period unit of 月 (month) gives options 1 to 11
								// and 年 (year) gives 10, 15, 20 and 25, copied into
								// berelationship.
								if (spinners2[i][j][1].getSelectedItem()
										.toString().equals("月")) {
									for (int j2 = 1; j2 < 12; j2++) {
										relationship.add(j2 + "");
									}
									berelationship.clear();
									for (int k = 0; k < relationship.size(); k++) {
										berelationship.add(relationship.get(k));
									}
									relationship.clear();
									adapter11.notifyDataSetChanged();
								}
								if (spinners2[i][j][1].getSelectedItem()
										.toString().equals("年")) {
									relationship.add("10");
									relationship.add("15");
									relationship.add("20");
									relationship.add("25");
									berelationship.clear();
									for (int k = 0; k < relationship.size(); k++) {
										berelationship.add(relationship.get(k));
									}
									relationship.clear();
									adapter11.notifyDataSetChanged();
								}
								// If the first spinner's position lies past the new option count,
								// it is reset to the first item. With 4 year options, position 6
								// becomes 0.
								if (spinners2[i][j][0]
										.getSelectedItemPosition() > berelationship
										.size() - 1) {
									spinners2[i][j][0].setSelection(0);
								}
								// The key is the label followed by i, j and the spinner index as
								// text: label X at [2][3] gives X230 and X231.
								editor.putString(
										componentLists.get(j).getLabel() + i
												+ j + 0, spinners2[i][j][0]
												.getSelectedItem().toString());
								editor.putString(
										componentLists.get(j).getLabel() + i
												+ j + 1, spinners2[i][j][1]
												.getSelectedItem().toString());
							}
						}
					}
				}
			}
			editor.commit();
		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	/**
	 * Same work as SpinnerSelectedListener, refreshing adapter21; initView attaches this one to
	 * the type-8 spinners.
	 */
	class SpinnerSelectedListener1 implements OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// 选中
			for (int i = 0; i < columnlists.size(); i++) {
				for (int l = 0; l < itemLists.size(); l++) {
					if (columnlists.get(i).getItemList_id() != itemLists.get(l)
							.getId()&& columnlists.get(i).getIsShow()) {
						for (int j = 0; j < componentLists.size(); j++) {
							if ("8".equals(componentLists.get(j).getType())
									&& componentLists.get(j)
											.getColumnList_id() == columnlists
											.get(i).getId()) {
								// Saved under the component name, the key initView uses to restore
								// the selection.
								editor.putString(componentLists.get(j)
										.getName(), spinners[i][j]
										.getSelectedItem().toString());
							} else if ("11".equals(componentLists.get(j)
									.getType())
									&& componentLists.get(j)
											.getColumnList_id() == columnlists
											.get(i).getId()) {
								if (spinners2[i][j][1].getSelectedItem()
										.toString().equals("月")) {
									for (int j2 = 1; j2 < 12; j2++) {
										relationship.add(j2 + "");
									}
									berelationship.clear();
									for (int k = 0; k < relationship.size(); k++) {
										berelationship.add(relationship.get(k));
									}
									relationship.clear();
									adapter21.notifyDataSetChanged();
								}
								if (spinners2[i][j][1].getSelectedItem()
										.toString().equals("年")) {
									relationship.add("10");
									relationship.add("15");
									relationship.add("20");
									relationship.add("25");
									berelationship.clear();
									for (int k = 0; k < relationship.size(); k++) {
										berelationship.add(relationship.get(k));
									}
									relationship.clear();
									adapter21.notifyDataSetChanged();
								}
								if (spinners2[i][j][0]
										.getSelectedItemPosition() > berelationship
										.size() - 1) {
									spinners2[i][j][0].setSelection(0);
								}
								editor.putString(
										componentLists.get(j).getLabel() + i
												+ j + 0, spinners2[i][j][0]
												.getSelectedItem().toString());
								editor.putString(
										componentLists.get(j).getLabel() + i
												+ j + 1, spinners2[i][j][1]
												.getSelectedItem().toString());
							}
						}
					}
				}
			}
			editor.commit();

		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared whenever the screen leaves view.
		sessionFlag = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Blocks the province listener from reacting to selection events after destruction.
		pro = false;
	}
	
	/**
	 * Allocated in onCreate with the other grids.
	 */
	private Button[][][] buttons;
	private JSONArray[][] jsonArrays;
	private JSONObject[][] jsonObjects;
	/** umeng 统计 */
    @Override  
    public void onResume() {  
            super.onResume();  
            // Reports resume and pause to the analytics agent so session time is counted; the two
            // calls must stay paired.
            MobclickAgent.onResume(this);  
    }  
  
    @Override  
    public void onPause() {  
            super.onPause();  
            MobclickAgent.onPause(this);  
    }  
}
