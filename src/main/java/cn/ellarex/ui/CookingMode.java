/*
 * Shows a recipe's steps one per page in a vertical pager for hands-free cooking. It adds a
 * numbered step column, previous and next buttons, links to the materials and tips screens, and a
 * countdown timer. start() serializes the recipe to JSON in an Intent extra with a 1-based step
 * number; onCreate reads both, builds three popup windows, then doSearch parses the recipe and
 * either waits for an in-feed ad or builds the pages at once through updateView. The page-change
 * listener keeps setpNum, the highlighted number and the button visibility in step. The countdown
 * is a Runnable re-posted on timerHandler every second; when it reaches zero it plays the
 * notification sound and swaps the timer popup for the step popup.
 */
package cn.ellarex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.ecook.json.JSONObject;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.CstInformationLastLoadStrategy;
import cn.ellarex.adapter.VerticalPagerAdapter;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.NewRecipeDetailPo;
import cn.ellarex.bean.RecipeDetailsJSON;
import cn.ellarex.ui.adapter.NumericWheelAdapter;
import cn.ellarex.util.DisplayTool;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.util.ShowToast;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.view.RoundedImageView;
import cn.ellarex.view.VerticalViewPager;
import cn.ellarex.widget.OnWheelChangedListener;
import cn.ellarex.widget.OnWheelScrollListener;
import cn.ellarex.widget.WheelView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CookingMode extends EcookActivity {
    /**
     * 数据列表的区域
     */
    private VerticalViewPager mPager;
    private List<View> listViews; // Tab页面列表
    private LayoutInflater mInflater;// 动态布局映射
    /**
     * Zero-based index of the page on screen. The page-change listener updates it, and pre, next,
     * the number column, showTimePop and showBigImage read it.
     */
    private int setpNum;
    private TextView stepTextView;
    private LinearLayout textLayout;
    private ImageView closeLayout, next_image;
    /**
     * Raw recipe JSON from the intent, parsed in doSearch and passed unchanged to the materials
     * and tips screens.
     */
    private String recpice;
    /**
     * Parsed recipe, assigned in doSearch during onCreate; if it stays null the activity finishes
     * before any button can be used.
     */
    private RecipeDetailsJSON detailPo;
    private Handler handler;
    private ShowToast showToast;

    /**
     * True from showPop until cancel or the end of a countdown; the timer button uses it to choose
     * between the wheel picker and the running-timer popup.
     */
    private Boolean isTime = false;
    private boolean timeScrolled = false;//滚轮滑动中
    private RelativeLayout preBtn, nextBtn;
    private LinearLayout time_btn, usedBtn, tipsBtn;
    /**
     * Last values read from the hour and minute wheels; the start button turns them into
     * secondsTimes.
     */
    private int houreInt = 0, minuInt = 0;
    /**
     * Page index shown first, and the only page whose container gets the ad.
     */
    private int startStep;
    private View contentView, timeView, stepPopView;
    //点开暂停弹出的弹窗
    private ImageView continueImage, cancel;
    private TextView recipeName, determine;
    private TextView tv_continue, time, start_timer;
    private static final String EXTRA_RECIPE = "recpice";
    private static final String EXTRA_NUM_ID = "numid";
    private CstInformationLastLoadStrategy<AdMultiItem<Object>> informationAdLoader;
    private final List<AdMultiItem<Object>> adMultiItemList = new ArrayList<>();
    /**
     * popupWindow shows the running countdown, timepopupWindow holds the hour and minute wheels,
     * and steppopupWindow shows the step text when the time is up.
     */
    public PopupWindow popupWindow, timepopupWindow, steppopupWindow;

    /**
     * 开始制作
     *
     * @param context 环境
     * @param recipe
     */
    public static void start(Context context, NewRecipeDetailPo recipe, int args) {
        // A null context or recipe does nothing, and any exception while serializing or starting
        // the activity is printed and swallowed, so the caller gets no error.
        if (context != null && recipe != null) {
            Intent intent = null;
            try {
                intent = new Intent(context, CookingMode.class);
                intent.putExtra(EXTRA_RECIPE, new JSONObject(recipe).toString());
                // Sent as a string and parsed back in onCreate as a 1-based step number.
                intent.putExtra(EXTRA_NUM_ID, String.valueOf(args));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False while paused; a tick that sees false does not re-post itself, so the chain stops until
     * resume posts a new one.
     */
    private Boolean isTiming = true;//计时器是否在进行状态

    private DisplayTool displayTool = new DisplayTool();
    private long secondsTimes = 0;
    Handler timerHandler = new Handler();
    /**
     * Each tick subtracts one second, never below zero, writes the remaining time to the popup and
     * re-posts itself after 1000 ms while time remains and the timer is not paused. For example,
     * 65 seconds becomes 64 on the first tick and shows "0:1:4".
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (secondsTimes > 0) {
                //计时减一
                secondsTimes--;
            }
            formatLongToTimeStr(secondsTimes);
            //如果倒记时秒值不为0 等待1秒继续运行
            if (secondsTimes > 0 && isTiming) {
                //每秒运行一次
                timerHandler.postDelayed(this, 1000);
            }
            // The isTime check means a queued tick that runs after cancel, which zeroes
            // secondsTimes and clears isTime, only shows "0:0:0" and plays nothing.
            if (secondsTimes == 0 && isTiming) {
                if (isTime) {
                    isTime = false;
                    // 获取到默认通知铃音的 Uri
                    Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // 初始化MediaPlayer，并设置数据源
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(CookingMode.this, defaultRingtoneUri);
                        // 准备并开始播放
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // The player is released when playback completes, or in the catch if setup
                        // fails.
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                    } finally {
                        // The finally block dismisses the running-timer popup and shows the step
                        // popup whether or not the sound could play.
                        popupWindow.dismiss();
                        showStepPop();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_cook_mode);
        handler = new Handler();

        showToast = new ShowToast(this);
        contentView = LayoutInflater.from(this).inflate(R.layout.clock_popwindow, null);
        //点击退出时间弹窗
        timeView = LayoutInflater.from(this).inflate(R.layout.timer_popwindow, null);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timepopupWindow.dismiss();
            }
        });
        //步骤弹窗
        stepPopView = LayoutInflater.from(this).inflate(R.layout.step_popwindow, null);
        //步骤弹窗点击事件
        initStepPopupWindow();
        // Tapping the step popup's background closes it; initStepPopupWindow has already created
        // steppopupWindow from the stepPopView inflated above.
        stepPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steppopupWindow.dismiss();
            }
        });
        // A missing or empty extra starts at the first page.
        String s = getIntent().getStringExtra(EXTRA_NUM_ID);
        if (s != null && s.length() > 0) {
            try {
                setpNum = Integer.parseInt(s);
                // The extra holds a 1-based step number, while pages and the step list are
                // 0-based. For example, "3" becomes index 2. startStep keeps that start index after
                // setpNum moves with paging. If parsing fails, both stay at 0.
                setpNum--;
                startStep = setpNum;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setpNum = 0;
        }
        next_image = findViewById(R.id.next_image);
        // Same key as EXTRA_RECIPE, written as a literal.
        recpice = getIntent().getStringExtra("recpice");
        listViews = new ArrayList<View>();
        // 加载Viewpager
        mPager = findViewById(R.id.vPager);
        mInflater = getLayoutInflater();

        textLayout = findViewById(R.id.textLayout);
        closeLayout = findViewById(R.id.finish);
        closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TrackHelper.track(getApplicationContext(), "page_cook_left_close_click");
                finish();
            }
        });

        time_btn = findViewById(R.id.time_btn);
        time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getApplicationContext(), "page_cook_left_timer_click");
                // With no countdown started, the wheel picker opens; otherwise the running-timer
                // popup reopens with its current time.
                if (!isTime) {
                    showTimePop();
                } else {
                    showPop();
                }

            }
        });
        preBtn = findViewById(R.id.pre_btn);
        preBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pre();
            }
        });
        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                next();
            }
        });
        usedBtn = findViewById(R.id.used_btn);
        usedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getApplicationContext(), "page_cook_left_metiral_click");
                MaterialMode.start(CookingMode.this, recpice);
            }
        });
        tipsBtn = findViewById(R.id.tips_btn);
        tipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getApplicationContext(), "page_cook_bottom_tips_click");

                // detailPo is set by doSearch in onCreate before any tap; an empty tip list shows
                // a toast instead of opening the tips screen.
                if (detailPo.getTipList().size() > 0) {
                    Intent intent = new Intent(CookingMode.this, TipsModeActivity.class);
                    intent.putExtra("recpice", recpice);
                    startActivity(intent);
                } else {
                    showToast.showToast("该菜谱没有小贴士");
                }

            }
        });
        //点击暂停时屏幕上面显示的弹窗
        initPopupWindow();
        //点开时间弹窗
        initTimePopupWindow();
        // Runs last so that all popups and their views exist before the pages are built; if the
        // recipe cannot be parsed it shows a toast and finishes.
        doSearch();
    }

    @Override
    protected void onDestroy() {
        // Destroys the ad loader and drops every pending post on both handlers, so neither a page
        // rebuild nor a countdown tick runs after the activity is gone.
        super.onDestroy();
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showPop() {
        isTime = true;//true表示已运行计时器功能
        popupWindow.showAtLocation((View) findViewById(R.id.textView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showStepPop() {//计时结束
        // The countdown can end after the user has left, and a popup cannot be shown on a
        // finishing activity, so it is skipped then.
        if (!isFinishing()) {
            steppopupWindow.showAtLocation((View) findViewById(R.id.textView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void showTimePop() {//初始
        // Resets the pause state and label so each new countdown starts running. It also writes
        // the current step into the step popup ahead of time, so the end-of-timer popup shows the
        // step that was on screen when the timer was set; for setpNum 2 the text is "3." followed
        // by that step's details.
        isTiming = true;//表示继续计时
        tv_continue.setText("暂停计时");
        continueImage.setImageResource(R.drawable.button_pausetimer);
        int step = setpNum;
        if (step < detailPo.getStepList().size()) {
            stepTextView.setText((step + 1) + "." + detailPo.getStepList().get(step).getDetails());
        }
        timepopupWindow.showAtLocation((View) findViewById(R.id.textView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initTimePopupWindow() {

        final WheelView hours = timeView.findViewById(R.id.hour);
        hours.setAdapter(new NumericWheelAdapter(0, 23));
        hours.setLabel("小时");
        final WheelView mins = timeView.findViewById(R.id.mins);
        // Minutes are shown with two digits and wrap from 59 back to 0; hours run from 0 to 23.
        mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        mins.setLabel("分钟");
        mins.setCyclic(true);
        start_timer = timeView.findViewById(R.id.start_timer);
        start_timer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                timepopupWindow.dismiss();
                //倒记时的秒数
                secondsTimes = houreInt * 60 * 60 + minuInt * 60;
                // Removing any queued tick before posting keeps a restart from running two chains;
                // the first tick comes one second later.
                timerHandler.removeCallbacks(runnable);
                timerHandler.postDelayed(runnable, 1000);
                showPop();
            }
        });
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // While a wheel is being dragged, changes are ignored and the values are read once
                // scrolling finishes; changes made without a drag are read at once.
                if (!timeScrolled) {
                    houreInt = hours.getCurrentItem();
                    minuInt = mins.getCurrentItem();
                }
            }
        };
        hours.addChangingListener(listener);
        mins.addChangingListener(listener);

        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                timeScrolled = true;
            }

            public void onScrollingFinished(WheelView wheel) {
                timeScrolled = false;

                houreInt = hours.getCurrentItem();
                minuInt = mins.getCurrentItem();

            }
        };
        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);

        // Full-screen and focusable, with a translucent background; the same setup is used for the
        // other two popups.
        timepopupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        timepopupWindow.setTouchable(true);
        timepopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                // Returning false leaves every touch to the popup's normal handling; the
                // interceptor only logs.
                return false;
            }
        });
        timepopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.translucence_white));
    }

    private void initPopupWindow() {
        time = contentView.findViewById(R.id.time_tv);
        continueImage = contentView.findViewById(R.id.time_continu);
        tv_continue = contentView.findViewById(R.id.tv_continue);
        cancel = contentView.findViewById(R.id.cancel);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        continueImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only clears the flag: a tick already queued still runs once, subtracts a
                // second and then stops re-posting.
                if (isTiming) {//true表示正在计时
                    tv_continue.setText("继续计时");
                    continueImage.setImageResource(R.drawable.button_continuetimer);
                    isTiming = false;
                } else {
                    isTiming = true;
                    // Resuming drops a tick still queued from before the pause and posts a new
                    // one, so only one chain runs.
                    timerHandler.removeCallbacks(runnable);
                    timerHandler.postDelayed(runnable, 1000);
                    tv_continue.setText("暂停计时");
                    continueImage.setImageResource(R.drawable.button_pausetimer);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears isTime so the timer button opens the picker again, and zeroes the time so
                // any queued tick neither re-posts nor plays a sound.
                isTime = false;
                secondsTimes = 0;
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.translucence_white));
    }

    private void initStepPopupWindow() {
        recipeName = stepPopView.findViewById(R.id.name);
        // The OK button and a tap on the background both close the step popup.
        determine = stepPopView.findViewById(R.id.ok);
        stepTextView = stepPopView.findViewById(R.id.step);
        steppopupWindow = new PopupWindow(stepPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steppopupWindow.dismiss();
            }
        });
        steppopupWindow.setTouchable(true);
        steppopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
            }
        });
        steppopupWindow.setTouchable(true);
        steppopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.translucence_white));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for the analytics library starts here and ends in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    // 解析菜谱数据并加载广告
    private void doSearch() {
        // The recipe JSON may come in either of two shapes: the newer detail format is tried first
        // and converted, otherwise the older detail JSON is parsed directly.
        NewRecipeDetailPo detailspo = JsonToObject.jsonToNewRecipeDetailPo(recpice);
        if (detailspo != null) {
            detailPo = JsonToObject.oldRecipeToRecipeDetails(detailspo);
        } else {
            detailPo = JsonToObject.jsonToRecipeDetailJSON(recpice);
        }
        if (detailPo != null) {
            initInformationAdLoad();
            //获取信息流广告
            if (informationAdLoader != null && ADSuyiADManager.isShowAd()) {
                adMultiItemList.clear();
                informationAdLoader.resetConfig();
                informationAdLoader.loadAd(adMultiItemList);
            } else {
                updateView(null);
            }
        } else {
            showToast("网络链接有误");
            finish();
        }
    }

    private void updateView(final AdMultiItem<Object> data) {
        // handler was created on the main thread in onCreate, so the rebuild runs there whichever
        // thread calls updateView; any exception is printed so a bad step does not crash the
        // screen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //设置文字列表
                    setTextNum();
                    //设置图片列表
                    setSetpView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置数字区域列表
     */
    private void setTextNum() {
        // The whole column is rebuilt on every page change: the current step's number is bold and
        // white, the others grey.
        textLayout.removeAllViews();
        List<RecipeDetailsJSON.RecipeStepListBean> list = detailPo
                .getStepList();
        int count = list.size();
        recipeName.setText(detailPo.getName());

        for (int i = 0; i < count; i++) {
            TextView text = new TextView(this);
            String s = (i + 1) + "";
            if (i != setpNum) {
                text.setText(s);
                text.setTextSize(25);
                text.setTextColor(getResources().getColor(R.color.aaaaaa));
            } else {
                text.setTextSize(25);
                text.setTextColor(getResources().getColor(R.color.white));
                SpannableString ss = new SpannableString(s);
                ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        ss.length(), 0);
                text.setText(ss);
            }
            text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrackHelper.track(getApplicationContext(), "page_cook_left_num_click");
                    String s = ((TextView) view).getText().toString();
                    // The label is the 1-based step number, so tapping "4" moves the pager to page
                    // 3.
                    int pos = Integer.valueOf(s);
                    mPager.setCurrentItem(pos - 1);
                }
            });
            textLayout.addView(text);
        }
    }

    /**
     * 设置制作步骤
     */
    private void setSetpView(AdMultiItem<Object> adMultiItem) {
        // Builds one page per step and appends it to listViews, then attaches a new adapter and
        // jumps to startStep.
        List<RecipeDetailsJSON.RecipeStepListBean> list = detailPo
                .getStepList();
        for (int i = 0; i < list.size(); i++) {
            RecipeDetailsJSON.RecipeStepListBean setpPo = list.get(i);
            View cooking_item = mInflater.inflate(R.layout.cooking_item, null);
            TextView stepView = cooking_item
                    .findViewById(R.id.stepView);
            FrameLayout flContainer = cooking_item.findViewById(R.id.flContainer);

            stepView.setText(setpPo.getDetails());

            RoundedImageView image = cooking_item
                    .findViewById(R.id.stepImage);
            image.setCornerRadius(10);
            image.setBorderWidth(0f);
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showBigImage();

                }
            });


            if (setpPo.getImageid() != null && setpPo.getImageid().length() > 0) {
                image.setVisibility(View.VISIBLE);
                ImageUtil.setImageByUrl(setpPo.getImageid(), image);
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                // The image is the screen width minus 100 dp, with height in a 518:382 ratio; a
                // 980 px width gives 980 * 382 / 518 = 722 px after integer division.
                int w = displayTool.getwScreen() - displayTool.dip2px(100);
                int h = w * 382 / 518;
                lp.height = h;
                lp.width = w;
            } else {
                // The image view is cleared and hidden only when it already holds a drawable.
                Drawable d = image.getDrawable();
                if (d != null) {
                    image.setImageDrawable(null);
                    image.setVisibility(View.GONE);
                }
            }
            // Only the starting page renders the ad; every other page's container is emptied.
            if (startStep == i && adMultiItem != null) {
                adMultiItem.renderAdView(flContainer);
            } else {
                flContainer.removeAllViews();
            }
            listViews.add(cooking_item);
        }
        mPager.setAdapter(new MyPagerAdapter(listViews));

        // The listener is attached after the jump, so the jump to startStep fires no
        // onPageSelected and no tracking event.
        mPager.setCurrentItem(startStep, false);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Opens the current step's image id in ViewPhoto; an out-of-range step index throws, and the
     * exception is printed and ignored.
     */
    private void showBigImage() {
        try {
            RecipeDetailsJSON.RecipeStepListBean setpPo = detailPo
                    .getStepList().get(setpNum);
            Intent intent = new Intent(CookingMode.this,
                    ViewPhoto.class);
            intent.putExtra("_id", setpPo.getImageid());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pre() {
        // setpNum is not changed here; it follows from onPageSelected once the pager moves.
        mPager.setCurrentItem(setpNum - 1);
    }

    private void next() {
        mPager.setCurrentItem(setpNum + 1);
    }

    /**
     * Splits seconds into hours, minutes and seconds without zero padding, and also writes the
     * result to the running-timer label. For example, 3725 gives 62 minutes and 5 seconds, then 1
     * hour and 2 minutes: "1:2:5".
     */
    public String formatLongToTimeStr(Long l) {
        // The narrowing cast holds for any countdown the wheels allow, at most 23 * 3600 + 59 * 60
        // = 86340 seconds.
        int total = (int) l.longValue();
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = total;
        if (second >= 60) {
            //分钟
            minute = second / 60;

            //秒
            second = second % 60;
        }
        if (minute >= 60) {
            //小时
            hour = minute / 60;

            //分
            minute = minute % 60;
        }
        String strtime = "" + hour + ":" + minute + ":" + second + "";

        time.setText(strtime);
        return strtime;
    }

    /**
     * 步骤适配器
     */
    private class MyPagerAdapter extends VerticalPagerAdapter {
        /**
         * Pages are built up front: instantiateItem adds the stored view and returns it as its own
         * key, isViewFromObject compares by identity, and destroyItem removes the view again.
         */
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((VerticalViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((VerticalViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so nothing is restored.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    /**
     * VerticalViewPager页面改变事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Records the new page, rebuilds the number column, hides the previous button on the
            // first page, and on the last page hides the next arrow and removes the next button's
            // background.
            TrackHelper.track(getApplicationContext(), "page_cook_slide_pic");
            setpNum = position;
            try {
                setTextNum();

            } catch (Exception e) {
            }
            if (setpNum == 0) {
                next_image.setVisibility(View.VISIBLE);
                preBtn.setVisibility(View.GONE);
            } else {
                preBtn.setVisibility(View.VISIBLE);
            }
            if (setpNum == detailPo.getStepList().size() - 1) {
                nextBtn.setBackgroundResource(0);
                next_image.setVisibility(View.GONE);
            } else {
                next_image.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * The anonymous AdMultiItem subclass supplies the item class to the builder. The callback
     * keeps the ad item it is given and passes it to updateView when the loader asks for the page
     * to render; the item is null if no ad was inserted.
     */
    private void initInformationAdLoad() {
        //信息流广告加载器
        informationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Object>>(this, new AdMultiItem<Object>() {
        }.getClass())
                .setAdIndex(ADSuyiADManager.NATIVE_POSID_COOKING_MODE_INDEX)
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Object>>() {
                    private AdMultiItem<Object> adMultiItem;

                    @Override
                    public void onAdManualInsert(AdMultiItem<Object> insertAdMultiItem) {
                        adMultiItem = insertAdMultiItem;
                    }

                    @Override
                    public void onRenderUI() {
                        updateView(adMultiItem);
                    }

                    @Override
                    public void onAdClick(int adType) {
                    }

                    @Override
                    public void onAdClose(int posId) {
                    }
                })
                .build();
    }

}
