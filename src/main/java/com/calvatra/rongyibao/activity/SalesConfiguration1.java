/*
 * Builds an insurance order form from layout data sent by the server, checks what the user enters,
 * and submits the order. onCreate starts LoadThread, which reads province and notice lists from
 * LoadService and posts message 2 to mhandler; the handler then calls init, init_health and
 * initImportView on the main thread. The server replies are parsed by json_to and json_tohealth
 * into flat lists that are linked by ids, and initView and initHealthView turn those lists into
 * views held in grids indexed by column i and component j. Field values go through the shared
 * preferences file, keyed by component name, and into the ProductApplication singleton. The next
 * button validates each field with CheckRule, copies the values in saveProduct and asks for
 * confirmation; initPay then posts the order, and initGetPayType opens the payment screen.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.SpinnerAdapter;
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.application.Health;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.bean.MyContacts;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.AddViewUtil;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IdcardUtils;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.Time;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.ColumnList;
import com.calvatra.rongyibao.vo.ComponentList;
import com.calvatra.rongyibao.vo.ComponentListHealth;
import com.calvatra.rongyibao.vo.Configuration;
import com.calvatra.rongyibao.vo.ElementList;
import com.calvatra.rongyibao.vo.ElementRuleList;
import com.calvatra.rongyibao.vo.ItemList;
import com.calvatra.rongyibao.vo.Load;
import com.calvatra.rongyibao.vo.MakesureOrder;
import com.calvatra.rongyibao.vo.OptionList;
import com.calvatra.rongyibao.vo.OptionListHealth;
import com.calvatra.rongyibao.vo.PayType;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view grids below are indexed [i][j], where i is a position in columnlists and j is a
 * position in componentLists. j is the index in the whole flat component list, not a position
 * inside the column, so one column's views are spread over sparse j slots.
 */
public class SalesConfiguration1 extends Activity {
	
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Reset to 0 in onStop; nothing else in this class reads or changes it.
	 */
	public static int stopCount = 0;

	public TextView title;// 标题名
	public Button back;// 返回按钮
	public Button btn_right;// 常用联系人按钮

	public Button next;// 提交订单按钮

	public Button all_no;

	private TextView title1;
	private TextView title2;

	private EditText sale_orderAmount1;// 保费
	private EditText sale_orderAmount;// 保费
	private Button sale_button_up;// +
	private Button sale_button_down;// -
	private String orderAmountText;// 获取保费

	private String idBirthday = "";// 身份证生日
	private String idSex = "";// 身份证性别
	/**
	 * Set by initView when it builds the ebizAppntDTO.idNo field, so the ID-number watcher can
	 * find that field again in editTexts.
	 */
	private int idRow = 0;// 位置
	private int idCol = 0;// 位置

	/**
	 * Grid position of the type 14 address field. The province listener uses it to put a new city
	 * spinner into that row's layout.
	 */
	private int addressRow = 0;
	private int addressCol = 0;

	/**
	 * The province listener acts on a selection only while this is true. initView sets it before
	 * restoring a saved province, the listener sets it back to true after every call, and
	 * onDestroy sets it to false.
	 */
	private boolean pro = true;

	private TextView sales_productName;// 商品名称
	private TextView sale_insuYear;// 保障期限

	private LinearLayout ll;
	private LinearLayout ll_health;
	private LinearLayout ll_import;

	/**
	 * Each column title is stored at j = componentLists.size(), one past the last component index,
	 * so it never shares a slot with a component row of the same column.
	 */
	private TextView[][] textViews;
	private TextView[][] textViewsHealth;

	private TextView[] textViewsImport;
	private TextView[] textViewsImportInformation;

	private LinearLayout[][] linearLayouts;
	private LinearLayout[][] linearLayoutsHealth;
	private LinearLayout[] linearLayoutImport;
	private LinearLayout[] linearLayoutImportInformation;

	private EditText[][] editTexts;
	private ScrollView scrollView;

	private RadioGroup[][] radioGroups;
	private RadioGroup[][] radioGroupsHealth;
	/**
	 * Indexed [i][j][k], where k is the option's position in optionLists. initView also uses k as
	 * the button's view id, and CheckRule depends on that id.
	 */
	private RadioButton[][][] radiocontent;

	private Spinner[][] spinners;
	/**
	 * The third index picks the spinner: 0 holds the province spinner and 1 holds the city spinner
	 * of an address row.
	 */
	private Spinner[][][] spinners2;
	private Button[][][] buttons;
	private CheckBox[][] boxs;

	private JSONArray[][] jsonArrays;
	private JSONObject[][] jsonObjects;

	/**
	 * Used as a scratch list. initView fills it with one spinner's option labels, copies them into
	 * relationshiplist, then clears it again for the next spinner.
	 */
	private ArrayList<String> relationship;
	private List<String> berelationship;

	private String[] relationshiplist;
	private String[] relationshiplistProvince;
	private String[] relationshiplistCity;
	private String[] relationshiplistIdtype;

	/**
	 * Items shown in the contact picker, each written as the name, two spaces, then the ID number.
	 * It stays null until getDataList gets a reply.
	 */
	private String[] group_contacts;// 常用联系人列表
	/**
	 * Index of the chosen contact. It is kept between openings of the dialog and is used by
	 * getDataMsg to index list_contacts.
	 */
	private int contactsNo = 0;// 选中的常用联系人序号
	private List<MyContacts> list_contacts = new ArrayList<MyContacts>();

	private ArrayAdapter<String> adapter20;
	private ArrayAdapter<String> adapter21;
	private ArrayAdapter<String> adapter22;
	private ArrayAdapter<String> adapter10;
	private ArrayAdapter<String> adapter11;
	private ArrayAdapter<String> adapter12;

	private ArrayAdapter<String> adapterProvince;
	private ArrayAdapter<String> adapterCity;
	private ArrayAdapter<String> adapterIdtype;

	/**
	 * Static, so it lives across instances of the activity. showJson only adds to it, and no shown
	 * code clears it, so the group names gathered in earlier calls stay in it.
	 */
	private static Set<String> sets = new HashSet<String>();

