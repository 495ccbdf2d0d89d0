/*
 * Shows the home screen: a title bar, four fixed tiles scaled to about half the screen width, and
 * an auto-advancing banner gallery whose entries come from a signed JSON POST. onActivityCreated
 * sets up the tiles and sends the request, which fills the static homepages list. The reply path
 * posts message 2 to mhandler, and its init() builds urls, the adapter, the dot indicators and
 * click handling on the main thread. A Timer runs ImageTimerTask every five seconds to step the
 * gallery through autoGalleryHandler; the task blocks on its own monitor while timeCondition is
 * false, and a watcher thread and onDestroy wake it. Tile taps store a product type and switch the
 * host to tab 1.
 */
package com.calvatra.rongyibao.fragment;

import com.calvatra.rongyibao.util.URLUtil;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.ProductDetailActivity2;
import com.calvatra.rongyibao.activity.TestActivity;
import com.calvatra.rongyibao.adaper.ImageAdapter;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.vo.Homepage;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExcutor;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHome extends Fragment {
    static MainTabActivity activity;
    private static Context mContext;
    private View layout;
    public GuideGallery images_ga;
    private GridView main_gridview;
    /**
     * Static, so it outlives one fragment instance; init() stores the placeholder bitmap under
     * "background_non_load", and onDestroy clears the map.
     */
    public static HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
    /**
     * Banner addresses built by init() from homepages. changeText and the click handler read this
     * list, so its size drives the modulo used to pick entries.
     */
    public static List<String> urls = new ArrayList<String>();
    private ViewFlipper mFlipper;
    public Button back;
    public TextView title;
    public static TextView main_textview;
    public static boolean isrun = true;		//是否为第一次进入主页,第一次进入要加载图片
    private TextView main_text;
    private Thread carouselPictureThread, homeThread;
    private int positon = 0;
    /**
     * The watcher thread reads this flag and resets it to true every 1.5 s. When it is false at a
     * check, the watcher sets timeTaks.timeCondition and wakes the paused task.
     */
    public boolean timeFlag = true;
    public ImageTimerTask timeTaks = null;
    /**
     * Volatile so the watcher thread's loop sees onDestroy setting it and stops.
     */
    private volatile boolean isExit = false;
    private Thread timeThread = null;
    private Timer autoGallery = null;
    /**
     * Filled by the success callback of init_getHomePageList. The list is static, so a failed
     * request leaves the previous entries in place for init().
     */
    static List<Homepage> homepages = new ArrayList<Homepage>();
    Homepage homepage;
    ImageAdapter imageAdapter;
    private ImageView imageView1, imageView2, imageView3, imageView4;
    LinearLayout pointLinear;

    @Override
    public void onAttach(Activity activity) {
        // Assigns the static field, which static zoomImg reads through getScreenWidth; the cast
        // throws unless the host is a MainTabActivity.
        this.activity = (MainTabActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.activity_main, null);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 是否有网络链接
        isconn = IsConnUtil.isNetworkAvailable(activity);
        homeThread = new Thread(new HomeThread());
        // Created before initImageview and init, which both write timeCondition on it.
        timeTaks = new ImageTimerTask();
        initTitle();//	标题
        initImageview();
        // Both request callbacks call run() on this object to post message 2 to mhandler.
        carouselPictureThread = new Thread(new CarouselPictureThread());

        autoGallery = new Timer();
        // The first run is five seconds from now, then one every five seconds; each run advances
        // the gallery by one.
        autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
        timeThread = new Thread() {
            public void run() {
                while (!isExit) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Locks on the task because notifyAll needs the monitor that the task's run()
                    // holds while it waits.
                    synchronized (timeTaks) {
                        //如果不是网络请求就直接启动线程
                        if (!timeFlag) {
                            timeTaks.timeCondition = true;
                            timeTaks.notifyAll();
                        }
                    }
                    timeFlag = true;
                }
            }
        };
        timeThread.start();
        //重置为0，首页为0
        ProductApplication.getIntence().setFragmentFlag(0);
        ProductApplication.getIntence().setProductType("");
    }

    private void initTitle() {
        back = (Button) layout.findViewById(R.id.back);
        back.setVisibility(View.GONE);
        title = (TextView) layout.findViewById(R.id.title);
        main_textview = (TextView) layout.findViewById(R.id.main_textview);
        title.setText(getActivity().getResources().getString(R.string.home));
    }

    /**
     * 初始化show
     */
    private void initImageview() {
        imageView1 = (ImageView) layout.findViewById(R.id.home_img_left1);
        imageView2 = (ImageView) layout.findViewById(R.id.home_img_left2);
        imageView3 = (ImageView) layout.findViewById(R.id.home_img_right1);
        imageView4 = (ImageView) layout.findViewById(R.id.home_img_right2);
        imageView1.setOnClickListener(ButtonListener);
        imageView2.setOnClickListener(ButtonListener);
        imageView3.setOnClickListener(ButtonListener);
        imageView4.setOnClickListener(ButtonListener);
        //得到InputStream
        InputStream is1 = getResources().openRawResource(R.drawable.btn_home_baozhang);
        Bitmap bm1 = BitmapFactory.decodeStream(is1);
        InputStream is2 = getResources().openRawResource(R.drawable.btn_home_licai2);
        Bitmap bm2 = BitmapFactory.decodeStream(is2);
        InputStream is3 = getResources().openRawResource(R.drawable.btn_home_baozhang2);
        Bitmap bm3 = BitmapFactory.decodeStream(is3);
        InputStream is4 = getResources().openRawResource(R.drawable.btn_home_licai);
        Bitmap bm4 = BitmapFactory.decodeStream(is4);

        bm1 = zoomImg(bm1, 1);
        bm2 = zoomImg(bm2, 2);
        bm3 = zoomImg(bm3, 3);
        bm4 = zoomImg(bm4, 4);
        imageView1.setImageBitmap(bm1);
        imageView2.setImageBitmap(bm2);
        imageView3.setImageBitmap(bm3);
        imageView4.setImageBitmap(bm4);

        timeTaks.timeCondition = true;
        if (homeThread != null) {
            // homeThread was assigned just before in onActivityCreated, so this branch is taken.
            // run() then executes the request setup directly on the calling thread instead of
            // starting a new thread.
            homeThread.run();
        } else {
            homeThread.start();
        }
    }

    /**
     * 重新计算imageview的宽度
     * @return 返回处理后的Bitmap
     */
    public static Bitmap zoomImg(Bitmap bm, int code) {
        // 获得图片的宽高
        int newWidth = getScreenWidth(activity) / 2;
        if (code == 1) {
            newWidth = newWidth - 6;
        } else if (code == 2) {
            newWidth = newWidth + 6;
        } else if (code == 3) {
            newWidth = newWidth + 6;
        } else if (code == 4) {
            newWidth = newWidth - 6;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scale = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    /***
     * @取得屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }

    private void init() {
        // With no entries nothing is built, so images_ga and pointLinear stay null; the last line
        // still re-enables the carousel task.
        if (homepages.size() != 0) {
            urls.clear();
            // The caption starts with the first entry's text, and changeText updates it as the
            // gallery moves.
            main_textview.setText(homepages.get(0).getStandByFlag1());
            Bitmap image = BitmapFactory.decodeResource(getResources(),
                    R.drawable.main1);
            imagesCache.put("background_non_load", image);
            images_ga = (GuideGallery) layout.findViewById(R.id.image_wall_gallery);
            images_ga.setImageActivity(this);
            if (homepages.size() != 0) {
                for (int i = 0; i < homepages.size(); i++) {
                    String url = homepages.get(i).getCodeLabel();
                    // Only addresses containing ".jpg" after position 0 get a banner, so urls can
                    // be shorter than homepages. The size suffix is inserted before every ".jpg",
                    // e.g. "a/b.jpg" with suffix S becomes "a/bS.jpg".
                    int jpgIndex = url.lastIndexOf(".jpg");
                    if (jpgIndex > 0) {
                        String newUrl = url.replace(".jpg",
                                getResources().getString(R.string.home_pic_size) + ".jpg");
                        urls.add(newUrl);
                    }
                }
            } else {
                urls.add(URLUtil.IPMALL + "/mall/common/wap/skin/image/banner/banner_pay_bg_red.jpg");
            }
            //创建适配器
            imageAdapter = new ImageAdapter(urls, getActivity(), layout);
            //设置
            images_ga.setAdapter(imageAdapter);
            pointLinear = (LinearLayout) layout.findViewById(R.id.gallery_point_linear);
            // Removes dots left by an earlier init() so they are not duplicated. One dot is then
            // added per url, with the first shown as current.
            pointLinear.removeAllViews();
            for (int i = 0; i < urls.size(); i++) {

                ImageView poindtView = new ImageView(activity);
                if (i == 0) {
                    poindtView.setBackgroundResource(R.drawable.feature_point_cur);
                } else {
                    poindtView.setBackgroundResource(R.drawable.feature_point);
                }
                pointLinear.addView(poindtView);

            }

            images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // The gallery position is reduced modulo urls.size() to pick the entry, e.g.
                    // position 7 with 3 urls selects entry 1. Entries without a detail address do
                    // nothing on click.
                    if (homepages.get(arg2 % urls.size()).getStandByFlag3() != null) {
                        // The product type flag goes into application state before the detail
                        // screen opens; that screen receives the address as "Url" and the sale
                        // flag as "isSale".
                        ProductApplication.getIntence().setProductTypeFlag(
                                homepages.get(arg2 % urls.size()).getStandByFlag4());
                        Intent intent = new Intent();
                        intent.setClass(activity, ProductDetailActivity2.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Url",
                                homepages.get(arg2 % urls.size()).getStandByFlag3());

                        bundle.putString("isSale", homepages.get(arg2 % urls.size()).getStandByFlag5());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }
        timeTaks.timeCondition = true;
    }

    private class HomeThread extends Thread {
        @Override
        public void run() {
            // mhandler has no case for message 1, so it only reaches the default branch. The
            // banner is built through the message 2 that the callbacks post.
            if (isrun) {
                try {
                    init_getHomePageList();
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = mhandler.obtainMessage(1);
                mhandler.sendMessage(msg);
            }
        }
    }

    private boolean isconn = false;

    /**
     * 进入主页所需的数据
     */
    public void init_getHomePageList() {
        // Without a network the carousel task is paused and nothing is sent, so no message 2 is
        // posted and init() does not run.
        if (!isconn) {
            T.showShort(activity, "网络连接不可用");
            timeTaks.timeCondition = false;
            return;
        }
        // Both callbacks close this dialog through DialogUtil.DialogDismiss.
        DialogUtil.createLoadingDialog(activity, "正在加载数据。。");
        try {
            JSONObject object = new JSONObject();
            object.put("platType", "2");
            object.put("orderType", "12");
            JSONObject object2 = new JSONObject();
            // object2 is put in before codeType is added; org.json keeps the reference, so the
            // later field still appears when object is serialized.
            object.put("requestObject", object2);
            object2.put("codeType", "app_banner");
            //签名
            String sing = GetSign.getSign(object2.toString());
            object.put("sign", sing);
            object.put("dateTime", GetSign.getTime());
            LiteHttpClient client = LiteHttpClient.getInstance(activity);
            Request request = new Request(URLUtil.HOME_URL).setMethod(HttpMethod.Post);
            request.addHeader("Content-Type", "application/json");
            // The whole JSON body is sent as a single parameter with an empty name.
            request.addParam("", object.toString());
            HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
            asyncExcutor.execute(client, request, new HttpResponseHandler() {
                @Override
                protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headerlines) {
                    String json = res.getString();
                    System.out.println("----首页返回报文---" + json);
                    DialogUtil.DialogDismiss();
                    // A null or empty reply leaves homepages untouched and posts nothing.
                    if (!"".equals(json) && json != null) {
                        try {
                            // The list is cleared first, so a JSONException midway keeps only the
                            // entries parsed before it and skips the carousel step.
                            homepages.clear();
                            JSONArray jsonArray = new JSONArray(json);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                homepage = JacksonUtil.toObject(jsonObject.toString(), Homepage.class);
                                homepages.add(homepage);
                            }
                            if (carouselPictureThread != null) {
                                // run() is called directly, so the 100 ms sleep and the post of
                                // message 2 happen on the callback's thread; init() itself runs on
                                // the main looper.
                                carouselPictureThread.run();
                            } else {
                                carouselPictureThread.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                protected void onFailure(Response res, HttpException e) {
                    DialogUtil.DialogDismiss();
                    T.showShort(activity, "接口请求失败");
                    // A failed request pauses the carousel task but still posts message 2, so
                    // init() builds the banner from whatever homepages held before.
                    timeTaks.timeCondition = false;
                    if (carouselPictureThread != null) {
                        carouselPictureThread.run();
                    } else {
                        carouselPictureThread.start();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 来个线程加载图片数据
     */
    private class CarouselPictureThread extends Thread {
        @Override
        public void run() {
            if (isrun) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = mhandler.obtainMessage(2);
                mhandler.sendMessage(msg);
            }
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // Only position 0 opens TestActivity; other positions do nothing.
            if (arg2 == 0) {
                Intent intent = new Intent();
                intent.setClass(activity, TestActivity.class);

                startActivity(intent);
            }
        }
    }

    /**
     * 切换图片的文字
     */
    public static void changeText(int number) {
        // Indexes homepages by the gallery position modulo the url count, e.g. position 4 with 3
        // urls shows entry 1's text. urls must be non-empty, as autoGalleryHandler checks before
        // calling.
        main_textview.setText(homepages.get(number % urls.size()).getStandByFlag1());

    }

    /***
     * @消息处理
     */
    private Handler mhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            int state = msg.what;
            switch (state) {
                case 2:
                    // A reply that arrives after the screen has gone has no activity to show in.
                    if (isAdded()) {
                        init();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    int gallerypisition = 0;

    @Override
    public void onDestroy() {
        // 没有轮播数据时init()未执行，pointLinear为空
        if (pointLinear != null) {
            pointLinear.removeAllViews();
        }
        // Cancel stops further scheduled runs; a run paused in wait is woken to finish, so the
        // timer's thread ends, and isExit ends the watcher thread.
        timeTaks.cancel();
        autoGallery.cancel();
        isExit = true;
        synchronized (timeTaks) {
            timeTaks.timeCondition = true;
            timeTaks.notifyAll();
        }
        // urls and imagesCache are static, so clearing them keeps the next instance from starting
        // with this one's entries.
        urls.clear();
        imagesCache.clear();
        super.onDestroy();
    }

    /**
     * Timer类，暂停定时器
     */
    class ImageTimerTask extends TimerTask {
        /**
         * Read under the task's lock. While it is false, each run waits until another thread sets
         * it true and calls notifyAll.
         */
        public volatile boolean timeCondition = true;

        public void run() {
            synchronized (this) {
                // The loop checks the flag again after each wake, so a notify without the flag
                // set, or an interrupt, leads back to waiting.
                while (!timeCondition) {
                    try {
                        Thread.sleep(100);
                        wait();
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                        System.out.println("------轮播异常-------------");
                    }
                }
            }
            try {
                System.out.println(images_ga.getSelectedItemPosition() + "images_ga.getSelectedItemPosition()");
                // The next position is the current selection plus one, e.g. selection 2 sends 3.
                // If init() has not run, images_ga is null and the catch below takes the
                // exception.
                gallerypisition = images_ga.getSelectedItemPosition() + 1;
                System.out.println(gallerypisition + "");
                Message msg = new Message();
                msg.arg1 = gallerypisition;
                msg.what = 1;
                // The selection change goes through autoGalleryHandler because this method runs on
                // the Timer's own thread.
                autoGalleryHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No looper is given, so the handler uses the looper of the thread that constructs the
     * fragment.
     */
    final Handler autoGalleryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    images_ga.setSelection(msg.arg1);
                    // changeText divides by urls.size(), so it is skipped while either list is
                    // empty.
                    if (homepages.size() != 0 && urls.size() != 0) {
                        changeText(msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    Bitmap image = null;


    View.OnClickListener ButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // left1 and right1 store one product type, and left2 and right2 store the other; each
            // then switches the host to tab 1.
            switch (v.getId()) {
                case R.id.home_img_left1:
                    ProductApplication.getIntence().setProductType("1206");
                    activity.setTabSelection(1);
                    break;
                case R.id.home_img_right1:
                    ProductApplication.getIntence().setProductType("1206");
                    activity.setTabSelection(1);
                    break;
                case R.id.home_img_right2:
                    ProductApplication.getIntence().setProductType("1205");
                    activity.setTabSelection(1);
                    break;
                case R.id.home_img_left2:
                    ProductApplication.getIntence().setProductType("1205");
                    activity.setTabSelection(1);
                    break;
            }
        }
    };
}