	List<ProductDetail> productDetails = new ArrayList<ProductDetail>();
	List<Configuration> configurations = new ArrayList<Configuration>();
	List<ItemList> itemLists = new ArrayList<ItemList>();
	List<ResponseObject> responseObjects = new ArrayList<ResponseObject>();
	/**
	 * Holds the columns of both the top-level columnList and every item's columnList. The
	 * itemList_id that json_to gives each column (1 for top-level, 0 for item columns) is what the
	 * screen loops test.
	 */
	List<ColumnList> columnlists = new ArrayList<ColumnList>();
	List<ElementList> elementLists = new ArrayList<ElementList>();
	List<PropertyList> propertyLists = new ArrayList<PropertyList>();
	/**
	 * Components of every column in one flat list. columnList_id links each one to its column, and
	 * its name doubles as its preferences key.
	 */
	List<ComponentList> componentLists = new ArrayList<ComponentList>();
	/**
	 * Health question components from json_tohealth, kept apart from componentLists so that the
	 * form and the health block can each be rebuilt on its own.
	 */
	List<ComponentListHealth> componentListHeaalths = new ArrayList<ComponentListHealth>();
	List<ElementRuleList> elementRuleLists = new ArrayList<ElementRuleList>();
	/**
	 * Options of every component, linked back to their component by the string componentList_id.
	 */
	List<OptionList> optionLists = new ArrayList<OptionList>();
	List<OptionListHealth> optionListHealths = new ArrayList<OptionListHealth>();
	List<RuleParamList> ruleParamLists = new ArrayList<RuleParamList>();
	private boolean isconn = false;
	/**
	 * Result of the most recent CheckRule call. The next handler goes on to the health check and
	 * amount check only while this is true, and it starts out false.
	 */
	private boolean ischeckRule = false;
	private boolean checkFlags[] = new boolean[100];
	private int width = 0;
	private int higth = 0;
	private int ischeck = 0;
	private CheckBox read;
	private int sHigth;
	private int sWidth;
	private int status;
	/**
	 * Bound to the main looper, so LoadThread can post to it from a background thread and still
	 * have the view-building requests run on the UI thread.
	 */
	private Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			int state = msg.what;
			switch (state) {
			// Message 2 is the only one handled. It starts the form, health and notice loads,
			// which all need the province and notice lists that LoadThread has just filled.
			case 2:
				init();
				init_health();
				initImportView();
				break;
			default:
				break;
			}
		}
	};

	private SharedPreferences preferences;
	/**
	 * This preference store holds the logged-in user. onCreate reads status and id from it, and id
	 * becomes the customer id sent in every request.
	 */
	private SharedPreferencesUtil users;
	/**
	 * This opens the same file as preferences, so whatever editor commits can be read back through
	 * preferences straight away.
	 */
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	private List<Load> loadsIdtype = null;
	private List<Load> loadsProvince = null;
	private List<Load> loadsImport = null;
	private List<Load> loadsImportInformation = null;
	private List<Load> loadsCity = null;
	private LoadService loadService;
	private String province;
	private String city;
	private String citylable;
	private String zip;
	private String provincecode;
	private String provincelable;
	private String address;
	private String email;
	private String brithday;
	private String value = "value";

	/**
	 * isFinish is set by initView and isFinishHealth by initHealthView. Whichever of the two
	 * finishes second dismisses the loading dialog, so the dialog stays up until both blocks are
	 * built.
	 */
	private boolean isFinish = false;
	private boolean isFinishHealth = false;

	private ProductDetile1 productDetile1;
	private ProductDetile2 productDetile2;
	/**
	 * Step and lowest amount used when the product sends no growth or max price. The matching
	 * resets to "1000" and the 199000 ceiling are written as literals.
	 */
	private int money = 1000;
	private String idno;

	/**
	 * Cleared in onDestroy. onCreate only starts a new LoadThread while this is null.
	 */
	private Thread thread;
	private String productCode;

	/**
	 * Sets up the screen, fills ProductApplication with the product passed in the intent, and
	 * allocates every view grid before LoadThread is started. Because of that order, the grids
	 * already exist when the handler's message arrives and initView runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_configuration1);
		// Empties the parsed lists and the name/value lists, so no data is left over from an
		// earlier instance that shared the same state.
		clear();
		clearHealth();
		namelist.clear();
		valuelist.clear();

		// This opens the same preferences file that settings opens below,
		// so every value written through editor is read back through preferences. Form fields,
		// server defaults and contact data all share one key space, keyed by component name.
		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		// Opens the user preference store. The customer id below is the stored integer id turned
		// into a string, and it becomes "-1" when no id has been saved.
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		status = users.GetInt("status", 0);
		ProductApplication.getIntence().setCustomerId(
				String.valueOf(users.GetInt("id", -1)));
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(ButtonListener);
		btn_right = (Button) findViewById(R.id.right_button);
		btn_right.setText("常用");
		btn_right.setOnClickListener(ButtonListener);
		// Asks for the contact list at once, so group_contacts is ready before the user can open
		// the contact dialog.
		getDataList();
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.fill_order));

		next = (Button) findViewById(R.id.next);
		scrollView = (ScrollView) findViewById(R.id.sales_configuration1_scroll);
		next.setText("提交订单");

		title1 = (TextView) findViewById(R.id.title1);
		title2 = (TextView) findViewById(R.id.title2);
		sales_productName = (TextView) findViewById(R.id.sales_productName);
		sale_insuYear = (TextView) findViewById(R.id.sale_insuYear);
		sale_orderAmount = (EditText) findViewById(R.id.sale_orderAmount);
		// The order amount rules below read maxPrice, growth and minPrice from this object, so the
		// screen expects the caller to put it in the intent under this key.
		productDetile1 = (ProductDetile1) getIntent().getSerializableExtra(
				"productDetile1");
		sale_orderAmount.addTextChangedListener(new TextWatcher() {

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
			}
		});
		
		// Checks the amount whenever the field's focus changes. An empty field is left alone;
		// other values are checked against the product's limits and moved back into range.
		sale_orderAmount
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View arg0, boolean arg1) {
						// With a max price: the amount must be below the max, at least growth, and
						// a multiple of growth. Example with max 50000 and growth 1000: 2500 only
						// shows the multiple hint, 500 is set to 1000, and 60000 is set to 50000.
						if (productDetile1.getMaxPrice() != null
								&& !productDetile1.getMaxPrice().equals("")) {
							if (!"".equals(sale_orderAmount.getText()
									.toString().trim())
									&& sale_orderAmount.getText().toString()
											.trim() != null) {
								// The test is strict, so an amount equal to the max also takes the
								// "highest" branch and is rewritten to the same value.
								if (Long.parseLong(sale_orderAmount.getText()
										.toString().trim()) < Long
										.parseLong(productDetile1.getMaxPrice())) {
									if (Long.parseLong(sale_orderAmount
											.getText().toString().trim()) >= Long
											.parseLong(productDetile1
													.getGrowth())) {
										if (Long.parseLong(sale_orderAmount
												.getText().toString().trim())
												% Long.parseLong(productDetile1
														.getGrowth()) != 0) {
											T.showShort(
													SalesConfiguration1.this,
													"投保金额必须为"
															+ Long.parseLong(productDetile1
																	.getGrowth())
															+ "的整数倍");
										}
									} else {

										T.showShort(
												SalesConfiguration1.this,
												"投保金额最低"
														+ Long.parseLong(productDetile1
																.getGrowth()));
										sale_orderAmount.setText(""
												+ Long.parseLong(productDetile1
														.getGrowth()));
									}
								} else {
									T.showShort(
											SalesConfiguration1.this,
											"投保金额最高"
													+ Long.parseLong(productDetile1
															.getMaxPrice()));
									sale_orderAmount.setText(""
											+ Long.parseLong(productDetile1
													.getMaxPrice()));
								}
							}
						} else {
							// Without a max price the defaults apply: the amount must be at least
							// money, below 200000, and a multiple of money. Example: 1500 gets the
							// multiple hint, 800 becomes "1000", and 250000 becomes "199000".
							if (!"".equals(sale_orderAmount.getText()
									.toString().trim())
									&& sale_orderAmount.getText().toString()
											.trim() != null) {
								if (Long.parseLong(sale_orderAmount.getText()
										.toString().trim()) < 200000) {
									if (Long.parseLong(sale_orderAmount
											.getText().toString().trim()) >= money) {
										if (Long.parseLong(sale_orderAmount
												.getText().toString().trim())
												% money != 0) {
											T.showShort(SalesConfiguration1.this,
													"投保金额必须为" + money
															+ "的整数倍");
										}
									} else {
										T.showShort(SalesConfiguration1.this,
												"投保金额最低" + money);
										sale_orderAmount.setText("1000");
									}
								} else {
									T.showShort(SalesConfiguration1.this,
											"投保金额最高199000");
									sale_orderAmount.setText("199000");
								}
							}
						}
					}
				});
		sale_button_down = (Button) findViewById(R.id.sale_button_down);
		sale_button_up = (Button) findViewById(R.id.sale_button_up);
		DisplayMetrics dm = new DisplayMetrics();
		// This is the same file that preferences opened. Writes through editor become visible to
		// preferences once they are committed.
		settings = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		editor = settings.edit();
		// Copies the product's pricing fields into the singleton. json_to, saveProduct and the
		// request builders read them from there.
		productCode = productDetile1.getProductCode();
		ProductApplication.getIntence().setAmt(productDetile1.getAmt());
		ProductApplication.getIntence().setOrderAmount(
				productDetile1.getOrderAmount());
		ProductApplication.getIntence().setMult(productDetile1.getMult());
		ProductApplication.getIntence().setPrem(productDetile1.getPrem());
		// Clears the insured sex and birthday and sets the relation to "00". getJsonIn sends these
		// values in ebizInsuredDTO.
		ProductApplication.getIntence().setInsuredSex("");
		ProductApplication.getIntence().setInsuredBirthday("");
		ProductApplication.getIntence().setToAppntrelationValue("00");
		ProductApplication.getIntence().setProductCode(productCode);
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		sWidth = dm.widthPixels; // 获取宽度
		sHigth = dm.heightPixels; // 获取高度
		ll = (LinearLayout) findViewById(R.id.ll);
		ll_health = (LinearLayout) findViewById(R.id.ll_health);
		ll_import = (LinearLayout) findViewById(R.id.ll_import);
		// The grid sizes limit how many columns, components and options the form can hold. Every
		// index used by initView has to stay below these bounds.
		textViews = new TextView[100][100];
		textViewsHealth = new TextView[100][100];
		textViewsImport = new TextView[100];
		textViewsImportInformation = new TextView[100];
		linearLayouts = new LinearLayout[100][100];
		linearLayoutsHealth = new LinearLayout[100][100];
		linearLayoutImport = new LinearLayout[100];
		linearLayoutImportInformation = new LinearLayout[100];
		editTexts = new EditText[100][100];
		radioGroups = new RadioGroup[50][50];
		radioGroupsHealth = new RadioGroup[50][50];
		radiocontent = new RadioButton[50][50][50];
		spinners = new Spinner[50][50];
		spinners2 = new Spinner[50][50][50];
		buttons = new Button[50][50][50];
		boxs = new CheckBox[20][10];
		jsonArrays = new JSONArray[50][50];
		jsonObjects = new JSONObject[50][50];
		relationship = new ArrayList<String>();
		berelationship = new ArrayList<String>();

		sale_button_up.setOnClickListener(ButtonListener);
		sale_button_down.setOnClickListener(ButtonListener);
		next.setOnClickListener(ButtonListener);
		// The loader runs on a new thread, so the database reads in LoadThread do not block
		// onCreate. Its message then starts the network loads.
		if (thread == null) {
			thread = new Thread(new LoadThread());
			thread.start();
		} else {
			thread.run();
		}
	}

	/**
	 * One listener serves back, contacts, the amount plus and minus buttons, and order submission.
	 */
	View.OnClickListener ButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.back:
				finish();
				break;
			case R.id.right_button:
				dialog_contacts();
				break;
			// Adds one step to the amount. An empty field counts as 0, and the step is growth when
			// the product has one, otherwise money.
			case R.id.sale_button_up:
				orderAmountText = sale_orderAmount.getText().toString().trim();
				if (orderAmountText.isEmpty()) {
					orderAmountText = "0";
				}
				// Example: the field holds "3000" and growth is "1000", so the new text is "4000".
				if (productDetile1.getGrowth() != null
						&& !productDetile1.getGrowth().equals("")) {
					orderAmountText = ""
							+ (Integer.parseInt(orderAmountText) + Integer
									.parseInt(productDetile1.getGrowth()));
				} else {
					orderAmountText = ""
							+ (Integer.parseInt(orderAmountText) + money);
				}
				sale_orderAmount.setText(orderAmountText);
				break;
			// Takes one step off, but only while the amount is above the minimum, so the amount
			// never drops below the minimum from a value above it by more than one step. Example
			// with minPrice 1000 and growth 1000: 2000 becomes 1000, and 1000 stays.
			case R.id.sale_button_down:
				orderAmountText = sale_orderAmount.getText().toString().trim();
				if (orderAmountText.isEmpty()) {
					orderAmountText = "0";
				}
				if (productDetile1.getMinPrice() != null
						&& !productDetile1.getMinPrice().equals("")) {
					if (Integer.parseInt(orderAmountText) > Integer
							.parseInt(productDetile1.getMinPrice())) {
						orderAmountText = ""
								+ (Integer.parseInt(orderAmountText) - Integer
										.parseInt(productDetile1.getGrowth()));
						sale_orderAmount.setText(orderAmountText);
					}
				} else {
					// Without a minPrice the floor is 1000 and the step is money, so 1000 stays
					// and 3000 becomes 2000.
					if (Integer.parseInt(orderAmountText) > 1000) {
						orderAmountText = ""
								+ (Integer.parseInt(orderAmountText) - money);
						sale_orderAmount.setText(orderAmountText);
					}
				}
				break;
			// Saves and validates each field. It returns at the first field that fails CheckRule,
			// so the fields after that one keep their earlier saved values.
			case R.id.next:
				for (int i = 0; i < columnlists.size(); i++) {
					for (int l = 0; l < itemLists.size(); l++) {
						// Every item gets id 0 and only top-level columns get itemList_id 1, so
						// this test passes only for visible top-level columns. It passes once per
						// item, so the fields are saved itemLists.size() times, and not at all
						// when there are no items.
						if (columnlists.get(i).getItemList_id() != itemLists
								.get(l).getId()
								&& columnlists.get(i).getIsShow()) {
							for (int j = 0; j < componentLists.size(); j++) {
								if ("0".equals(componentLists.get(j).getType())
										&& componentLists.get(j)
												.getColumnList_id() == columnlists
												.get(i).getId()) {
									// Type 0 (text), type 5 (date), type 14 (address) and type 17
									// (expiry date) all save the text of their edit field under
									// the component name before it is validated.
									editor.putString(componentLists.get(j)
											.getName(), editTexts[i][j]
											.getText().toString());
									if (!CheckRule(i, j)) {
										return;
									}
								}
								if ("5".equals(componentLists.get(j).getType())
										&& componentLists.get(j)
												.getColumnList_id() == columnlists
												.get(i).getId()) {
									editor.putString(componentLists.get(j)
											.getName(), editTexts[i][j]
											.getText().toString());
									if (!CheckRule(i, j)) {
										return;
									}
								}
								// A radio field saves the text of its checked button. Nothing is
								// saved if no button is checked, and it is not run through
								// CheckRule.
								if ("6".equals(componentLists.get(j).getType())
										&& componentLists.get(j)
												.getColumnList_id() == columnlists
												.get(i).getId()) {
									RadioButton radioButton = (RadioButton) findViewById(radioGroups[i][j]
											.getCheckedRadioButtonId());
									if (radioButton != null) {
										System.out
												.println("-------radioButton.getText().toString()-------"
														+ radioButton.getText()
																.toString());
										editor.putString(componentLists.get(j)
												.getName(), radioButton
												.getText().toString());
									}
								}
								if ("14".equals(componentLists.get(j).getType())
										&& componentLists.get(j)
												.getColumnList_id() == columnlists
												.get(i).getId()) {
									editor.putString(componentLists.get(j)
											.getName(), editTexts[i][j]
											.getText().toString());
									if (!CheckRule(i, j)) {
										return;
									}
								}
								// If the long-term box has set the flag to "1", the expiry text is
								// not saved; otherwise the flag is forced to "0" and the date is
								// saved. The field is still run through CheckRule either way.
								if ("17".equals(componentLists.get(j).getType())
										&& componentLists.get(j)
												.getColumnList_id() == columnlists
												.get(i).getId()) {
									if ("1".equals(ProductApplication
											.getIntence().getIsLongValidateId())) {
										ProductApplication.getIntence()
												.setIsLongValidateId("1");
									} else {
										ProductApplication.getIntence()
												.setIsLongValidateId("0");
										editor.putString(componentLists.get(j)
												.getName(), editTexts[i][j]
												.getText().toString());
									}
									if (!CheckRule(i, j)) {
										return;
									}
								}
								// Commits after each component, so the values saved before a
								// failing field are already written when the method returns.
								editor.commit();
							}
						}
					}
				}
				// The province and city come from the address spinners, through
				// ProductApplication, not from preferences, so they are checked here on their own.
				if (CheckRuleUtil.isEmpty(ProductApplication.getIntence()
						.getProvince())
						|| CheckRuleUtil.isEmpty(ProductApplication
								.getIntence().getCity())) {
					T.showShort(SalesConfiguration1.this, "请选择省市");
					return;
				}

				// The rest runs only if the last CheckRule call in the loop passed. When no field
				// was checked during this press, the earlier value is used, which is false at
				// start.
				if (ischeckRule) {
					ischeck = 0;
					// Counts the health rows whose yes or no button is checked. json_tohealth
					// keeps options only for showOrder-1 components, so the count equals
					// optionListHealths.size() once every row is answered.
					for (int p = 0; p < componentListHeaalths.size(); p++) {
						if (componentListHeaalths.get(p).getShowOrder() == 1) {
							for (int q = 0; q < optionListHealths.size(); q++) {
								if (optionListHealths.get(q)
										.getComponentList_id()
										.equals(componentListHeaalths.get(p)
												.getId())) {
									RadioButton radio0 = (RadioButton) radioGroupsHealth[p][q]
											.getChildAt(0);
									RadioButton radio1 = (RadioButton) radioGroupsHealth[p][q]
											.getChildAt(1);
									if (radio0.isChecked()
											|| radio1.isChecked()) {
										ischeck++;
									}
								}
							}
						}

					}
					// Unanswered rows or an unticked read box stop the submit here. The break
					// leaves the switch without saving anything.
					if (ischeck != optionListHealths.size()
							|| !read.isChecked()) {
						T.showShort(SalesConfiguration1.this, "有告知项未选择");
						break;
					}
					// An empty amount counts as "0", so the range checks below reject it instead
					// of failing to parse it.
					if (sale_orderAmount.getText().toString().trim().isEmpty()) {
						sale_orderAmount.setText("0");
					}
					ProductApplication
							.getIntence()
							.setOrderAmount(
									sale_orderAmount.getText().toString()
											.trim());
					if (productDetile1.getMaxPrice() != null
							&& !productDetile1.getMaxPrice().equals("")) {

						// Comparing against max + 1 lets the max itself pass. With max 50000:
						// 50000 passes and 50001 is rejected and reset to the max.
						if (Long.parseLong(ProductApplication.getIntence()
								.getOrderAmount()) < Integer
								.parseInt(productDetile1.getMaxPrice()) + 1) {
							// An amount below growth gets the minPrice message and is reset to
							// minPrice, even though the test was made against growth.
							if (Long.parseLong(ProductApplication.getIntence()
									.getOrderAmount()) >= Integer
									.parseInt(productDetile1.getGrowth())) {
								if (Long.parseLong(ProductApplication
										.getIntence().getOrderAmount())
										% Integer.parseInt(productDetile1
												.getGrowth()) == 0) {
									// mult is the amount divided by growth and prem is the amount
									// itself. Example: 5000 with growth 1000 gives mult "5" and
									// prem "5000".
									ProductApplication.getIntence().setMult(
											""
													+ Long.parseLong(ProductApplication
															.getIntence()
															.getOrderAmount())
													/ Integer
															.parseInt(productDetile1
																	.getGrowth()));
									ProductApplication
											.getIntence()
											.setPrem(
													ProductApplication
															.getIntence()
															.getOrderAmount());
									saveProduct();
								} else {
									T.showShort(SalesConfiguration1.this,
											"投保金额必须为"
													+ Integer
															.parseInt(productDetile1
																	.getGrowth())
													+ "的整数倍");
								}
							} else {
								T.showShort(
										SalesConfiguration1.this,
										"投保金额最低"
												+ Integer.parseInt(productDetile1
														.getMinPrice()));
								sale_orderAmount
										.setText(productDetile1.getMinPrice());
							}
						} else {
							T.showShort(
									SalesConfiguration1.this,
									"投保金额最高"
											+ productDetile1.getMaxPrice());
							sale_orderAmount.setText(productDetile1
									.getMaxPrice());
						}
					} else {
						// Without a max price the same rules are used with money: the amount must
						// be at least 1000, below 200000, and a multiple of 1000. Example: 3000
						// gives mult "3".
						if (Long.parseLong(ProductApplication.getIntence()
								.getOrderAmount()) < 200000) {
							if (Long.parseLong(ProductApplication.getIntence()
									.getOrderAmount()) >= money) {
								if (Long.parseLong(ProductApplication
										.getIntence().getOrderAmount())
										% money == 0) {
									ProductApplication.getIntence().setMult(
											""
													+ Long.parseLong(ProductApplication
															.getIntence()
															.getOrderAmount())
													/ money);
								} else {
									T.showShort(SalesConfiguration1.this,
											"投保金额必须为" + money + "的整数倍");
									break;
								}
								ProductApplication
										.getIntence()
										.setPrem(
												ProductApplication
														.getIntence()
														.getOrderAmount());
								saveProduct();
							} else {
								T.showShort(SalesConfiguration1.this, "投保金额最低"
										+ money);
								sale_orderAmount.setText("1000");
							}
						} else {
							T.showShort(SalesConfiguration1.this, "投保金额最高199000");
							sale_orderAmount.setText("199000");
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Copies the committed form values from preferences into ProductApplication. LoadService turns
	 * the ID-type, native place, sex and relation labels into codes. Then the health answers are
	 * rebuilt and the confirmation dialog is shown.
	 */
	private void saveProduct() {
		ProductApplication.getIntence().setName(
				preferences.getString("ebizAppntDTO.name", ""));

		ProductApplication.getIntence().setIdtype(
				preferences.getString("ebizAppntDTO.idType", ""));
		// getCode looks up the code for the stored label under the given code type. getJsonIn
		// later sends these code values, not the labels.
		ProductApplication.getIntence().setIdtypeValue(
				CodeApplication.getIntence().getLoadService()
						.getCode(LoadService.CODETYPE_IDTYPE, preferences.getString("ebizAppntDTO.idType", "")));
		ProductApplication.getIntence().setNativeplace(
				CodeApplication.getIntence().getLoadService()
						.getCode(LoadService.CODETYPE_NATIVEPLACE, preferences.getString("ebizAppntDTO.nativeplace", "")));
		ProductApplication.getIntence().setIdno(
				preferences.getString("ebizAppntDTO.idNo", ""));

		// A long-term ID gets a fixed long-term text as its expiry date. Otherwise the flag is set
		// to "0" and the date typed in is used.
		if ("1".equals(ProductApplication.getIntence().getIsLongValidateId())) {
			ProductApplication.getIntence().setIdExpiredDate("长期有效");
		} else {
			ProductApplication.getIntence().setIsLongValidateId("0");
			// The key is a component name that holds two field names joined by a comma. initPay
			// also splits such names on the comma.
			ProductApplication.getIntence().setIdExpiredDate(
					preferences.getString(
							"ebizAppntDTO.idExpiredDate,ebizAppntDTO.isLongValidateId",
							""));
		}

		ProductApplication.getIntence().setSex(
				preferences.getString("ebizAppntDTO.sex", ""));
		ProductApplication.getIntence().setSexValue(
				CodeApplication.getIntence().getLoadService()
						.getCode(LoadService.CODETYPE_SEX, preferences.getString("ebizAppntDTO.sex", "")));
		ProductApplication.getIntence().setMobile(
				preferences.getString("ebizAppntDTO.mobile", ""));
		ProductApplication.getIntence().setBrithday(
				preferences.getString("ebizAppntDTO.birthday", ""));
		ProductApplication.getIntence().setEmail(
				preferences.getString("ebizAppntDTO.email", ""));
		ProductApplication.getIntence().setZip(
				preferences.getString("ebizAppntDTO.zip", ""));
		// The address is read from the key that is exactly "ebizAppntDTO", which is the component
		// name initPay skips when it builds namelist.
		ProductApplication.getIntence().setAddress(
				preferences.getString("ebizAppntDTO", ""));
		ProductApplication.getIntence().setToAppntrelation(
				preferences.getString("ebizInsuredDTO.relationToAppnt", ""));
		ProductApplication.getIntence().setToAppntrelationValue(
				CodeApplication.getIntence().getLoadService()
						.getCode(LoadService.CODETYPE_CLAIMRELATIONTOINSURED, preferences.getString("ebizInsuredDTO.relationToAppnt", "")));

		ProductApplication.getIntence().setToInsuredlation(
				preferences.getString("bnfType", ""));
		// Only the statutory-beneficiary label maps to "0". Any other value, an empty one
		// included, maps to "1".
		if ("法定受益人".equals(preferences.getString("bnfType", ""))) {
			ProductApplication.getIntence().setToInsuredlationValue("0");
		} else {
			ProductApplication.getIntence().setToInsuredlationValue("1");
		}
		ProductApplication.getIntence().setIsElecCont("1");
		// The health list is cleared and rebuilt on each submit, so pressing submit again does not
		// add the answers twice.
		if (componentListHeaalths.size() != 0) {
			ProductApplication.getIntence().getHealths().clear();
			for (int p = 0; p < componentListHeaalths.size(); p++) {
				if (componentListHeaalths.get(p).getShowOrder() == 1) {
					for (int q = 0; q < optionListHealths.size(); q++) {
						if (optionListHealths.get(q).getComponentList_id()
								.equals(componentListHeaalths.get(p).getId())) {
							Health health = new Health();
							health.setText(textViewsHealth[p][q].getText()
									.toString());
							RadioButton radiochecked = (RadioButton) findViewById(radioGroupsHealth[p][q]
									.getCheckedRadioButtonId());
							// The next handler has already made sure each row has a checked
							// button. The yes label maps to "1" and the no label to "0"; any other
							// text leaves flagValue unset.
							health.setFlag(radiochecked.getText().toString());
							if ("是".equals(radiochecked.getText().toString())) {
								health.setFlagValue("1");
							} else if ("否".equals(radiochecked.getText()
									.toString())) {
								health.setFlagValue("0");
							}
							ProductApplication.getIntence().getHealths()
									.add(health);
						}
					}
				}
			}
		}
		dialog_Exit(SalesConfiguration1.this);
	}

	/**
	 * Requests the form layout for productCode and, on a reply, parses it with json_to and builds
	 * the form with initView(0). The loading dialog it opens is closed only through initView,
	 * initHealthView or a failure.
	 */
	public void init() {
		isconn = IsConnUtil.isNetworkAvailable(SalesConfiguration1.this);
		if (!isconn) {
			T.showShort(SalesConfiguration1.this, "网络连接不可用");
			return;
		} else {
			DialogUtil.createLoadingDialog(SalesConfiguration1.this, "正在加载数据。。");
		}
		try {
			// Every request uses the same envelope: platType, orderType, requestObject, sign and
			// dateTime. Only the requestObject and the URL change from one request to another.
			JSONObject jsonOut = new JSONObject();
			jsonOut.put("platType", "2");
			jsonOut.put("orderType", "12");
			JSONObject jsonObj = new JSONObject();
			jsonOut.put("requestObject", jsonObj);
			JSONObject ebizProductDTO = new JSONObject();
			jsonObj.put("ebizProductDTO", ebizProductDTO);
			ebizProductDTO.put("productCode", productCode);

			// The signature covers only the requestObject text, not the whole envelope, so
			// requestObject must be complete before getSign is called.
			String sign = GetSign.getSign(jsonObj.toString());
			jsonOut.put("sign", sign);
			String time = GetSign.getTime();
			jsonOut.put("dateTime", time);
			System.out.println("----请求-----" + jsonOut.toString());

			LiteHttpClient client = LiteHttpClient
					.getInstance(SalesConfiguration1.this);
			Request request = new Request(
					URLUtil.SALES_CONFIGURATION)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", jsonOut.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String json = res.getString();
					System.out.println("------返回-------" + json);
					// An empty reply does nothing, so the loading dialog opened above stays on
					// screen.
					if ("".equals(json) || json == null) {

					} else {
						try {
							JSONObject jsons = new JSONObject(json);
							json_to(jsons);
							// The form is built only after json_to has filled the lists. An
							// exception thrown in either call is swallowed, and the dialog stays
							// open.
							initView(0);
						} catch (Exception e) {

						}
					}
				}

				// A failed request closes the dialog and shows a toast, and the form stays empty.
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(SalesConfiguration1.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Requests the health questions for the same product. The envelope matches init's, with "step"
	 * set to "2" inside requestObject. It opens no dialog of its own and relies on init's.
	 */
	public void init_health() {
		isconn = IsConnUtil.isNetworkAvailable(SalesConfiguration1.this);
		if (!isconn) {
			T.showShort(SalesConfiguration1.this, "网络连接不可用");
			return;
		}
		try {
			JSONObject jsonOut = new JSONObject();
			jsonOut.put("platType", "2");
			jsonOut.put("orderType", "12");
			JSONObject jsonObj = new JSONObject();
			jsonOut.put("requestObject", jsonObj);
			JSONObject ebizProductDTO = new JSONObject();
			jsonObj.put("ebizProductDTO", ebizProductDTO);
			ebizProductDTO.put("productCode", productCode);
			jsonObj.put("step", "2");

			String sign = GetSign.getSign(jsonObj.toString());
			jsonOut.put("sign", sign);
			String time = GetSign.getTime();
			jsonOut.put("dateTime", time);
			System.out.println("----请求-----" + jsonOut.toString());

			LiteHttpClient client = LiteHttpClient
					.getInstance(SalesConfiguration1.this);
			Request request = new Request(
					URLUtil.HEALTH_TOLD)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", jsonOut.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String json = res.getString();
					if ("".equals(json) || json == null) {

					} else {
						try {
							JSONObject jsons = new JSONObject(json);
							json_tohealth(jsons);
							initHealthView();
						} catch (Exception e) {

						}
					}
				}

				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(SalesConfiguration1.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Parses the form reply into the flat lists. Top-level columns and item columns are linked by
	 * ids, each component's default value is written to preferences, and some named components
	 * copy risk and term data into ProductApplication.
	 */
	private void json_to(JSONObject jsons) {
		// Clearing first lets a repeated load replace the lists instead of adding to them.
		clear();
		System.out.println("--开始解析----");
		if (jsons != null) {
			System.out.println("-------jsons.length()-------" + jsons.length());

			// 商品解析

			ProductDetail productDetail = new ProductDetail();
			// optString returns an empty string for a missing key and never null, so these guards
			// always pass. A missing field becomes "".
			if (jsons.optString("name") != null) {
				productDetail.setName(jsons.optString("name"));
				ProductApplication.getIntence().setProductName(
						jsons.optString("name"));
			}
			if (jsons.optString("code") != null) {
				productDetail.setCode(jsons.optString("code"));
			}
			productDetails.add(productDetail);
			if (jsons.optJSONArray("columnList") != null) {
				JSONArray jsonArray5 = jsons.optJSONArray("columnList");
				System.out.println("-------jsonArray5.length()-------"
						+ jsonArray5.length());
				for (int k = 0; k < jsonArray5.length(); k++) {
					JSONObject json5 = jsonArray5.optJSONObject(k);
					ColumnList columnList = new ColumnList();
					if (json5.optString("name") != null) {
						columnList.setName(json5.optString("name"));
					}
					// optInt returns 0 for a missing id, so a missing or zero id leaves the bean's
					// default value in place.
					if (json5.optInt("id") != 0) {
						columnList.setId(json5.optInt("id"));
					}
					if (json5.optString("infoObj") != null) {
						columnList.setInfoObj(json5.optString("infoObj"));
					}
					if (json5.optString("showType") != null) {
						columnList.setShowType(json5.optString("showType"));
					}
					if (json5.optString("introduction") != null) {
						columnList.setIntroduction(json5
								.optString("introduction"));
					}
					// The condition is true either way, so isShow is always copied. A missing
					// isShow reads as false and hides the column.
					if (json5.optBoolean("isShow") || !json5.optBoolean("isShow")) {
						columnList.setIsShow(json5.optBoolean("isShow"));
					}
					// Top-level columns are marked 1, item columns 0, and every item has id 0. The
					// screen loops depend on this to pick out the top-level columns.
					columnList.setItemList_id(1);
					columnlists.add(columnList);
					if (json5.optJSONArray("componentList") != null) {
						JSONArray jsonArray3 = json5
								.optJSONArray("componentList");
						System.out.println("-------jsonArray3.length()-------"
								+ jsonArray3.length());
						for (int m = 0; m < jsonArray3.length(); m++) {
							JSONObject json3 = jsonArray3.optJSONObject(m);
							ComponentList componentList = new ComponentList();
							if (json3.optString("name") != null) {
								componentList.setName(json3.optString("name"));
							}
							if (json3.optString("id") != null) {
								componentList.setId(json3.optString("id"));
							}
							if (json3.optString("type") != null) {
								componentList.setType(json3.optString("type"));
							}
							if (json3.optString("defaultValue") != null) {
								componentList.setDefaultValue(json3
										.optString("defaultValue"));
							}

							if (json3.optInt("showOrder") != 0) {
								componentList.setShowOrder(json3
										.optInt("showOrder"));
							}
							if (json3.optString("inputHint") != null) {
								componentList.setInputHint(json3
										.optString("inputHint"));
							}
							if (json3.optString("inputEvent") != null) {
								componentList.setInputEvent(json3
										.optString("inputEvent"));
							}
							if (json3.optString("label") != null) {
								componentList
										.setLabel(json3.optString("label"));
							}
							if (json3.optString("checkRule") != null) {
								componentList.setCheckRule(json3
										.optString("checkRule"));
							}
							if (json3.optString("relaComponent") != null) {
								componentList.setRelaComponent(json3
										.optString("relaComponent"));
							}
							// Each component takes its enclosing column's id. That id is the only
							// link that places the component under its column.
							if (json5.optInt("id") != 0) {
								componentList.setColumnList_id(json5
										.optInt("id"));
							}
							// Writes the server default under the component name. This replaces
							// any value saved earlier under that key, and initView uses it to
							// prefill the field.
							editor.putString(componentList.getName(),
									componentList.getDefaultValue());
							componentLists.add(componentList);
							if (json3.optJSONArray("optionList") != null) {
								JSONArray jsonArray6 = json3
										.optJSONArray("optionList");
								for (int n = 0; n < jsonArray6.length(); n++) {
									JSONObject json6 = jsonArray6
											.optJSONObject(n);
									OptionList optionList = new OptionList();
									if (json6.optString("value") != null) {
										optionList
												.setValue(json6
														.optString("value"));
									}
									if (json6.optInt("id") != 0) {
										optionList.setId(json6.optInt("id"));
									}
									// optInt returns 0 for a missing showOrder, which is never -1,
									// so the value is always copied.
									if (json6.optInt("showOrder") != -1) {
										optionList.setShowOrder(json6
												.optInt("showOrder"));
									}
									if (json6.optString("label") != null) {
										optionList.setLabel(json6
												.optString("label"));
									}
									if (json3.optString("id") != null) {
										optionList.setComponentList_id(json3
												.optString("id"));
									}
									optionLists.add(optionList);
								}
							}
						}
					}
				}
			}

			// 可选项解析
			if (jsons.optJSONArray("itemList") != null) {
				JSONArray jsonArray1 = jsons.optJSONArray("itemList");
				System.out.println("-------jsonArray1.length()-------"
						+ jsonArray1.length());
				// Each item adds its own columns and components to the same flat lists as the
				// top-level columns.
				for (int j = 0; j < jsonArray1.length(); j++) {
					JSONObject json1 = jsonArray1.optJSONObject(j);
					ItemList itemList = new ItemList();
					if (json1.optString("name") != null) {
						itemList.setName(json1.optString("name"));
					}
					if (json1.optString("type") != null) {
						itemList.setType(json1.optString("type"));
					}
					if (json1.optString("chooseCondition") != null) {
						itemList.setChooseCondition(json1
								.optString("chooseCondition"));
					}
					if (json1.optString("chooseConditionDesc") != null) {
						itemList.setChooseConditionDesc(json1
								.optString("chooseConditionDesc"));
					}
					if (json1.optString("remark") != null) {
						itemList.setRemark(json1.optString("remark"));
					}
					if (json1.optString("code") != null) {
						itemList.setCode(json1.optString("code"));
					}
					if (json1.optString("chooseFlag") != null) {
						itemList.setChooseFlag(json1.optString("chooseFlag"));
					}
					// Every item gets id 0. A column's itemList_id is tested against this value,
					// not against anything in the reply.
					itemList.setId((0));
					itemLists.add(itemList);

					if (json1.optJSONArray("columnList") != null) {
						JSONArray jsonArray2 = json1
								.optJSONArray("columnList");
						System.out.println("-------jsonArray2.length()-------"
								+ jsonArray2.length());
						for (int k = 0; k < jsonArray2.length(); k++) {
							JSONObject json2 = jsonArray2.optJSONObject(k);
							ColumnList columnList = new ColumnList();
							if (json2.optString("name") != null) {
								columnList.setName(json2.optString("name"));
							}
							if (json2.optInt("id") != 0) {
								columnList.setId(json2.optInt("id"));
							}
							if (json2.optString("infoObj") != null) {
								columnList.setInfoObj(json2
										.optString("infoObj"));
							}
							if (json2.optString("showType") != null) {
								columnList.setShowType(json2
										.optString("showType"));
							}
							if (json2.optString("introduction") != null) {
								columnList.setIntroduction(json2
										.optString("introduction"));
							}
							if (json2.optBoolean("isShow") || !json2.optBoolean("isShow")) {
								columnList.setIsShow(json2.optBoolean("isShow"));
							}
							// Item columns are marked 0, which makes the screen loops skip them.
							columnList.setItemList_id(0);
							columnlists.add(columnList);
							if (json2.optJSONArray("componentList") != null) {
								JSONArray jsonArray3 = json2
										.optJSONArray("componentList");
								System.out
										.println("-------jsonArray3.length()-------"
												+ jsonArray3.length());
								for (int m = 0; m < jsonArray3.length(); m++) {
									JSONObject json3 = jsonArray3
											.optJSONObject(m);
									ComponentList componentList = new ComponentList();
									if (json3.optString("name") != null) {
										componentList.setName(json3
												.optString("name"));
									}
									if (json3.optString("id") != null) {
										componentList.setId(json3
												.optString("id"));
									}
									if (json3.optString("type") != null) {
										componentList.setType(json3
												.optString("type"));
									}
									if (json3.optString("defaultValue") != null) {
										componentList
												.setDefaultValue(json3
														.optString("defaultValue"));
									}

									if (json3.optInt("showOrder") != 0) {
										componentList.setShowOrder(json3
												.optInt("showOrder"));
									}
									if (json3.optString("inputHint") != null) {
										componentList.setInputHint(json3
												.optString("inputHint"));
									}
									if (json3.optString("inputEvent") != null) {
										componentList.setInputEvent(json3
												.optString("inputEvent"));
									}
									if (json3.optString("label") != null) {
										componentList.setLabel(json3
												.optString("label"));
									}
									if (json3.optString("checkRule") != null) {
										componentList.setCheckRule(json3
												.optString("checkRule"));
									}
									if (json3.optString("relaComponent") != null) {
										componentList
												.setRelaComponent(json3
														.optString("relaComponent"));
									}
									if (json2.optInt("id") != 0) {
										componentList.setColumnList_id(json2
												.optInt("id"));
									}
									// These three component names carry the risk codes and risk
									// name in their default values, and getJsonIn sends them from
									// ProductApplication.
									if ("ebizOrderInsuranceList[_index_].riskCode"
											.equals(componentList.getName())) {
										ProductApplication
												.getIntence()
												.setRiskCode(
														componentList
																.getDefaultValue());
									}
									if ("ebizOrderInsuranceList[_index_].mainRiskCode"
											.equals(componentList.getName())) {
										ProductApplication
												.getIntence()
												.setMainRiskCode(
														componentList
																.getDefaultValue());
									}
									if ("ebizOrderInsuranceList[_index_].riskName"
											.equals(componentList.getName())) {
										ProductApplication
												.getIntence()
												.setRiskName(
														componentList
																.getDefaultValue());
									}
									editor.putString(componentList.getName(),
											componentList.getDefaultValue());
									componentLists.add(componentList);
									if (json3.optJSONArray("optionList") != null) {
										JSONArray jsonArray6 = json3
												.optJSONArray("optionList");
										for (int n = 0; n < jsonArray6.length(); n++) {
											JSONObject json6 = jsonArray6
													.optJSONObject(n);
											OptionList optionList = new OptionList();
											if (json6.optString("value") != null) {
												optionList
														.setValue(json6
																.optString("value"));
											}
											if (json6.optInt("id") != 0) {
												optionList.setId(json6
														.optInt("id"));
											}
											if (json6.optInt("showOrder") != -1) {
												optionList.setShowOrder(json6
														.optInt("showOrder"));
											}
											if (json6.optString("label") != null) {
												optionList.setLabel(json6
														.optString("label"));
											}
											// For these term components every option overwrites
											// the same singleton field, so the last option in the
											// list wins. Example: payIntv options with the values
											// "0" and "12" leave "12".
											if ("ebizOrderInsuranceList[_index_].payEndYear"
													.equals(componentList
															.getName())) {
												ProductApplication
														.getIntence()
														.setPayWay(
																optionList
																		.getValue());
											}
											if ("ebizOrderInsuranceList[_index_].payEndYearFlag"
													.equals(componentList
															.getName())) {
												ProductApplication
														.getIntence()
														.setPayEndYearFlag(
																optionList
																		.getLabel());
												ProductApplication
														.getIntence()
														.setPayEndYearFlagValue(
																optionList
																		.getValue());
											}
											if ("ebizOrderInsuranceList[_index_].insuYear"
													.equals(componentList
															.getName())) {
												ProductApplication
														.getIntence()
														.setInsuYear(
																optionList
																		.getValue());
												ProductApplication
														.getIntence()
														.setInsuYearLable(
																optionList
																		.getLabel());
											}
											if ("ebizOrderInsuranceList[_index_].insuYearFlag"
													.equals(componentList
															.getName())) {
												ProductApplication
														.getIntence()
														.setInsuYearFlag(
																optionList
																		.getLabel());
												ProductApplication
														.getIntence()
														.setInsuYearFlagValue(
																optionList
																		.getValue());
											}

											if ("ebizOrderInsuranceList[_index_].payIntv"
													.equals(componentList
															.getName())) {
												ProductApplication
														.getIntence()
														.setPayIntv(
																optionList
																		.getValue());
											}
											if (json3.optString("id") != null) {
												optionList
														.setComponentList_id(json3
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
		// A single commit saves every default written while parsing.
		editor.commit();
	}

	/**
	 * Parses the health reply into componentListHeaalths and optionListHealths. Options are kept
	 * only for components whose showOrder is 1, which are the components initHealthView shows.
	 */
	private void json_tohealth(JSONObject jsons) {
		System.out.println("--开始解析----");
		if (jsons != null) {
			// The lists are cleared only when a reply object was actually parsed.
			optionListHealths.clear();
			componentListHeaalths.clear();
			System.out.println("-------jsons.length()-------" + jsons.length());
			if (jsons.optJSONArray("columnList") != null) {
				JSONArray jsonArray5 = jsons.optJSONArray("columnList");
				System.out.println("-------jsonArray5.length()-------"
						+ jsonArray5.length());
				for (int k = 0; k < jsonArray5.length(); k++) {
					JSONObject json5 = jsonArray5.optJSONObject(k);
					System.out.println("--------------json------"
							+ json5.toString());

					if (json5.optJSONArray("componentList") != null) {
						JSONArray jsonArray3 = json5
								.optJSONArray("componentList");
						System.out.println("-------jsonArray3.length()-------"
								+ jsonArray3.length());
						for (int m = 0; m < jsonArray3.length(); m++) {
							JSONObject json3 = jsonArray3.optJSONObject(m);
							ComponentListHealth componentList = new ComponentListHealth();
							if (json3.optString("name") != null) {
								componentList.setName(json3.optString("name"));
							}
							if (json3.optString("id") != null) {
								componentList.setId(json3.optString("id"));
							}
							if (json3.optString("type") != null) {
								componentList.setType(json3.optString("type"));
							}
							if (json3.optString("defaultValue") != null) {
								componentList.setDefaultValue(json3
										.optString("defaultValue"));
							}

							if (json3.optInt("showOrder") != 0) {
								componentList.setShowOrder(json3
										.optInt("showOrder"));
							}
							if (json3.optString("inputHint") != null) {
								componentList.setInputHint(json3
										.optString("inputHint"));
							}
							if (json3.optString("inputEvent") != null) {
								componentList.setInputEvent(json3
										.optString("inputEvent"));
							}
							if (json3.optString("label") != null) {
								componentList
										.setLabel(json3.optString("label"));
							}
							if (json3.optString("checkRule") != null) {
								componentList.setCheckRule(json3
										.optString("checkRule"));
							}
							if (json3.optString("relaComponent") != null) {
								componentList.setRelaComponent(json3
										.optString("relaComponent"));
							}
							if (json5.optInt("id") != 0) {
								componentList
										.setColumnList_id(json5.optInt("id"));
							}
							componentListHeaalths.add(componentList);
							// Only showOrder-1 components get options. The next handler's answer
							// count depends on this.
							if (json3.optInt("showOrder") == 1) {
								if (json3.optJSONArray("optionList") != null) {
									JSONArray jsonArray6 = json3
											.optJSONArray("optionList");
									for (int n = 0; n < jsonArray6.length(); n++) {
										JSONObject json6 = jsonArray6
												.optJSONObject(n);
										OptionListHealth optionList = new OptionListHealth();
										if (json6.optString("value") != null) {
											optionList.setValue(json6
													.optString("value"));
										}
										if (json6.optInt("id") != 0) {
											optionList.setId(json6
													.optInt("id"));
										}
										if (json6.optInt("showOrder") != -1) {
											optionList.setShowOrder(json6
													.optInt("showOrder"));
										}
										if (json6.optString("label") != null) {
											optionList.setLabel(json6
													.optString("label"));
										}
										if (json3.optString("id") != null) {
											optionList
													.setComponentList_id(json3
															.optString("id"));
										}
										optionListHealths.add(optionList);
									}
								}
							}
						}
					}
				}
			}
			if (jsons.optJSONArray("itemList") != null) {
				JSONArray jsonArray1 = jsons.optJSONArray("itemList");
			}
		} else {
			System.out.println("解析信息出错");
		}
	}

	/**
	 * Rebuilds the whole form from the parsed lists. Type 0 fills the fields from the user's saved
	 * values, and type 1 from the chosen contact's values that getDataMsg has just written. Each
	 * component type has its own row layout and listeners.
	 */
	private void initView(final int type) {
		System.out.println("-------信息----");
		// Removing all rows first lets the contact reload build the form again without doubling
		// it.
		ll.removeAllViews();
		System.out.println("---columnlists.size()---" + columnlists.size());
		System.out.println("---componentLists.size()---"
				+ componentLists.size());
		// Uses the same top-level-column filter as the next handler, so only the fields built here
		// are saved and checked.
		for (int i = 0; i < columnlists.size(); i++) {
			for (int l = 0; l < itemLists.size(); l++) {
				if (columnlists.get(i).getItemList_id() != itemLists.get(l)
						.getId()
						&& columnlists.get(i).getIsShow()) {
					// Show types "0" and "2" get a title row. Other show types put their fields
					// under no heading.
					if ("0".equals(columnlists.get(i).getShowType())
							|| "2".equals(columnlists.get(i).getShowType())) {
						// 单独设置标题
						linearLayouts[i][componentLists.size()] = AddViewUtil
								.addLinearLayout(SalesConfiguration1.this,
										R.layout.add_liner_title);
						ll.addView(linearLayouts[i][componentLists.size()]);
						textViews[i][componentLists.size()] = AddViewUtil
								.addTextView(
										SalesConfiguration1.this,
										linearLayouts[i][componentLists.size()],
										columnlists.get(i).getName(), i);
					}
					for (int j = 0; j < componentLists.size(); j++) {
						// Type 6 is a radio field, with one button for each option whose
						// componentList_id matches this component's id.
						if ("6".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration1.this,
									R.layout.add_liner_sex);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil
									.addTextView(SalesConfiguration1.this,
											linearLayouts[i][j],
											componentLists.get(j).getLabel());
							radioGroups[i][j] = AddViewUtil.addRadioGroup(
									SalesConfiguration1.this,
									linearLayouts[i][j]);
							for (int k = 0; k < optionLists.size(); k++) {
								if (componentLists
										.get(j)
										.getId()
										.equals(optionLists.get(k)
												.getComponentList_id())) {
									radiocontent[i][j][k] = AddViewUtil
											.addRadioButton(
													SalesConfiguration1.this,
													optionLists.get(k)
															.getLabel());
									// The button id is the option index k. CheckRule later turns
									// the checked id back into a sex value.
									radiocontent[i][j][k].setId(k);
									radioGroups[i][j]
											.addView(radiocontent[i][j][k]);

									System.out
											.println("----性别-----"
													+ preferences.getString(
															componentLists
																	.get(j)
																	.getName(),
															""));

								}
							}

							// A radio group allows only one checked button, so the last setChecked
							// call wins.
							for (int k = 0; k < optionLists.size(); k++) {
								if (componentLists
										.get(j)
										.getId()
										.equals(optionLists.get(k)
												.getComponentList_id())) {
									// Each option is checked in turn until one equals the saved
									// text. Example: options A, B, C with "B" saved leave B
									// checked; an unknown saved value leaves C, the last option.
									if (type == 0) {
										// 0人个信息，1常用联系人
										if (preferences
												.getString(componentLists
														.get(j).getName(), "")
												.equals(radiocontent[i][j][k]
														.getText())) {
											radiocontent[i][j][k]
													.setChecked(true);
											break;
										} else {
											radiocontent[i][j][k]
													.setChecked(true);

										}
									} else {
										// In contact mode a saved "0" checks the first option; any
										// other value leaves the last option checked.
										if (preferences
												.getString(componentLists
														.get(j).getName(), "")
												.equals("0")) {
											radiocontent[i][j][k]
													.setChecked(true);
											break;
										} else {
											radiocontent[i][j][k]
													.setChecked(true);
										}
									}
								}
							}
						} else if ("0".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							// Type 0 is a plain text field. The label becomes the caption, and the
							// saved value becomes the starting text.
							String textview;
							textview = componentLists.get(j).getLabel();
							String text;
							{
								// optString gives "null" for a JSON null, so a stored "null" is
								// shown as an empty field.
								if (!"null".equals(preferences.getString(
										componentLists.get(j).getName(), ""))) {
									text = preferences.getString(componentLists
											.get(j).getName(), "");
								} else {
									text = "";
								}

							}
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration1.this,
									R.layout.add_liner_edittext);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil
									.addTextView(SalesConfiguration1.this,
											linearLayouts[i][j], textview);
							editTexts[i][j] = AddViewUtil.addEditText(
									SalesConfiguration1.this,
									linearLayouts[i][j], text);
							// A checkRule with "number" set to "true" switches the field to a
							// numeric keyboard. A rule that does not parse is printed and ignored.
							try {
								if (componentLists.get(j).getCheckRule() != null
										&& "true".equals(new JSONObject(
												componentLists.get(j)
														.getCheckRule())
												.optString("number"))) {
									Number(editTexts[i][j]);
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							// The ID-number field is marked so that the watcher below can read it
							// through idRow and idCol.
							if ("ebizAppntDTO.idNo".equals(componentLists
									.get(j).getName())) {
								idRow = i;
								idCol = j;
								editTexts[idRow][idCol]
										.addTextChangedListener(new TextWatcher() {

											@Override
											public void onTextChanged(
													CharSequence s, int start,
													int before, int count) {
											}

											@Override
											public void beforeTextChanged(
													CharSequence s, int start,
													int count, int after) {

											}

											@Override
											public void afterTextChanged(
													Editable s) {
												// At exactly 18 characters, the birth date is taken
												// from the ID as year-month-day joined by '-', and
												// the sex is taken from it too. The birthday field
												// and the sex buttons are then filled and locked.
												if (editTexts[idRow][idCol]
														.getText().toString()
														.trim().length() == 18) {
													idBirthday = CheckRuleUtil
															.getYearByIdCard(editTexts[idRow][idCol]
																	.getText()
																	.toString()
																	.trim())
															+ "-"
															+ CheckRuleUtil
																	.getMonthByIdCard(editTexts[idRow][idCol]
																			.getText()
																			.toString()
																			.trim())
															+ "-"
															+ CheckRuleUtil
																	.getDateByIdCard(editTexts[idRow][idCol]
																			.getText()
																			.toString()
																			.trim());
													idSex = CheckRuleUtil
															.getGenderByIdCard(editTexts[idRow][idCol]
																	.getText()
																	.toString()
																	.trim());
													// Searches the visible top-level columns for the
													// ebizAppntDTO.birthday date field, fills it with
													// the derived date, and disables it so the date
													// cannot differ from the ID.
													for (int i = 0; i < columnlists
															.size(); i++) {
														for (int l = 0; l < itemLists
																.size(); l++) {
															if (columnlists
																	.get(i)
																	.getItemList_id() != itemLists
																	.get(l)
																	.getId()
																	&& columnlists
																			.get(i)
																			.getIsShow()) {
																for (int j = 0; j < componentLists
																		.size(); j++) {
																	if ("5".equals(componentLists
																			.get(j)
																			.getType())
																			&& componentLists
																					.get(j)
																					.getColumnList_id() == columnlists
																					.get(i)
																					.getId()) {
																		if ("ebizAppntDTO.birthday"
																				.equals(componentLists
																						.get(j)
																						.getName())) {
																			editTexts[i][j]
																					.setText(idBirthday);
																			editTexts[i][j]
																					.setEnabled(false);
																		}
																	}
																	if ("6".equals(componentLists
																			.get(j)
																			.getType())
																			&& componentLists
																					.get(j)
																					.getColumnList_id() == columnlists
																					.get(i)
																					.getId()) {
																		if ("ebizAppntDTO.sex"
																				.equals(componentLists
																						.get(j)
																						.getName())) {
																			for (int k = 0; k < optionLists
																					.size(); k++) {
																				if (componentLists
																						.get(j)
																						.getId()
																						.equals(optionLists
																								.get(k)
																								.getComponentList_id())) {
																					// Checks the sex button whose text equals the
																					// derived sex. Every sex button becomes unclickable,
																					// whether or not one matched.
																					if (idSex
																							.equals(radiocontent[i][j][k]
																									.getText())) {
																						radiocontent[i][j][k]
																								.setChecked(true);
																					}
																					radiocontent[i][j][k]
																							.setClickable(false);
																				}
																			}
																		}
																	}
																}
															}
														}
													}

												} else {
													// At any other length, the birthday field and the
													// sex buttons are unlocked again, but the values
													// already derived stay in place.
													for (int i = 0; i < columnlists
															.size(); i++) {
														for (int l = 0; l < itemLists
																.size(); l++) {
															if (columnlists
																	.get(i)
																	.getItemList_id() != itemLists
																	.get(l)
																	.getId()
																	&& columnlists
																			.get(i)
																			.getIsShow()) {
																for (int j = 0; j < componentLists
																		.size(); j++) {
																	if ("5".equals(componentLists
																			.get(j)
																			.getType())
																			&& componentLists
																					.get(j)
																					.getColumnList_id() == columnlists
																					.get(i)
																					.getId()) {
																		if ("ebizAppntDTO.birthday"
																				.equals(componentLists
																						.get(j)
																						.getName())) {
																			editTexts[i][j]
																					.setEnabled(true);
																		}
																	}
																	if ("6".equals(componentLists
																			.get(j)
																			.getType())
																			&& componentLists
																					.get(j)
																					.getColumnList_id() == columnlists
																					.get(i)
																					.getId()) {
																		if ("ebizAppntDTO.sex"
																				.equals(componentLists
																						.get(j)
																						.getName())) {
																			for (int k = 0; k < optionLists
																					.size(); k++) {
																				if (componentLists
																						.get(j)
																						.getId()
																						.equals(optionLists
																								.get(k)
																								.getComponentList_id())) {
																					radiocontent[i][j][k]
																							.setClickable(true);
																				}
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
							// Type 8 is a drop-down list. Its labels are the option labels of this
							// component, in list order.
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration1.this,
									R.layout.add_liner_spinner);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil
									.addTextView(SalesConfiguration1.this,
											linearLayouts[i][j],
											componentLists.get(j).getLabel());
							spinners[i][j] = AddViewUtil.addSpinner(
									SalesConfiguration1.this,
									linearLayouts[i][j]);
							for (int k = 0; k < optionLists.size(); k++) {
								if (componentLists.get(j).getId()
										.equals(optionLists.get(k)
												.getComponentList_id())
										&& columnlists.get(i).getItemList_id() != itemLists
												.get(l).getId()) {
									relationship.add(optionLists.get(k)
											.getLabel());
								}
							}
							// The labels are copied into a new array, and the scratch list is
							// cleared so that the next drop-down starts empty.
							relationshiplist = new String[relationship.size()];
							for (int k = 0; k < relationship.size(); k++) {
								relationshiplist[k] = relationship.get(k);
							}
							relationship.clear();
							adapter20 = SpinnerAdapter.adapterSelf(
									SalesConfiguration1.this, relationshiplist);
							spinners[i][j].setAdapter(adapter20);
							spinners[i][j]
									.setOnItemSelectedListener(new SpinnerSelectedListener1());
							spinners[i][j].setVisibility(View.VISIBLE);
							// Selects the entry whose label equals the saved value. If several
							// labels match, the last match wins; if none match, the first entry
							// stays selected.
							for (int k = 0; k < relationshiplist.length; k++) {
								if (preferences
										.getString(
												componentLists.get(j).getName(),
												"")
										.equals(relationshiplist[k])) {
									spinners[i][j].setSelection(k);
								}
							}
						} else if ("14".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							String text;
							{
								if (!"null".equals(preferences.getString(
										componentLists.get(j).getName(), ""))) {
									text = preferences.getString(componentLists
											.get(j).getName(), "");
								} else {
									text = "";
								}

							}
							// Type 14 is the address field. Its grid position is recorded so that
							// the province listener can add the city spinner to this row.
							addressRow = i;
							addressCol = j;
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration1.this,
									R.layout.add_liner_address);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil
									.addTextView(SalesConfiguration1.this,
											linearLayouts[i][j],
											componentLists.get(j).getLabel());
							// The province labels come from LoadThread, which has finished before
							// the handler starts the load that leads here.
							spinners2[i][j][0] = AddViewUtil.addProvince(
									SalesConfiguration1.this,
									linearLayouts[i][j]);
							adapterProvince = SpinnerAdapter.adapterSelf(
									SalesConfiguration1.this,
									relationshiplistProvince);
							spinners2[i][j][0].setAdapter(adapterProvince);
							spinners2[i][j][0]
									.setOnItemSelectedListener(new SpinnerProvinceSelectedListener());
							spinners2[i][j][0].setVisibility(View.VISIBLE);
							// The saved province is looked up under the label with i and j
							// appended. Example: label "Addr" at i=2, j=5 gives the key "Addr25",
							// so positions (2,15) and (21,5) share one key.
							for (int k = 0; k < relationshiplistProvince.length; k++) {
								if (preferences
										.getString(
												componentLists.get(j).getLabel()
														+ i + j, "")
										.equals(relationshiplistProvince[k])) {
									for (int m = 0; m < loadsProvince.size(); m++) {
										relationshiplistProvince[m] = loadsProvince
												.get(m).getCodeLabel();
									}
									pro = true;
									spinners2[i][j][0].setSelection(k);
								}
							}
							// The street-address edit text is added after the province spinner and
							// starts with the saved value.
							editTexts[i][j] = AddViewUtil
									.addAddress(SalesConfiguration1.this,
											linearLayouts[i][j], text);
						} else if ("5".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							// Type 5 is a date field that is set only through a date picker.
							String textview = componentLists.get(j).getLabel();
							String text;
							{
								if (!"null".equals(preferences.getString(
										componentLists.get(j).getName(), ""))) {
									text = preferences.getString(componentLists
											.get(j).getName(), "");
								} else {
									text = "";
								}

							}
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration1.this,
									R.layout.add_liner_edittext);
							ll.addView(linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil
									.addTextView(SalesConfiguration1.this,
											linearLayouts[i][j], textview);
							editTexts[i][j] = AddViewUtil.addEditText(
									SalesConfiguration1.this,
									linearLayouts[i][j], text);
							// TYPE_NULL stops the soft keyboard, so the field can only be filled
							// through the picker.
							editTexts[i][j].setInputType(InputType.TYPE_NULL);
							// The id joins the digits of i and j. Example: i=1, j=12 gives 112.
							editTexts[i][j].setId(Integer.parseInt(""+i+j));
							editTexts[i][j]
									.setOnFocusChangeListener(new View.OnFocusChangeListener() {
										public void onFocusChange(View v,
												boolean hasFocus) {
											// The picker opens at today's date when the field
											// gains focus; a click opens it as well.
											if (hasFocus) {

												Calendar c = Calendar
														.getInstance();
												new DatePickerDialog(
														SalesConfiguration1.this,
														new DatePickerDialog.OnDateSetListener() {
															@Override
															public void onDateSet(
																	DatePicker view,
																	int year,
																	int monthOfYear,
																	int dayOfMonth) {
																// The chosen date is written into every type 5 field
																// of the visible top-level columns, not only the one
																// that was touched.
																for (int i = 0; i < columnlists
																		.size(); i++) {
																	for (int l = 0; l < itemLists
																			.size(); l++) {
																		if (columnlists
																				.get(i)
																				.getItemList_id() != itemLists
																				.get(l)
																				.getId()
																				&& columnlists
																						.get(i)
																						.getIsShow()) {
																			for (int j = 0; j < componentLists
																					.size(); j++) {
																				if ("5".equals(componentLists
																						.get(j)
																						.getType())
																						&& componentLists
																								.get(j)
																								.getColumnList_id() == columnlists
																								.get(i)
																								.getId()) {
																					// Calendar months count from 0, so 1 is added.
																					// Picking March 5 2020 passes "2020-3-5" to
																					// Time.getTime for formatting.
																					editTexts[i][j]
																							.setText(Time
																									.getTime(""
																											+ year
																											+ "-"
																											+ (monthOfYear + 1)
																											+ "-"
																											+ dayOfMonth));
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
							// A click opens the same picker, so a field that already has focus can
							// open it again.
							editTexts[i][j]
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											Calendar c = Calendar.getInstance();
											new DatePickerDialog(
													SalesConfiguration1.this,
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
																	if (columnlists
																			.get(i)
																			.getItemList_id() != itemLists
																			.get(l)
																			.getId()
																			&& columnlists
																					.get(i)
																					.getIsShow()) {
																		for (int j = 0; j < componentLists
																				.size(); j++) {
																			if ("5".equals(componentLists
																					.get(j)
																					.getType())
																					&& componentLists
																							.get(j)
																							.getColumnList_id() == columnlists
																							.get(i)
																							.getId()) {
																				editTexts[i][j]
																						.setText(Time
																								.getTime(""
																										+ year
																										+ "-"
																										+ (monthOfYear + 1)
																										+ "-"
																										+ dayOfMonth));
																			}
																		}
																	}
																}
															}
														}
													}, c.get(Calendar.YEAR), c
															.get(Calendar.MONTH),
													c.get(Calendar.DAY_OF_MONTH))
													.show();
										}
									});

						} else if ("17".equals(componentLists.get(j).getType())
								&& componentLists.get(j).getColumnList_id() == columnlists
										.get(i).getId()) {
							// Type 17 is the ID expiry date, with a long-term check box in front
							// of it.
							String textview;
							textview = componentLists.get(j).getLabel();
							String text;
							// In contact mode the text comes from componentLists_contacts at the
							// same index j, so that list needs at least j + 1 entries.
							if (type == 0) {
								if (!"null".equals(preferences.getString(
										componentLists.get(j).getName(), ""))) {
									text = preferences.getString(componentLists
											.get(j).getName(), "");
								} else {
									text = "";
								}
							} else {
								if (!"null".equals(preferences.getString(
										componentLists_contacts.get(j).getName(),
										""))) {
									text = preferences.getString(
											componentLists_contacts.get(j).getName(), "");
								} else {
									text = "";
								}
							}
							linearLayouts[i][j] = AddViewUtil.addLinearLayout(
									SalesConfiguration1.this,
									R.layout.add_liner_edittext17);
							ll.addView(linearLayouts[i][j]);
							// The check box is added before the caption and the edit text, so it
							// appears first in the row.
							boxs[i][j] = AddViewUtil
									.addCheckBox(SalesConfiguration1.this,
											linearLayouts[i][j]);
							textViews[i][j] = AddViewUtil
									.addTextView(SalesConfiguration1.this,
											linearLayouts[i][j], textview);
							editTexts[i][j] = AddViewUtil.addEditText(
									SalesConfiguration1.this,
									linearLayouts[i][j], text);
							editTexts[i][j].setInputType(InputType.TYPE_NULL);
							// The box's starting state is set before its listener is attached, so
							// setting it here does not run the listener.
							if (type == 0) {
								if ("1".equals(ProductApplication.getIntence()
										.getIsLongValidateId())) {
									boxs[i][j].setChecked(true);
									editTexts[i][j].setText("");
								}
							} else {
								// A saved contact value that is neither "null" nor "1" ticks the
								// box, locks the field and sets the long-term flag to "1".
								if (!"null"
										.equals(preferences.getString(
												componentLists_contacts.get(j).getName(), ""))) {
									if (!"1".equals(preferences.getString(
											componentLists_contacts.get(j).getName(), ""))) {
										boxs[i][j].setChecked(true);
										editTexts[i][j].setText("");
										editTexts[i][j].setClickable(false);
										editTexts[i][j].setEnabled(false);
										ProductApplication.getIntence()
												.setIsLongValidateId("1");
									}
								}
							}
							// Ticking the box clears and locks every type 17 field and sets the
							// flag to "1"; unticking unlocks them and sets "0". The next handler
							// and saveProduct read that flag.
							boxs[i][j]
									.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(
												CompoundButton buttonView,
												boolean isChecked) {
											if (isChecked) {
												for (int i = 0; i < columnlists
														.size(); i++) {
													for (int l = 0; l < itemLists
															.size(); l++) {
														if (columnlists.get(i)
																.getItemList_id() != itemLists
																.get(l).getId()
																&& columnlists
																		.get(i)
																		.getIsShow()) {
															for (int j = 0; j < componentLists
																	.size(); j++) {
																if ("17".equals(componentLists
																		.get(j)
																		.getType())
																		&& componentLists
																				.get(j)
																				.getColumnList_id() == columnlists
																				.get(i)
																				.getId()) {
																	editTexts[i][j]
																			.setClickable(false);
																	editTexts[i][j]
																			.setEnabled(false);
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
											} else {
												for (int i = 0; i < columnlists
														.size(); i++) {
													for (int l = 0; l < itemLists
															.size(); l++) {
														if (columnlists.get(i)
																.getItemList_id() != itemLists
																.get(l).getId()
																&& columnlists
																		.get(i)
																		.getIsShow()) {
															for (int j = 0; j < componentLists
																	.size(); j++) {
																if ("17".equals(componentLists
																		.get(j)
																		.getType())
																		&& componentLists
																				.get(j)
																				.getColumnList_id() == columnlists
																				.get(i)
																				.getId()) {
																	editTexts[i][j]
																			.setClickable(true);
																	editTexts[i][j]
																			.setEnabled(true);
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
							// This works like the type 5 date picker, but the chosen date is
							// written into every type 17 field.
							editTexts[i][j]
									.setOnFocusChangeListener(new View.OnFocusChangeListener() {
										public void onFocusChange(View v,
												boolean hasFocus) {
											if (hasFocus) {
												Calendar c = Calendar
														.getInstance();
												new DatePickerDialog(
														SalesConfiguration1.this,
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
																		if (columnlists
																				.get(i)
																				.getItemList_id() != itemLists
																				.get(l)
																				.getId()
																				&& columnlists
																						.get(i)
																						.getIsShow()) {
																			for (int j = 0; j < componentLists
																					.size(); j++) {
																				if ("17".equals(componentLists
																						.get(j)
																						.getType())
																						&& componentLists
																								.get(j)
																								.getColumnList_id() == columnlists
																								.get(i)
																								.getId()) {
																					editTexts[i][j]
																							.setText(Time
																									.getTime(""
																											+ year
																											+ "-"
																											+ (monthOfYear + 1)
																											+ "-"
																											+ dayOfMonth));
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
							editTexts[i][j]
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Calendar c = Calendar.getInstance();
											new DatePickerDialog(
													SalesConfiguration1.this,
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
																	if (columnlists
																			.get(i)
																			.getItemList_id() != itemLists
																			.get(l)
																			.getId()
																			&& columnlists
																					.get(i)
																					.getIsShow()) {
																		for (int j = 0; j < componentLists
																				.size(); j++) {
																			if ("17".equals(componentLists
																					.get(j)
																					.getType())
																					&& componentLists
																							.get(j)
																							.getColumnList_id() == columnlists
																							.get(i)
																							.getId()) {
																				editTexts[i][j]
																						.setText(Time
																								.getTime(""
																										+ year
																										+ "-"
																										+ (monthOfYear + 1)
																										+ "-"
																										+ dayOfMonth));
																			}
																		}
																	}
																}
															}
														}
													}, c.get(Calendar.YEAR), c
															.get(Calendar.MONTH),
													c.get(Calendar.DAY_OF_MONTH))
													.show();
										}
									});

						}
					}
				}

			}
		}
		// Marks the form as built. The dialog is dismissed only if the health block has already
		// finished.
		isFinish = true;
		if (isFinishHealth) {
			DialogUtil.DialogDismiss();
		}
		sales_productName.setText(ProductApplication.getIntence()
				.getProductName());
		// The exact pair "105" and "A" shows a fixed text. Every other pair shows the period label
		// followed by the flag label.
		if (ProductApplication.getIntence().getInsuYear().equals("105")
				&& ProductApplication.getIntence().getInsuYearFlagValue()
						.equals("A")) {
			sale_insuYear.setText("终身");
		} else {
			sale_insuYear.setText(ProductApplication.getIntence()
					.getInsuYearLable()
					+ " "
					+ ProductApplication.getIntence().getInsuYearFlag());
		}
		// The amount is reset from ProductApplication on every rebuild, contact reloads included,
		// which replaces whatever the user typed.
		sale_orderAmount.setText(ProductApplication.getIntence()
				.getOrderAmount());
	}

	/**
	 * Builds one statement row with a two-button radio group for each showOrder-1 health option,
	 * and then marks the health block as done.
	 */
	@SuppressLint("NewApi")
	private void initHealthView() {
		System.out.println("-------健康告知----");
		ll_health.removeAllViews();
		// Loops over the health components p and their options q, which gives the same [p][q]
		// slots that the next handler and saveProduct read later.
		for (int p = 0; p < componentListHeaalths.size(); p++) {
			if (componentListHeaalths.get(p).getShowOrder() == 1) {
				for (int q = 0; q < optionListHealths.size(); q++) {
					if (optionListHealths.get(q).getComponentList_id()
							.equals(componentListHeaalths.get(p).getId())) {

						// Health rows have their own grids, apart from initView's, indexed by
						// component p and option q.
						linearLayoutsHealth[p][q] = AddViewUtil.addLinearLayout(
								SalesConfiguration1.this,
								R.layout.add_statement);
						ll_health.addView(linearLayoutsHealth[p][q]);
						textViewsHealth[p][q] = AddViewUtil.addTextView(
								SalesConfiguration1.this, linearLayoutsHealth[p][q],
								optionListHealths.get(q).getLabel());
						// The group has two children. The next handler reads child 0 and child 1,
						// and the read box checks them by the yes and no ids.
						radioGroupsHealth[p][q] = AddViewUtil.addHealthRadioGroup(
								SalesConfiguration1.this, linearLayoutsHealth[p][q]);
					}
				}
			}
		}
		// Whichever of the two builders finishes second dismisses the loading dialog.
		isFinishHealth = true;
		if (isFinish) {
			DialogUtil.DialogDismiss();
		}
	}

	/**
	 * Adds the statement rows, the clickable document rows and the read check box that the next
	 * handler requires to be ticked.
	 */
	@SuppressLint("NewApi")
	private void initImportView() {
		System.out.println("-------重要声明----");
		ll_import.removeAllViews();
		// loadsImport and loadsImportInformation are filled by LoadThread, which has run before
		// the handler calls this method.
		for (int q = 0; q < loadsImport.size(); q++) {
			linearLayoutImport[q] = AddViewUtil.addLinearLayout(
					SalesConfiguration1.this, R.layout.add_statement);
			ll_import.addView(linearLayoutImport[q]);
			textViewsImport[q] = AddViewUtil.addTextView(
					SalesConfiguration1.this, linearLayoutImport[q],
					loadsImport.get(q).getCodeLabel());
		}
		for (int q = 0; q < loadsImportInformation.size(); q++) {
			linearLayoutImportInformation[q] = AddViewUtil.addLinearLayout(
					SalesConfiguration1.this, R.layout.add_import_information);
			ll_import.addView(linearLayoutImportInformation[q]);
			textViewsImportInformation[q] = AddViewUtil.addTextView(
					SalesConfiguration1.this, linearLayoutImportInformation[q],
					loadsImportInformation.get(q).getCodeLabel());
			// The row id is its index q, so the click handler uses v.getId() to find its entry.
			linearLayoutImportInformation[q].setId(q);
			linearLayoutImportInformation[q]
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent();
							// The row's standByFlag1 is passed to PDFFromServerActivity as the
							// document location, together with a fixed file name.
							uri = loadsImportInformation.get(v.getId())
									.getStandByFlag1();
							intent.setClass(SalesConfiguration1.this,
									PDFFromServerActivity.class);
							intent.putExtra("pdf", uri);
							intent.putExtra("name", "read.pdf");
							startActivity(intent);
						}
					});
		}
		// The read box is created here, so the next handler can only check it after this method
		// has run.
		read = AddViewUtil.addCheckBox(SalesConfiguration1.this);
		LinearLayout.LayoutParams linearParmas3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		read.setLayoutParams(linearParmas3);
		ll_import.addView(read);
		read.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Ticking the box checks the yes button of every health question; unticking checks
				// the no button of every question. Answers the user picked by hand are replaced
				// either way.
				if (read.isChecked()) {
					for (int p = 0; p < componentListHeaalths.size(); p++) {
						if (componentListHeaalths.get(p).getShowOrder() == 1) {
							for (int q = 0; q < optionListHealths.size(); q++) {
								if (optionListHealths
										.get(q)
										.getComponentList_id()
										.equals(componentListHeaalths.get(p)
												.getId())) {
									radioGroupsHealth[p][q]
											.check(R.id.add_health_yes);
								}
							}
						}
					}
				} else {
					for (int p = 0; p < componentListHeaalths.size(); p++) {
						if (componentListHeaalths.get(p).getShowOrder() == 1) {
							for (int q = 0; q < optionListHealths.size(); q++) {
								if (optionListHealths
										.get(q)
										.getComponentList_id()
										.equals(componentListHeaalths.get(p)
												.getId())) {
									radioGroupsHealth[p][q]
											.check(R.id.add_health_no);
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Runs off the main thread: it reads the province list and the two product notice lists
	 * through LoadService, then posts message 2 to start the network loads.
	 */
	private class LoadThread extends Thread {
		public void run() {
			try {
				loadService = new LoadService(SalesConfiguration1.this);
				// A null parent code returns the top-level province list. Its labels go into the
				// array that the address spinner uses.
				loadsProvince = loadService.getAddress(
						LoadService.CODETYPE_PROVINCE, null);
				relationshiplistProvince = new String[loadsProvince.size()];
				for (int i = 0; i < loadsProvince.size(); i++) {
					relationshiplistProvince[i] = loadsProvince.get(i)
							.getCodeLabel();
				}

				// The code type is the product code with a suffix added, so each product has its
				// own statement and document lists.
				loadsImport = loadService.getAddress(ProductApplication
						.getIntence().getProductCode() + LoadService.CODETYPE_IMPORT,
						null);
				loadsImportInformation = loadService.getAddress(
						ProductApplication.getIntence().getProductCode()
								+ LoadService.CODETYPE_IMPORT_INFORMATION,
						null);
				// Only this sleep can throw the caught exception. The message is still sent after
				// an interrupt.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Starts init, init_health and initImportView on the main thread once the lists are
			// ready.
			Message msg = mhandler.obtainMessage(2);
			mhandler.sendMessage(msg);
		}
	}

	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			for (int i = 0; i < columnlists.size(); i++) {
				for (int l = 0; l < itemLists.size(); l++) {
					if (columnlists.get(i).getItemList_id() != itemLists.get(l)
							.getId()) {
						for (int j = 0; j < componentLists.size(); j++) {
							if ("8".equals(componentLists.get(j).getType())
									&& componentLists.get(j).getColumnList_id() == columnlists
											.get(i).getId()) {
								editor.putString(componentLists.get(j)
										.getName(), spinners[i][j]
										.getSelectedItem().toString());
							} else if ("11".equals(componentLists.get(j)
									.getType())
									&& componentLists.get(j)
											.getColumnList_id() == columnlists
											.get(i).getId()) {
								if ((spinners2[i][j][1].getSelectedItem()
										.toString()).equals("月")) {
									for (int k = 1; k < 12; k++) {
										relationship.add("" + k);
									}
									berelationship.clear();
									for (int m = 0; m < relationship.size(); m++) {
										berelationship.add(relationship.get(m));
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
									for (int m = 0; m < relationship.size(); m++) {
										berelationship.add(relationship.get(m));
									}
									relationship.clear();
									adapter11.notifyDataSetChanged();
								}
								if (spinners2[i][j][0].getSelectedItemPosition() > berelationship.size() - 1) {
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

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * The listener on every type 8 drop-down. Any selection saves the current choice of every type
	 * 8 drop-down in the visible top-level columns under its component name.
	 */
	class SpinnerSelectedListener1 implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Uses the same column filter as initView, so the spinners read here are the ones
			// initView created.
			for (int i = 0; i < columnlists.size(); i++) {
				for (int l = 0; l < itemLists.size(); l++) {
					if (columnlists.get(i).getItemList_id() != itemLists.get(l)
							.getId()
							&& columnlists.get(i).getIsShow()) {
						for (int j = 0; j < componentLists.size(); j++) {
							if ("8".equals(componentLists.get(j).getType())
									&& componentLists.get(j).getColumnList_id() == columnlists
											.get(i).getId()) {
								// Stores the selected label, which is the value initView matches
								// against when it restores the drop-down.
								editor.putString(componentLists.get(j)
										.getName(), spinners[i][j]
										.getSelectedItem().toString());
							} else if ("11".equals(componentLists.get(j)
									.getType())
									&& componentLists.get(j)
											.getColumnList_id() == columnlists
											.get(i).getId()) {
								if ((spinners2[i][j][1].getSelectedItem()
										.toString()).equals("月")) {
									for (int k = 1; k < 12; k++) {
										relationship.add("" + k);
									}
									berelationship.clear();
									for (int m = 0; m < relationship.size(); m++) {
										berelationship.add(relationship.get(m));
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
									for (int m = 0; m < relationship.size(); m++) {
										berelationship.add(relationship.get(m));
									}
									relationship.clear();
									adapter21.notifyDataSetChanged();
								}
								if (spinners2[i][j][0].getSelectedItemPosition() > berelationship.size() - 1) {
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
			// A single commit covers every spinner written in this pass.
			editor.commit();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * On a province pick, records its code and label, loads that province's cities, and puts a new
	 * city spinner in the address row.
	 */
	class SpinnerProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			System.out.println("11111111111111-----" + position);
			// When pro is false, one selection is ignored; after that pro is set back to true.
			if (pro) {
				System.out.println("2222222222222--------" + position);
				province = loadsProvince.get(position).getCode();
				provincelable = loadsProvince.get(position).getCodeLabel();
				ProductApplication.getIntence().setProvinceCode(province);
				ProductApplication.getIntence().setProvince(provincelable);
				System.out.println("------province-------" + province
						+ "---------provincelable-----+" + provincelable);
				// The city list is looked up by the province code, so each pick loads the cities
				// of the chosen province.
				loadsCity = loadService.getAddress(LoadService.CODETYPE_CITY,
						province);
				relationshiplistCity = new String[loadsCity.size()];
				for (int i = 0; i < loadsCity.size(); i++) {
					relationshiplistCity[i] = loadsCity.get(i).getCodeLabel();
				}
				// A new city spinner is created in the address row on every province pick and is
				// stored in slot 1 of the address grid position.
				spinners2[addressRow][addressCol][1] = AddViewUtil.addCity(
						SalesConfiguration1.this,
						linearLayouts[addressRow][addressCol]);
				adapterCity = SpinnerAdapter.adapterSelf(
						SalesConfiguration1.this, relationshiplistCity);
				spinners2[addressRow][addressCol][1].setAdapter(adapterCity);
				spinners2[addressRow][addressCol][1]
						.setOnItemSelectedListener(new SpinnerCitySelectedListener());
			}
			// pro is set back to true even when this pick was ignored.
			pro = true;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**
	 * Stores the picked city's code and label. The next handler needs the city label before it
	 * will submit.
	 */
	class SpinnerCitySelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			System.out.println("--------------------city-----------------");
			city = loadsCity.get(position).getCode();
			citylable = loadsCity.get(position).getCodeLabel();
			ProductApplication.getIntence().setCityCode(city);
			ProductApplication.getIntence().setCity(citylable);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**
	 * Gives the field a numeric keyboard. Text that is not a number can still be pasted in, and
	 * the "number" rule in CheckRule rejects it.
	 */
	private void Number(EditText editText) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * Checks the field at grid [i][j] against the JSON rules in its component's checkRule. Rules
	 * run in a fixed order, and the first failure shows the message stored under the same key in
	 * "messages", scrolls to the field and returns false. A null rule returns true.
	 */
	@SuppressLint("NewApi")
	private boolean CheckRule(int i, int j) {
		try {
			JSONObject jsonObject;
			// A null checkRule skips every check and returns true. An empty or unparsable rule
			// makes the JSONObject constructor throw, which ends up in the catch at the end.
			if (componentLists.get(j).getCheckRule() != null) {
				jsonObject = new JSONObject(componentLists.get(j).getCheckRule());
				// optString never returns null, so this block runs for every rule, even one
				// without birthdaysex.
				if (jsonObject
						.optString("birthdaysex") != null) {
					String birthday = "";
					String sex = "";
					String relation = "";
					// Scans the top-level columns with no isShow filter. The last date field, the
					// last sex radio and the last relation drop-down that it finds give the values
					// compared below.
					for (int m = 0; m < columnlists.size(); m++) {
						for (int l = 0; l < itemLists.size(); l++) {
							if (columnlists.get(m).getItemList_id() != itemLists
									.get(l).getId()) {
								for (int n = 0; n < componentLists.size(); n++) {
									if ("5".equals(componentLists.get(n)
											.getType())
											&& componentLists.get(n)
													.getColumnList_id() == columnlists
													.get(m).getId()) {
										birthday = editTexts[m][n].getText()
												.toString();
									}
									if ("6".equals(componentLists.get(n)
											.getType())
											&& componentLists.get(n)
													.getColumnList_id() == columnlists
													.get(m).getId()) {
										if ("性别".equals(componentLists.get(n)
												.getLabel())) {
											RadioButton radioButton = (RadioButton) findViewById(radioGroups[m][n]
													.getCheckedRadioButtonId());
											if (radioButton != null) {
												// The checked button's id is its option index k, so
												// this gives k - 1. Example: the second option (k =
												// 1) gives "0".
												sex = radioButton.getId()-1+"";
											}
										}
									}
									if ("8".equals(componentLists.get(n)
											.getType())
											&& componentLists.get(n)
													.getColumnList_id() == columnlists
													.get(m).getId()) {
										relation = spinners[m][n]
												.getSelectedItem().toString();
									}
								}
							}
						}
					}
					// When the relation is the self label and productDetile2 is set, the birthday
					// and sex must equal productDetile2's values.
					if ("本人".equals(relation) && productDetile2 != null) {
						if (!productDetile2.getBirthday().equals(birthday)
								|| !productDetile2.getSex().equals(sex)) {
							ischeckRule = false;
							JSONObject messagesjson;
							messagesjson = new JSONObject(jsonObject
									.optString("messages"));
							T.showShort(SalesConfiguration1.this,
									"投、被保人的出生日期或性别不符");
							return false;
						}
					}
					System.out.println("---验证2---");

				}
				// "date" set to "true" means the field must not be blank after trimming.
				if (jsonObject.optString("date") != null
						&& "true".equals(jsonObject
								.optString("date"))) {
					if (editTexts[i][j].getText().toString().trim().isEmpty()) {
						ischeckRule = false;
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("date"));
						editTexts[i][j].getTop();
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证3---"
								+ jsonObject.optString("date"));
					}
				}
				// "email" set to "true" checks the trimmed text with CheckRuleUtil.isEmail. An
				// empty field is checked too.
				if (jsonObject.optString("email") != null
						&& "true".equals(jsonObject
								.optString("email"))) {
					if (!CheckRuleUtil.isEmail(editTexts[i][j].getText()
							.toString().trim())) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("email"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证4---"
								+ jsonObject.optString("email"));
					}
				}
				// The expiry date is checked only when the long-term flag is "0". The field must
				// not be blank, and isIdexpireddate must accept it.
				if (jsonObject.optString("idexpireddate") != null
						&& "true".equals(jsonObject
								.optString("idexpireddate"))) {
					if ("0".equals(ProductApplication.getIntence()
							.getIsLongValidateId())
							&& (editTexts[i][j].getText().toString().trim()
									.isEmpty() || !CheckRuleUtil
									.isIdexpireddate(editTexts[i][j].getText()
											.toString().trim()))) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("idexpireddate"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证5---"
								+ jsonObject.optString("idexpireddate"));
					}
				}
				// "idno" set to "true" passes the trimmed text to IdcardUtils.validateCard.
				if (jsonObject.optString("idno") != null
						&& "true".equals(jsonObject.optString("idno"))) {
					if (!IdcardUtils.validateCard(editTexts[i][j].getText()
							.toString().trim())) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("idno"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证6---"
								+ jsonObject.optString("idno"));
					}
				}
				// "mobileno" set to "true" checks the trimmed text with CheckRuleUtil.isMobileNO.
				if (jsonObject.optString("mobileno") != null
						&& "true".equals(jsonObject
								.optString("mobileno"))) {
					if (!CheckRuleUtil.isMobileNO(editTexts[i][j].getText()
							.toString().trim())) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("mobileno"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证7---"
								+ jsonObject.optString("mobileno"));
					}
				}
				// "number" set to "true" requires the trimmed text to pass
				// CheckRuleUtil.isNumeric.
				if (jsonObject.optString("number") != null
						&& "true".equals(jsonObject
								.optString("number"))) {
					if (!CheckRuleUtil.isNumeric(editTexts[i][j].getText()
							.toString().trim())) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("number"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证8---"
								+ jsonObject.optString("number"));
					}
				}
				// A missing numintc is "", so the rule is skipped. With numintc 1000, 3000 passes
				// and 2500 fails, as does text that is not a whole number.
				if (!jsonObject.optString("numintc").isEmpty()
						&& !editTexts[i][j].getText().toString().trim()
								.isEmpty()) {
					if (!CheckRuleUtil.isNumeric(editTexts[i][j].getText().toString().trim())
							|| Integer.valueOf(editTexts[i][j].getText().toString().trim())
							% Integer.valueOf(jsonObject.optString("numintc")) != 0) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("numintc"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证9---");
					}
				}
				if ((jsonObject.optJSONArray("range") != null)
						&& !editTexts[i][j].getText().toString().trim()
								.isEmpty()) {

					// range bounds are inclusive. With [18,60], 17 and 61 fail while 18 and 60
					// pass; text that is not a whole number fails.
					if (!CheckRuleUtil.isNumeric(editTexts[i][j].getText().toString().trim())
							|| jsonObject.optJSONArray("range").getInt((0)) > Integer
							.valueOf(editTexts[i][j].getText().toString().trim())
							|| jsonObject.optJSONArray("range").getInt((1)) < Integer
									.valueOf(editTexts[i][j].getText()
											.toString().trim())) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("range"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证10---");
					}
				}
				// The bounds are inclusive and use the length before trimming. Example with [2,4]:
				// "ab" and "abcd" pass, while "abcde" fails.
				if ((jsonObject.optJSONArray("rangelength") != null)
						&& !editTexts[i][j].getText().toString().trim()
								.isEmpty()) {

					if (jsonObject.optJSONArray("rangelength").getInt((0)) > editTexts[i][j]
							.getText().toString().length()
							|| jsonObject.optJSONArray("rangelength").getInt(
									(1)) < editTexts[i][j].getText().toString()
									.length()) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("rangelength"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证11---");
					}
				}
				// "required" set to "true" fails when the trimmed text is empty. It runs after the
				// range checks, which skip empty fields.
				if (jsonObject.optString("required") != null
						&& "true".equals(jsonObject
								.optString("required"))) {
					if (editTexts[i][j].getText().toString().trim().isEmpty()) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("required"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证12---"
								+ jsonObject.optString("required"));
					}
				}
				// optInt gives 0 for a missing key, so only a nonzero lengthequal is enforced. The
				// length before trimming must match it exactly when the field is not empty.
				if ((jsonObject.optInt("lengthequal") != 0)
						&& !editTexts[i][j].getText().toString().trim()
								.isEmpty()) {
					if (editTexts[i][j].getText().toString().length() != jsonObject
							.optInt("lengthequal")) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("lengthequal"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证13---"
								+ jsonObject.optString("lengthequal"));
					}
				}
				// "chineseCharacterMust" set to "true" requires at least one Chinese character in
				// the trimmed text.
				if (jsonObject
						.optString("chineseCharacterMust") != null
						&& "true".equals(jsonObject
								.optString("chineseCharacterMust"))) {
					if (!CheckRuleUtil.isContainsChinese(editTexts[i][j]
							.getText().toString().trim())) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("chineseCharacterMust"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证14---"
								+ jsonObject
										.optString("chineseCharacterMust"));
					}
				}
				// The value is the lowest count of Chinese characters allowed. Example: 2 rejects
				// a name with only one.
				if ((jsonObject
						.optString("chineseCharacterRange") != null)
						&& !jsonObject.optString(
								"chineseCharacterRange").equals("")) {
					if (CheckRuleUtil.printChineseCharacterCount(editTexts[i][j]
							.getText().toString().trim()) < jsonObject
							.optInt("chineseCharacterRange")) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson
										.optString("chineseCharacterRange"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证15---"
								+ jsonObject
										.optString("chineseCharacterRange"));
					}
				}
				// notBlank checks the text before trimming, so CheckRuleUtil.isnotBlank sees any
				// leading or trailing spaces.
				if (jsonObject.optString("notBlank") != null
						&& "true".equals(jsonObject
								.optString("notBlank"))) {
					// 非空格
					if (!CheckRuleUtil.isnotBlank(editTexts[i][j].getText()
							.toString())) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("notBlank"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证16---"
								+ jsonObject
										.optString("notBlank"));
					}
				}
				// 连续字母
				if (jsonObject
						.optString("contineChar") != null
						&& !jsonObject.optString("contineChar")
								.equals("")) {
					// This rule fails when CheckRuleUtil.contineChar returns true for the given
					// count.
					if (CheckRuleUtil.contineChar(editTexts[i][j].getText()
							.toString().trim(), jsonObject
							.optInt("contineChar"))) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("contineChar"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证17---"
								+ jsonObject
										.optString("contineChar"));
					}
				}
				// This rule fails when CheckRuleUtil.blankCount returns false for the given count.
				if (jsonObject
						.optString("blankCount") != null
						&& !jsonObject.optString("blankCount")
								.equals("")) {
					if (!CheckRuleUtil.blankCount(editTexts[i][j].getText()
							.toString().trim(), jsonObject
							.optInt("blankCount"))) {
						ischeckRule = false;
						JSONObject messagesjson;
						messagesjson = new JSONObject(jsonObject
								.optString("messages"));
						T.showShort(SalesConfiguration1.this,
								messagesjson.optString("blankCount"));
						scrollToBottom(scrollView, editTexts[i][j],
								editTexts[i][j].getTop());
						return false;
					} else {
						System.out.println("---验证18---"
								+ jsonObject
										.optString("blankCount"));
					}
				}

			}
		} catch (JSONException e) {
			// Any JSONException, from a rule or from a messages object that does not parse, lands
			// here, and the method then goes on to return true.
			e.printStackTrace();
		}
		// Reached when no rule failed or after a JSONException. The result also sets ischeckRule,
		// which the next handler reads.
		ischeckRule = true;
		return true;

	}

	/**
	 * Builds a signed request from parallel lists: names holds field names and values holds their
	 * values, so values needs at least names.size() entries and names must not be empty.
	 * "x[_index_].y" and "x.y" both split into group x and key y, and only the first two parts are
	 * kept. A name with no dot is a top-level value. For example, "ebizAppntDTO.name" goes into
	 * object ebizAppntDTO under "name".
	 */
	public static JSONObject showJson(List<String> names, List<String> values)
			throws JSONException {
		// Column 0 holds the group and column 1 the key. A name without a dot leaves the key null.
		String[][] a_new = new String[names.size()][2];
		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i);
			if (name.indexOf("[_index_].") != -1) {
				// Names with "[_index_]." are split on that exact marker. Example:
				// "ebizOrderInsuranceList[_index_].riskCode" gives group ebizOrderInsuranceList
				// and key riskCode.
				String a1[] = name.split("\\[_index_\\]\\.");
				a_new[i][0] = a1[0];
				a_new[i][1] = a1[1];
				System.out.println(a_new[i][0]);
				System.out.println(a_new[i][1]);
			} else if (name.indexOf(".") != -1) {
				String a1[] = name.split("[.]");
				a_new[i][0] = a1[0];
				a_new[i][1] = a1[1];
				System.out.println(a_new[i][0]);
				System.out.println(a_new[i][1]);
			} else {
				// A name without a dot is its own group and becomes a top-level value below.
				a_new[i][0] = name;
			}
		}
		// A group is added when it differs from the next entry, and the last entry is added
		// separately. Because sets is a set, each group is stored once. Example: A, A, B adds A at
		// i = 1 and then B.
		for (int i = 0; i < names.size() - 1; i++) {
			if (!a_new[i][0].equals(a_new[i + 1][0])) {
				sets.add(a_new[i][0]);
			}
		}

		sets.add(a_new[names.size() - 1][0]);
		System.out.println("----" + a_new[names.size() - 1][0]);
		// The envelope matches the other requests. requestObject is filled group by group below.
		JSONObject jsonOut = new JSONObject();
		jsonOut.put("platType", "2");
		jsonOut.put("orderType", "12");
		JSONObject jsonObj = new JSONObject();
		jsonOut.put("requestObject", jsonObj);

		Iterator<String> iterator = sets.iterator();
		while (iterator.hasNext()) {
			String ss = iterator.next();
			System.out.println("-----------ss----" + ss);
			// A group whose name contains "DTO" becomes an object of its key/value pairs. That
			// check comes first, so a name with both "DTO" and "List" is treated as an object.
			if (ss.indexOf("DTO") != -1) {
				JSONObject json1 = new JSONObject();
				jsonObj.put(ss, json1);
				for (int i = 0; i < names.size(); i++) {
					if (a_new[i][0].equals(ss)) {
						json1.put(a_new[i][1], values.get(i));
						System.out.println("b[i]---" + values.get(i));
						System.out.println("a_2_new[i][1]---" + a_new[i][1]);
					}
				}

				// These six fields come from ProductApplication and are put after the form values,
				// so they replace form values that use the same keys.
				if ("ebizAppntDTO".equals(ss)) {
					System.out.println("-----i---");
					json1.put("city", ProductApplication.getIntence()
							.getCityCode());
					json1.put("province", ProductApplication.getIntence()
							.getProvinceCode());
					json1.put("addressNo", ProductApplication.getIntence()
							.getAddress());
					json1.put("idType", ProductApplication.getIntence()
							.getIdtypeValue());
					json1.put("sex", ProductApplication.getIntence()
							.getSexValue());
					json1.put("nativeplace", ProductApplication.getIntence()
							.getNativeplace());
				}
			} else if (ss.indexOf("List") != -1) {
				// A group whose name contains "List" becomes an array with a single object in it.
				JSONArray json1 = new JSONArray();
				jsonObj.put(ss, json1);
				JSONObject json2 = new JSONObject();
				json1.put(json2);
				for (int i = 0; i < names.size(); i++) {
					if (a_new[i][0].equals(ss)) {
						json2.put(a_new[i][1], values.get(i));
						System.out.println("b[i]---" + values.get(i));
						System.out.println("a_2_new[i][1]---" + a_new[i][1]);
						// amt, mult and prem are put again after each field of the group, always
						// with the same singleton values.
						if ("ebizOrderInsuranceList".equals(ss)) {
							json2.put("amt", ProductApplication.getIntence()
									.getAmt());
							json2.put("mult", ProductApplication.getIntence()
									.getMult());
							json2.put("prem", ProductApplication.getIntence()
									.getPrem());
						}
					}
				}
			} else {
				// A top-level value is set once for each matching name, so the last entry of that
				// group wins.
				for (int i = 0; i < names.size(); i++) {
					if (a_new[i][0].equals(ss)) {
						jsonObj.put(ss, values.get(i));
					}
				}
			}
		}
		// Each health answer becomes an item with its text and its flag value, in the order
		// saveProduct added them.
		JSONArray jsonArray = new JSONArray();
		jsonObj.put("ebizImpartItemList", jsonArray);
		for (int i = 0; i < ProductApplication.getIntence().getHealths().size(); i++) {
			JSONObject json1 = new JSONObject();
			jsonArray.put(json1);
			json1.put("impartContent", ProductApplication.getIntence()
					.getHealths().get(i).getText());
			json1.put("impartParam", ProductApplication.getIntence()
					.getHealths().get(i).getFlagValue());
		}
		jsonObj.put("customerId", ProductApplication.getIntence()
				.getCustomerId());
		jsonObj.put("bnfType", ProductApplication.getIntence()
				.getToInsuredlationValue());
		jsonObj.put("orderAmount", ProductApplication.getIntence()
				.getOrderAmount());
		jsonObj.put("orderType", "12");

		JSONObject customerDTO = new JSONObject();
		jsonObj.put("customerDTO", customerDTO);
		customerDTO.put("id", ProductApplication.getIntence().getCustomerId());

		JSONObject jsonobject = new JSONObject();
		jsonObj.put("ebizProductDTO", jsonobject);
		jsonobject.put("productCode", ProductApplication.getIntence()
				.getProductCode());

		// As in the other requests, the sign covers requestObject only and is computed after it is
		// complete.
		String sign = GetSign.getSign(jsonObj.toString());
		jsonOut.put("sign", sign);
		String time = GetSign.getTime();
		jsonOut.put("dateTime", time);
		System.out.println("-----销售配置报文-----" + jsonOut.toString());
		return jsonOut;
	}
	/**
	 * Builds the order-submit body entirely from ProductApplication, so saveProduct and the amount
	 * checks must have run first.
	 */
	private JSONObject getJsonIn() throws JSONException {
		JSONObject jsonOut = new JSONObject();
		jsonOut.put("platType", "2");
		jsonOut.put("orderType", "12");
		JSONObject jsonObj = new JSONObject();
		jsonOut.put("requestObject", jsonObj);
		// Health answers are sent as content/param pairs, the same shape that showJson uses.
		JSONArray jsonArray = new JSONArray();
		jsonObj.put("ebizImpartItemList", jsonArray);
		for (int i = 0; i < ProductApplication.getIntence().getHealths().size(); i++) {
			JSONObject json1 = new JSONObject();
			jsonArray.put(json1);
			json1.put("impartContent", ProductApplication.getIntence()
					.getHealths().get(i).getText());
			json1.put("impartParam", ProductApplication.getIntence()
					.getHealths().get(i).getFlagValue());
		}
		jsonObj.put("customerId", ProductApplication.getIntence()
				.getCustomerId());
		jsonObj.put("bnfType", ProductApplication.getIntence()
				.getToInsuredlationValue());
		jsonObj.put("orderAmount", ProductApplication.getIntence()
				.getOrderAmount());
		jsonObj.put("orderType", "12");
		jsonObj.put("isElecCont", ProductApplication.getIntence().getIsElecCont());
		JSONObject json6 = new JSONObject();
		jsonObj.put("ebizAppntDTO", json6);
		json6.put("city", ProductApplication.getIntence().getCityCode());
		json6.put("mobile", ProductApplication.getIntence().getMobile());
		json6.put("zip", ProductApplication.getIntence().getZip());
		json6.put("sex", ProductApplication.getIntence().getSexValue());
		json6.put("province", ProductApplication.getIntence().getProvinceCode());
		// A long-term ID sends an empty expiry date; the flag itself is sent under
		// isLongValidateId.
		if("1".equals(ProductApplication.getIntence().getIsLongValidateId())){
			json6.put("idExpiredDate", "");
		}else{
			json6.put("idExpiredDate", ProductApplication.getIntence().getIdExpiredDate());
		}
		json6.put("idNo", ProductApplication.getIntence().getIdno());
		json6.put("birthday", ProductApplication.getIntence().getBrithday());
		json6.put("addressNo", ProductApplication.getIntence().getAddress());
		json6.put("email", ProductApplication.getIntence().getEmail());
		json6.put("name", ProductApplication.getIntence().getName());
		json6.put("nativeplace", ProductApplication.getIntence().getNativeplace());
		json6.put("isLongValidateId", ProductApplication.getIntence()
				.getIsLongValidateId());
		json6.put("idType", ProductApplication.getIntence().getIdtypeValue());

		JSONObject json7 = new JSONObject();
		jsonObj.put("customerDTO", json7);
		json7.put("id", ProductApplication.getIntence().getCustomerId());

		// The insurance entry is an array with a single object carrying the risk and term values
		// gathered by json_to and the amount checks.
		JSONArray jsonArray2 = new JSONArray();
		JSONObject json8 = new JSONObject();
		jsonObj.put("ebizOrderInsuranceList", jsonArray2);
		jsonArray2.put(json8);
		json8.put("riskCode", ProductApplication.getIntence().getRiskCode());
		json8.put("riskName", ProductApplication.getIntence().getRiskName());
		json8.put("amt", ProductApplication.getIntence().getAmt());
		json8.put("mult", ProductApplication.getIntence().getMult());
		json8.put("prem", ProductApplication.getIntence().getPrem());
		json8.put("payEndYearFlag", ProductApplication.getIntence().getPayEndYearFlagValue());
		json8.put("insuYearFlag", ProductApplication.getIntence().getInsuYearFlagValue());
		json8.put("payIntv", ProductApplication.getIntence().getPayIntv());
		json8.put("insuYear", ProductApplication.getIntence().getInsuYear());
		json8.put("payEndYear", ProductApplication.getIntence().getPayWay());
		json8.put("mainRiskCode", ProductApplication.getIntence().getMainRiskCode());

		JSONObject jsonobject = new JSONObject();
		jsonObj.put("ebizProductDTO", jsonobject);
		jsonobject.put("productCode", ProductApplication.getIntence()
				.getProductCode());

		// The insured relation is always "00". Sex and birthday are the values onCreate set to
		// empty.
		JSONObject ebizInsuredDTO= new JSONObject();
		jsonObj.put("ebizInsuredDTO", ebizInsuredDTO);
		ebizInsuredDTO.put("relationToAppnt", "00");
		ebizInsuredDTO.put("sex", ProductApplication.getIntence().getInsuredSex());
		ebizInsuredDTO.put("birthday", ProductApplication.getIntence().getInsuredBirthday());
		
		// The sign covers only requestObject, computed after every field has been added.
		String sign = GetSign.getSign(jsonObj.toString());
		jsonOut.put("sign", sign);
		String time = GetSign.getTime();
		jsonOut.put("dateTime", time);
		System.out.println("--------提交订单报文-------" + jsonOut.toString());

		return jsonOut;
	}

	/**
	 * Opens the loading dialog, fills namelist and valuelist from the component names, and posts
	 * the order built by getJsonIn. On success it goes on to initGetPayType.
	 */
	public void initPay() {
		isconn = IsConnUtil.isNetworkAvailable(SalesConfiguration1.this);
		if (!isconn) {
			T.showShort(SalesConfiguration1.this, "网络连接不可用");
			return;
		} else {
			DialogUtil.createLoadingDialog(SalesConfiguration1.this, "正在加载数据。。");
		}

		try {
			// Every component name except the exact "ebizAppntDTO" is added to namelist. A
			// comma-joined name adds each of its parts, so "a.x,a.y" adds "a.x" and "a.y".
			for (int i = 0; i < componentLists.size(); i++) {
				String relaComponent = componentLists.get(i).getName();
				String newString = relaComponent;
				if (!"ebizAppntDTO".equals(relaComponent)) {
					int k = 1;
					int k1 = relaComponent.indexOf(",");
					while (relaComponent.indexOf(",") != -1) {
						k++;
						relaComponent = relaComponent.substring(relaComponent
								.indexOf(",") + 1);
					}
					if (k1 != -1) {
						String[] temp = new String[k];
						String[] tem = newString.split(",");
						for (int k2 = 0; k2 < tem.length; k2++) {
							namelist.add(tem[k2]);
						}
					} else {
						namelist.add(relaComponent);
					}
				}
			}
			// valuelist is filled in step with namelist from the committed preferences. A missing
			// key gives "".
			for (int i = 0; i < namelist.size(); i++) {

				valuelist.add(preferences.getString(namelist.get(i), ""));
			}

			// getJsonIn throws only JSONException, which the outer catch handles. The dialog then
			// stays open.
			JSONObject jsonObject = getJsonIn();
			LiteHttpClient client = LiteHttpClient
					.getInstance(SalesConfiguration1.this);
			Request request = new Request(
					URLUtil.MAKE_SURE_URL)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", jsonObject.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String json = res.getString();
					System.out.println("----------json--" + json);
					if (!"".equals(json) && json != null) {
						try {
							JSONObject jsons = new JSONObject(json);

							String resultCode = jsons.optString("resultCode");
							// A resultCode of "1" means success. The order number from
							// responseObject is stored in ProductApplication before the pay type
							// is requested.
							if ("1".equals(resultCode)) {
								JSONObject responseObject = jsons
										.optJSONObject("responseObject");
								String string = responseObject.toString();

								if (string != null) {
									MakesureOrder makesureOrder = JacksonUtil
											.toObject(string,
													MakesureOrder.class);
									ProductApplication.getIntence().setOrderNo(
											makesureOrder.getOrderNo());
									// The dialog stays open here; initGetPayType dismisses it when
									// its reply arrives.
									if (makesureOrder.getOrderNo() != null) {
										initGetPayType();
									}
								}

							} else {
								// Any other result closes the dialog and shows the server's
								// errorMessage.
								DialogUtil.DialogDismiss();
								T.showShort(SalesConfiguration1.this,
										jsons.optString("errorMessage"));
							}
						} catch (Exception e) {

						}
					}
				}

				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(SalesConfiguration1.this, "接口请求失败");
				}
			});
		} catch (Exception e1) {
			System.out.println("asdadad");
		}
	}

	/**
	 * Asks for the payment method of the stored order number. For trade type "3" or "10" it opens
	 * PayMentActivity and closes this screen.
	 */
	public void initGetPayType() {
		isconn = IsConnUtil.isNetworkAvailable(SalesConfiguration1.this);
		if (!isconn) {
			T.showShort(SalesConfiguration1.this, "网络连接不可用");
			return;
		}
		try {
			JSONObject jsonOut = new JSONObject();
			jsonOut.put("platType", "2");
			jsonOut.put("orderType", "12");
			JSONObject jsonObj = new JSONObject();
			jsonOut.put("requestObject", jsonObj);
			jsonObj.put("orderNo", ProductApplication.getIntence().getOrderNo());
			jsonObj.put("customerId", ProductApplication.getIntence()
					.getCustomerId());
			String sign = GetSign.getSign(jsonObj.toString());
			jsonOut.put("sign", sign);
			String time = GetSign.getTime();
			jsonOut.put("dateTime", time);

			System.out.println("-----获取致富信息-----" + jsonOut.toString());
			LiteHttpClient client = LiteHttpClient
					.getInstance(SalesConfiguration1.this);
			Request request = new Request(
					URLUtil.PAY_INFORMATION_URL)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", jsonOut.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String json = res.getString();
					System.out.println("-------支付信息json----" + json);
					// Any non-empty reply closes the loading dialog, before the reply is parsed.
					if (!"".equals(json) && json != null) {
						DialogUtil.DialogDismiss();
						try {
							// URLUtil.URLreturn turns the reply into the text given to Jackson. A
							// null result skips the navigation.
							String string = URLUtil.URLreturn(json,
									SalesConfiguration1.this);
							if (string != null) {
								PayType pay = JacksonUtil
										.toObject(string, PayType.class);
								ProductApplication.getIntence().setTradeType(
										pay.getEbizOrderAccountDTO()
												.getTradeType());
								System.out
										.println("----支付方式-----"
												+ pay.getEbizOrderAccountDTO()
														.getTradeType());
								// Trade types "3" and "10" go to the same payment screen. Any
								// other type leaves the user on this screen.
								if ("3".equals(pay
										.getEbizOrderAccountDTO().getTradeType())) {
									Intent intent = new Intent();
									intent.setClass(SalesConfiguration1.this,
											PayMentActivity.class);
									startActivity(intent);
									// The result code is set before finish so that the calling
									// screen receives it.
									setResult(5294);
									finish();
								} else if ("10".equals(pay
										.getEbizOrderAccountDTO().getTradeType())) {
									Intent intent = new Intent();
									intent.setClass(SalesConfiguration1.this,
											PayMentActivity.class);
									startActivity(intent);
									setResult(5294);
									finish();
								}
							}
						} catch (Exception e) {

						}
					}
				}

				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(SalesConfiguration1.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Empties every list json_to fills. json_to calls this first so that a reload replaces the
	 * parsed data.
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

	/**
	 * Empties only the two health lists. json_tohealth clears them again itself.
	 */
	public void clearHealth() {
		componentListHeaalths.clear();
		optionListHealths.clear();
	}

	/**
	 * Asks for confirmation, because the order cannot be changed after it is sent. Only the
	 * positive button goes on to initPay.
	 */
	public void dialog_Exit(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("请您核实投保信息，订单提交后将无法修改。");
		builder.setTitle("提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The dialog is closed before initPay opens its own loading dialog.
						initPay();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						return;
					}
				});
		builder.create().show();
	}

	/**
	 * Empties namelist and valuelist, so the next initPay does not add names on top of an earlier
	 * run.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		namelist.clear();
		valuelist.clear();
		stopCount = 0;
	}

	/**
	 * Clears the thread reference and pro, and empties the parsed lists.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		thread = null;
		pro = false;
		clear();
		clearHealth();
	}

	// 滚动条滚动到指定位置
	public static void scrollToBottom(final View scroll, final View inner,
			final int poin) {
		// Handler() uses the calling thread's looper, so the scroll runs after the current
		// message, for example after the toast has been shown.
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			public void run() {
				// A null view skips the scroll. The target offset is the given value, which here
				// is the field's getTop measured from its parent.
				if (scroll == null || inner == null) {
					return;
				}
				int offset = poin;
				scroll.scrollTo(0, offset);
			}
		});
	}

	/**
	 * Shows the contact names as a single choice list with the last choice preselected. Confirming
	 * loads that contact through getDataMsg.
	 */
	private void dialog_contacts() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SalesConfiguration1.this);
		builder.setTitle("请选择常用联系人");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		// group_contacts is built by getDataList. Until that reply arrives, the list shows no
		// items.
		builder.setSingleChoiceItems(group_contacts, contactsNo,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						contactsNo = which;
					}
				});
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The selected index is stored in contactsNo and used by getDataMsg.
						getDataMsg();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Parallel lists: entry n of valuelist is the saved value of entry n of namelist. initPay
	 * fills them, and onCreate and onStop clear them.
	 */
	private List<String> namelist = new ArrayList<String>();
	private List<String> valuelist = new ArrayList<String>();
	
	/**
	 * The document location of the last notice row clicked, passed to the PDF viewer.
	 */
	private String uri;

	/**
	 * Loads the customer's contacts into list_contacts and builds the picker text. A failed reply
	 * shows the server message from URLUtil.getfaild.
	 */
	private void getDataList() {
		isconn = IsConnUtil.isNetworkAvailable(SalesConfiguration1.this);
		if (!isconn) {
			T.showShort(SalesConfiguration1.this, "网络连接不可用");
			return;
		}
		try {
			JSONObject jsonOut = new JSONObject();
			// The contact requests use platType "3", where the form and order requests use "2".
			jsonOut.put("platType", "3");
			jsonOut.put("orderType", "12");
			JSONObject jsonObj = new JSONObject();
			jsonOut.put("requestObject", jsonObj);
			jsonObj.put("id", ProductApplication.getIntence().getCustomerId());
			String sign = GetSign.getSign(jsonObj.toString());
			jsonOut.put("sign", sign);
			String time = GetSign.getTime();
			jsonOut.put("dateTime", time);
			System.out.println("----请求-----" + jsonOut.toString());

			LiteHttpClient client = LiteHttpClient
					.getInstance(SalesConfiguration1.this);
			Request request = new Request(
					URLUtil.RATIVELIST)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");

			request.addParam("", jsonOut.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String json = res.getString();
					System.out.println("------返回-------" + json);
					// URLUtil.getMsg decides whether the reply is a success. Only then is
					// responseObject read as an array of contacts.
					if (URLUtil.getMsg(json)) {
						try {
							JSONObject jsons = new JSONObject(json);
							if (jsons.optJSONArray("responseObject") != null) {
								JSONArray jsonArray = jsons
										.optJSONArray("responseObject");
								for (int n = 0; n < jsonArray.length(); n++) {
									JSONObject json3 = jsonArray
											.optJSONObject(n);
									MyContacts myContacts = new MyContacts();
									// optString never returns null, so the name is always copied;
									// idNo is copied only when it is not empty.
									if (json3.optString("value") != null) {
										myContacts.setName(json3
												.optString("name"));
									}
									if (!"".equals(json3.optString("idNo"))) {
										myContacts.setIdNo(json3
												.optString("idNo"));
									}
									list_contacts.add(myContacts);
								}

								// Example entry: a contact Li with idNo 123 appears as "Li  123".
								group_contacts = new String[list_contacts
										.size()];
								for (int i = 0; i < list_contacts.size(); i++) {
									group_contacts[i] = list_contacts.get(i)
											.getName()
											+ "  "
											+ list_contacts.get(i).getIdNo();
								}

							}
						} catch (Exception e) {

						}
					} else {
						Toast.makeText(getApplicationContext(),
								URLUtil.getfaild(json), Toast.LENGTH_SHORT).show();
					}
				}

				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(SalesConfiguration1.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the chosen contact's field values, writes them to preferences under their component
	 * names, and rebuilds the form in contact mode.
	 */
	private void getDataMsg() {
		isconn = IsConnUtil.isNetworkAvailable(SalesConfiguration1.this);
		if (!isconn) {
			T.showShort(SalesConfiguration1.this, "网络连接不可用");
			return;
		}
		try {
			JSONObject jsonOut = new JSONObject();
			jsonOut.put("platType", "3");
			jsonOut.put("orderType", "12");
			JSONObject jsonObj = new JSONObject();
			jsonOut.put("requestObject", jsonObj);
			jsonObj.put("id", ProductApplication.getIntence().getCustomerId());
			// contactsNo must be a valid index in list_contacts, so the picker needs at least one
			// contact.
			jsonObj.put("name", list_contacts.get(contactsNo).getName());
			String sign = GetSign.getSign(jsonObj.toString());
			jsonOut.put("sign", sign);
			String time = GetSign.getTime();
			jsonOut.put("dateTime", time);
			System.out.println("----请求-----" + jsonOut.toString());

			LiteHttpClient client = LiteHttpClient
					.getInstance(SalesConfiguration1.this);
			Request request = new Request(
					URLUtil.RATIVEMSG)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", jsonOut.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String json = res.getString();
					System.out.println("------返回-------" + json);
					if (URLUtil.getMsg(json)) {
						try {
							JSONObject jsons = new JSONObject(json);
							if (jsons.optJSONArray("responseObject") != null) {
								// The previous contact's values are cleared before the new ones
								// are stored.
								componentLists_contacts.clear();
								JSONArray jsonArray = jsons
										.optJSONArray("responseObject");
								for (int n = 0; n < jsonArray.length(); n++) {
									JSONObject json3 = jsonArray
											.optJSONObject(n);
									ComponentList componentList = new ComponentList();
									if (json3.optString("name") != null) {
										componentList.setName(json3
												.optString("name"));
									}
									if (json3.optString("defaultValue") != null) {
										componentList.setDefaultValue(json3
												.optString("defaultValue"));
									}
									componentLists_contacts.add(componentList);
									// Each pair replaces the saved form value under the same
									// component name, so the contact's data takes the place of
									// what the user had typed.
									editor.putString(componentList.getName(),
											componentList.getDefaultValue());
								}
								editor.commit();
								// initView(1) reads the committed values from preferences and, for
								// type 17, from componentLists_contacts.
								initView(1);
							}
						} catch (Exception e) {
							
						}
					} else {
						Toast.makeText(getApplicationContext(),
								URLUtil.getfaild(json), Toast.LENGTH_SHORT).show();
					}
				}

				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(SalesConfiguration1.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Filled by getDataMsg in reply order. initView(1) reads it at the form's component index j.
	 */
	List<ComponentList> componentLists_contacts = new ArrayList<ComponentList>();

	/**
	 * Reports the screen's resume to the analytics agent; the matching pause report is in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Reports the pause to the analytics agent, so each visit is closed after its resume report.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
