/*
 * Shows one vehicle listing and the actions a visitor can take on it. init reads the id, title and
 * image url from the launching Intent and starts the detail request through the presenter.
 * showDetail then fills the banner, parameter grid, description, photo list and collect state, and
 * chains the related-listings request whose rows arrive in showSearchResult. Each button either
 * opens a dialog that posts through submitPriceRequest or showConsultDialog, or opens
 * LoginActivity with a request code that onActivityResult uses to resume the same action. init
 * relies on the views and token assigned in initView, so initView has to run first.
 */
package com.dalnetra.cheku.ui.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maning.imagebrowserlibrary.MNImageBrowserActivity;
import com.stx.xhb.androidx.XBanner;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseVPActivity;
import com.dalnetra.cheku.base.mvp.BaseVPresenter;
import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.ArchivesBean;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.DetailBean;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.model.BrowserModel;
import com.dalnetra.cheku.model.CollectModel;
import com.dalnetra.cheku.model.DetailModel;
import com.dalnetra.cheku.model.LowPriceModel;
import com.dalnetra.cheku.model.QualityCarModel;
import com.dalnetra.cheku.ui.LoginActivity;
import com.dalnetra.cheku.widget.GlideImageEngine;
import com.dalnetra.cheku.widget.ToolView;

import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import app.util.ApiHelper;
import app.util.CommonUtils;
import app.adapter.ArchiveAdapter;
import app.adapter.DetailPhotoAdapter;
import app.adapter.SearchAdapter;
import app.callback.ItemClickListener;
import app.dialog.InputDialog;
import app.dialog.OptionsDialog;
import app.dialog.BuyPhoneDialog;
import app.prefs.ConsultTimer;
import app.prefs.MessageHandler;
import app.prefs.PrefsManager;
import app.ui.callback.detail.ActionDoneObserver;
import app.ui.callback.detail.DetailBitmapLoader;
import app.ui.callback.detail.DetailBitmapObserver;
import app.ui.callback.detail.DetailObserver;
import app.ui.callback.detail.DetailPresenter;
import app.ui.callback.detail.DetailView;
import app.ui.callback.detail.ActionResultObserver;
import app.ui.callback.detail.ShareDialogListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DetailActivity extends BaseVPActivity implements DetailView, View.OnClickListener {
    /**
     * Started in initView to run refreshTask at once and then every 10000 ms, and cancelled in
     * onDestroy; a java.util.Timer cannot take new tasks once cancelled.
     */
    public Timer timer = new Timer();
    /**
     * Assigned in initView and assigned again from the same view id in showDetail before the
     * banner data is set.
     */
    public XBanner banner;
    public TextView titleText;
    public TextView carIdText;
    public TextView priceText;
    public TextView descriptionText;
    public RecyclerView paramGrid;
    public RecyclerView picList;
    public TextView hideButton;
    public TextView callButton;
    public LinearLayout collectLayout;
    public TextView collectText;
    public ImageView collectIcon;
    public TextView negotiateButton;
    public TextView priceDropButton;
    public TextView downPaymentButton;
    public TextView appointmentButton;
    public TextView freeConsultButton;
    public LinearLayout infoLayout;
    /**
     * Shared by the bargain, price-drop and down-payment flows; every click or resumed login
     * builds a new InputDialog and overwrites this reference.
     */
    public InputDialog bargainDialog;
    /**
     * Created in initView and used only by the collect and browse-record requests; the detail,
     * related-listings and price requests use the presenter's own disposables instead.
     */
    public CompositeDisposable disposables;
    /**
     * Built in startTitleAnimation; its end listener restarts it a fixed number of times, and
     * onDestroy cancels it.
     */
    public AnimatorSet titleAnimatorSet;
    /**
     * Stays null until showDetail runs; toggleCollect and finishWithResult test it so that nothing
     * depends on a listing that has not loaded.
     */
    public DetailBean detail;
    /**
     * Rebuilt by showDetail from the branch that matches the model id; when no branch matches it
     * keeps its previous value, which is null on the first load.
     */
    public List<ArchivesBean> archives;
    /**
     * One list backs the banner, the full-screen browser urls and the photo adapter, so all three
     * show the same pictures in the same order.
     */
    public List<DetailBean.PicsBean> pics;
    public TimerTask refreshTask;
    public ArchiveAdapter paramAdapter;
    public RecyclerView searchList;
    public SearchAdapter searchAdapter;
    /**
     * SearchAdapter holds this same list, so showSearchResult appends to it and calls
     * notifyDataSetChanged instead of handing a new list to the adapter; repeated results
     * accumulate.
     */
    public List<SearchBean.DatasBean> searchResults = new ArrayList<>();
    /**
     * Created in onResume; onPause and onDestroy cancel its timer, so every resume starts a new
     * one.
     */
    public ConsultTimer countDownHelper;
    /**
     * onResume builds a ConsultTimer only while this is false.
     */
    public boolean timerCreated;
    /**
     * Receives the what = 1 message that refreshTask posts from the Timer thread, so the periodic
     * work runs on the handler's thread rather than the Timer's.
     */
    public MessageHandler handler = new MessageHandler(this);
    public ToolView toolView;
    /**
     * Set by the dialog listeners in onClick: 1 for bargain, 2 for price drop, 3 for down payment.
     */
    public int actionType;
    public DetailPhotoAdapter picAdapter;
    public String carId;
    public String title;
    /**
     * Read from the "token" preference in initView and read again after each login result; an
     * empty value sends the collect and price actions to LoginActivity.
     */
    public String token;
    public String imageUrl;
    /**
     * Recycled and cleared in onDestroy so the pixel memory is released with the screen.
     */
    public Bitmap cachedBitmap;
    /**
     * Built on the first share tap and then reused, keeping its ShareDialogListener.
     */
    public OptionsDialog shareDialog;
    public IWXAPI wxApi;
    public String wechatAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Read from the "typetitle" extra with 0 as default and returned unchanged in the result that
     * finishWithResult sets.
     */
    public int typeTitle;
    /**
     * Built on first use by showConsultDialog and kept for the life of the activity.
     */
    public BuyPhoneDialog phoneDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * The casts to DetailPresenter in init, showDetail and submitPriceRequest depend on this
     * method returning that type.
     */
    @Override
    public BaseVPresenter getPresenter() {
        return new DetailPresenter();
    }

    /**
     * The activity itself is the view, so showDetail, showSearchResult and onActionDone are
     * implemented here.
     */
    @Override
    public BaseView getView() {
        return this;
    }

    /**
     * Reuses one BuyPhoneDialog for every consult entry point. It prefills the stored "u_phone"
     * value and tags the dialog with the channel label passed in and the current car id. The
     * fields are set after show(), so each call overwrites the channel of the previous one.
     */
    public final void showConsultDialog(String channel) {
        if (phoneDialog == null) {
            phoneDialog = new BuyPhoneDialog(this);
        }
        phoneDialog.show();
        // When no phone has been stored, the empty-string default is passed to the dialog.
        SharedPreferences preferences = PrefsManager.getInstance().prefs;
        String phone = preferences.getString("u_phone", "");
        phoneDialog.setPhone(phone);
        phoneDialog.channelCode = channel;
        phoneDialog.channelExtra = carId;
    }

    /**
     * Sets result code 3 with "typetitle" and "equipmentid" only after the detail has loaded;
     * before that the activity finishes with whatever result was already set, which by default is
     * RESULT_CANCELED.
     */
    public void finishWithResult() {
        if (detail != null) {
            Intent intent = new Intent();
            intent.putExtra("typetitle", typeTitle);
            intent.putExtra("equipmentid", carId);
            setResult(3, intent);
        }
        finish();
    }

    @Override
    public void init() {
        // Either extra may be absent; title is then null and goes to the toolbar and title text as
        // it is.
        carId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        toolView.setTitle(title);

        titleText.setText(title);
        carIdText.setText(ApiHelper.createBuilder("车源编号 ").append(carId).toString());
        // The OptionsDialog is built on the first share tap and kept in shareDialog, so later taps
        // only show it again.
        toolView.setOnShareListener(() -> {
            CommonUtils.onEvent("detail_share");
            if (shareDialog == null) {
                shareDialog = new OptionsDialog(this);
                shareDialog.listener = new ShareDialogListener(this);
            }
            shareDialog.show();
        });
        // No reference to the model is kept; the presenter's disposables and DetailObserver are
        // what tie the detail request to this screen.
        DetailPresenter detailPresenter = (DetailPresenter) presenter;
        new DetailModel(detailPresenter.disposables, new DetailObserver(detailPresenter), carId, token);
        String imgUrl = getIntent().getStringExtra("imgUrl");
        imageUrl = imgUrl;
        // TextUtils.isEmpty is true for both null and "", so without an "imgUrl" extra no bitmap
        // is loaded; otherwise the loader runs on the io scheduler and DetailBitmapObserver
        // receives the result on the main thread.
        if (!TextUtils.isEmpty(imgUrl)) {
            Observable.create(new DetailBitmapLoader(this, imgUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DetailBitmapObserver(this));
        }
    }

    /**
     * Shows the "submitted" toast once a price request sent through submitPriceRequest completes.
     */
    @Override
    public void onActionDone() {
        CommonUtils.showToast("提交成功");
    }

    @Override
    public void initView() {
        toolView = findViewById(R.id.tool_view);
        banner = findViewById(R.id.detail_banner);

        titleText = findViewById(R.id.title_text);
        carIdText = findViewById(R.id.car_id_text);
        priceText = findViewById(R.id.price_text);
        descriptionText = findViewById(R.id.description_text);
        paramGrid = findViewById(R.id.param_grid);
        picList = findViewById(R.id.pic_list);
        hideButton = findViewById(R.id.hide_button);
        callButton = findViewById(R.id.call_button);
        infoLayout = findViewById(R.id.info_layout);
        collectLayout = findViewById(R.id.collect_layout);
        collectText = findViewById(R.id.collect_text);
        collectIcon = findViewById(R.id.collect_icon);
        negotiateButton = findViewById(R.id.negotiate_button);
        priceDropButton = findViewById(R.id.price_drop_button);
        downPaymentButton = findViewById(R.id.down_payment_button);
        searchList = findViewById(R.id.search_list);
        // Read here rather than in init, and returned later by finishWithResult.
        typeTitle = getIntent().getIntExtra("typetitle", 0);

        // Nested scrolling is turned off so the photo list scrolls together with its parent
        // instead of on its own.
        picList.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchList.setLayoutManager(linearLayoutManager);
        // The adapter gets the searchResults list itself, and showSearchResult later fills that
        // list.
        searchAdapter = new SearchAdapter(searchResults, this);
        searchList.setAdapter(searchAdapter);

        // Must be created before any collect or browse-record request, since both are handed this
        // container.
        disposables = new CompositeDisposable();
        infoLayout.setOnClickListener(this);
        callButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        negotiateButton.setOnClickListener(this);
        priceDropButton.setOnClickListener(this);
        downPaymentButton.setOnClickListener(this);

        // The two bouncing buttons are looked up here because startTitleAnimation below reads
        // their translationY; calling it before these lines would fail.
        appointmentButton = findViewById(R.id.appointment_button);
        freeConsultButton = findViewById(R.id.free_consult_button);
        appointmentButton.setOnClickListener(this);
        freeConsultButton.setOnClickListener(this);
        // The empty default means "not logged in" for every TextUtils.isEmpty(token) test in
        // onClick and showDetail.
        token = PrefsManager.getInstance().prefs.getString("token", "");
        CommonUtils.setIconFont(this, callButton);

        startTitleAnimation();

        // A new Message is created on every run, because a Message that has been sent cannot be
        // sent again.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // Delay 0 and period 10000 ms: the first message is posted at once, then every 10 seconds
        // until onDestroy cancels the timer.
        timer.schedule(refreshTask, 0, 10000);
    }

    /**
     * Bounces the appointment and free-consult buttons: each animator moves from its current
     * translationY up 70 pixels and back. The set's setDuration(600) applies to both children. The
     * child delays of 150 ms and 300 ms make the free-consult button move 150 ms after the
     * appointment button. animationCount is reset first, so a second call starts a full new run.
     */
    public void startTitleAnimation() {
        animationCount = 0;
        float appointmentY = appointmentButton.getTranslationY();
        ObjectAnimator appointmentAnimator = ObjectAnimator.ofFloat(appointmentButton, "translationY", appointmentY, -70, appointmentY);
        appointmentAnimator.setDuration(600);
        appointmentAnimator.setStartDelay(150);

        float freeConsultY = freeConsultButton.getTranslationY();
        ObjectAnimator freeConsultAnimator = ObjectAnimator.ofFloat(freeConsultButton, "translationY", freeConsultY, -70, freeConsultY);
        freeConsultAnimator.setStartDelay(300);
        freeConsultAnimator.setDuration(600);

        titleAnimatorSet = new AnimatorSet();
        titleAnimatorSet.setDuration(600);
        titleAnimatorSet.setStartDelay(150);
        titleAnimatorSet.playTogether(appointmentAnimator, freeConsultAnimator);
        titleAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The count starts at 0 and the set restarts while it is at most 2. Ends at counts
                // 0, 1 and 2 restart it, and the end at count 3 stops it, so the bounce plays four
                // times in all.
                if (animationCount <= 2) {
                    animationCount++;
                    titleAnimatorSet.start();
                } else {
                    titleAnimatorSet.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        titleAnimatorSet.start();
    }

    /**
     * Shared by startTitleAnimation and its end listener, which counts the restarts here.
     */
    public int animationCount = 0;

    /**
     * Flips the collect state on the server. It sends "1" when the listing is currently not
     * collected (status 0) and "0" otherwise. The local status and the icon are only flipped after
     * a successful response. Callers disable collectLayout before calling. Here it is re-enabled
     * on every response and on a failed request.
     */
    public void toggleCollect() {
        // Nothing is sent before the detail has loaded, because the target state comes from
        // detail.getCollectStatus().
        if (detail == null) {
            return;
        }
        new CollectModel(disposables, new BaseObserver() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof BaseBean) {
                    BaseBean baseBean = (BaseBean) t;
                    // Re-enabled before the success check, so the layout is usable again after a
                    // refused request as well.
                    collectLayout.setEnabled(true);
                    if (baseBean.isSuccess()) {
                        if (detail.getCollectStatus() == 0) {
                            detail.setCollectStatus(1);
                            collectIcon.setBackgroundResource(R.drawable.ic_collect_yes);
                            // A successful collect also files a "收藏" price request with the stored
                            // phone, so collecting doubles as a lead submission; un-collecting
                            // sends none.
                            DetailActivity.submitPriceRequest(DetailActivity.this, PrefsManager.getInstance().prefs.getString("u_phone", ""), "收藏");
                            collectText.setText("已收藏");
                        } else {
                            detail.setCollectStatus(0);
                            collectIcon.setBackgroundResource(R.drawable.ic_collect_no);
                            collectText.setText("收藏");
                        }
                    } else if (baseBean.getCode() == 401) {
                        CommonUtils.showToast(baseBean.getMsg());
                        Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 3);
                    } else {
                        CommonUtils.showToast(baseBean.getMsg());
                    }
                }
            }

            @Override
            public void _onError(Throwable e, int code, String msg) {
                // A failed request leaves the status and icon unchanged and only makes the layout
                // tappable again.
                collectLayout.setEnabled(true);
            }
        }, token, detail.getCollectStatus() == 0 ? "1" : "0", carId);
    }

    /**
     * Request codes: 1 appointment, 3 collect, 4 bargain, 5 price drop, 6 down payment, 7 free
     * consult. Each resumes only when the login returned result code 2. The nested condition sends
     * exactly requestCode == 3 && resultCode == 2 to the final else branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == 2) {
            showConsultDialog("预约看车");
        } else if (requestCode != 3 || resultCode != 2) {
            if (requestCode == 4 && resultCode == 2) {
                // Login has just stored a new token, so it is read again before later requests use
                // it.
                token = PrefsManager.getInstance().prefs.getString("token", "");
                bargainDialog = new InputDialog(this);
                bargainDialog.show();
                // Unlike the onClick path, these resumed listeners leave actionType unchanged.
                bargainDialog.listener = new InputDialog.Listener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onConfirmText(String phone) {
                        DetailActivity.submitPriceRequest(DetailActivity.this, phone, "砍价");
                    }
                };
                bargainDialog.setContent("我们将帮您与卖家协商砍价，稍后将有专人与您联系", true);
            } else if (requestCode == 5 && resultCode == 2) {
                token = PrefsManager.getInstance().prefs.getString("token", "");
                bargainDialog = new InputDialog(this);
                bargainDialog.show();
                bargainDialog.listener = new InputDialog.Listener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onConfirmText(String phone) {
                        DetailActivity.submitPriceRequest(DetailActivity.this, phone, "降价");
                    }
                };
                bargainDialog.setContent("如果该车源降价超过1000元，车库放心车将优先来电通知您", true);
            } else if (requestCode == 6 && resultCode == 2) {
                token = PrefsManager.getInstance().prefs.getString("token", "");
                bargainDialog = new InputDialog(this);
                bargainDialog.show();
                bargainDialog.listener = new InputDialog.Listener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onConfirmText(String phone) {
                        DetailActivity.submitPriceRequest(DetailActivity.this, phone, "首付");
                    }
                };
                bargainDialog.setContent("稍后我们将由专人给与您联系，提供最优分期方案", true);
            } else if (requestCode == 7 && resultCode == 2) {
                showConsultDialog("免费咨询");
            }
        } else {
            // Repeats the collect tap after login: the layout is disabled the same way onClick
            // does it, and toggleCollect re-enables it when the response or error arrives.
            token = PrefsManager.getInstance().prefs.getString("token", "");
            collectLayout.setEnabled(false);
            toggleCollect();
        }
    }

    /**
     * Going through finishWithResult puts the listing id and typetitle into the result before the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The three dialog actions (down payment, negotiate, price drop) are guarded by
        // CommonUtils.isIntervalPassed(2000). A check on a non-empty token decides between the dialog
        // and login. Appointment and free consult check the "isLogin" flag instead of the token.
        switch (view.getId()) {
            // The appointment and free-consult buttons read the stored "isLogin" flag, so a
            // non-empty token alone does not skip the login screen for them.
            case R.id.appointment_button:
                if (PrefsManager.getInstance().prefs.getBoolean("isLogin", false)) {
                    showConsultDialog("预约看车");
                    break;
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                }
            case R.id.call_button:
                // Reports a "main_call" event with the page label before opening the consult
                // dialog, which asks for a phone number and places no call.
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "卖车");
                CommonUtils.reportEvent("main_call", map);
                showConsultDialog("打电话");
                break;
            case R.id.collect_layout:
                // The layout stays disabled until toggleCollect's callbacks re-enable it, which
                // keeps a second tap from sending a second toggle.
                if (!TextUtils.isEmpty(token)) {
                    collectLayout.setEnabled(false);
                    toggleCollect();
                    break;
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 3);
                    break;
                }
            case R.id.down_payment_button:
                if (CommonUtils.isIntervalPassed(2000)) {
                    if (!TextUtils.isEmpty(token)) {
                        bargainDialog = new InputDialog(this);
                        bargainDialog.show();
                        bargainDialog.listener = new InputDialog.Listener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onConfirmText(String phone) {
                                // Set only when the user confirms with a phone number; closing the
                                // dialog leaves actionType as it was.
                                actionType = 3;
                                DetailActivity.submitPriceRequest(DetailActivity.this, phone, "首付");
                            }
                        };
                        bargainDialog.setContent("稍后我们将由专人给与您联系，提供最优分期方案", true);
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                        // Request code 6 makes onActivityResult reopen this same down-payment
                        // dialog after login.
                        startActivityForResult(intent, 6);
                    }
                }
                break;
            case R.id.free_consult_button:
                if (PrefsManager.getInstance().prefs.getBoolean("isLogin", false)) {
                    showConsultDialog("免费咨询");
                    break;
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 7);
                    break;
                }
            case R.id.negotiate_button:
                if (CommonUtils.isIntervalPassed(2000)) {
                    if (!TextUtils.isEmpty(token)) {
                        bargainDialog = new InputDialog(this);
                        bargainDialog.show();
                        bargainDialog.listener = new InputDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                // Here actionType is set in onConfirm, while the price-drop and
                                // down-payment listeners set it in onConfirmText.
                                actionType = 1;
                            }

                            @Override
                            public void onConfirmText(String phone) {
                                DetailActivity.submitPriceRequest(DetailActivity.this, phone, "砍价");
                            }
                        };
                        bargainDialog.setContent("我们将帮您与卖家协商砍价，稍后将有专人与您联系", true);
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                        // Request code 4 resumes this bargain dialog after login.
                        startActivityForResult(intent, 4);
                    }
                }
                break;
            case R.id.price_drop_button:
                if (CommonUtils.isIntervalPassed(2000)) {
                    if (!TextUtils.isEmpty(token)) {
                        bargainDialog = new InputDialog(this);
                        bargainDialog.show();
                        bargainDialog.listener = new InputDialog.Listener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onConfirmText(String phone) {
                                actionType = 2;
                                DetailActivity.submitPriceRequest(DetailActivity.this, phone, "降价");
                            }
                        };
                        bargainDialog.setContent("如果该车源降价超过1000元，车库放心车将优先来电通知您", true);
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                        // Request code 5 resumes this price-drop dialog after login.
                        startActivityForResult(intent, 5);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Frees the cached bitmap, stops refreshTask by cancelling the timer, and stops the bounce
        // and the count-down, so nothing keeps running after the screen is gone.
        super.onDestroy();
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        if (titleAnimatorSet != null) {
            titleAnimatorSet.cancel();
        }
        if (countDownHelper != null && countDownHelper.timer != null) {
            countDownHelper.timer.cancel();
        }
    }

    @Override
    public void onPause() {
        // Pairs with onResume: the count-down stops while the screen is in the background, and a
        // new ConsultTimer is made when it returns.
        super.onPause();
        if (countDownHelper.timer != null) {
            countDownHelper.timer.cancel();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Every resume builds a new ConsultTimer while timerCreated is false, replacing the one
        // whose timer onPause cancelled.
        super.onResume();
        if (!timerCreated) {
            countDownHelper = new ConsultTimer(this);
        }
    }

    @Override
    public void showDetail(DetailBean detailBean) {
        // detail is assigned before the null test, so a null response also clears any earlier
        // value before the "failed to load details" toast and finish.
        detail = detailBean;

        if (detailBean == null) {
            CommonUtils.showToast("获取详情数据失败");
            finish();
            return;
        }

        // The banner, the full-screen browser and the photo adapter all index into this list, so a
        // banner position maps straight to pics.get(position).
        pics = detail.getPics();
        banner = findViewById(R.id.detail_banner);
        banner.setBannerData(pics);

        banner.loadImage((banner1, model, view, position) -> {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Banner pages ask for a processed image of width 320, height 240 and quality 100 with
            // a watermark, added as a query on each pic path; the full-screen browser below asks
            // for 750 by 500.
            CommonUtils.loadImage(pics.get(position).getPicPath() + "?imageView2/1/w/" + 320 + "/h/" + 240 + "/q/100|watermark/2/text/6L2m5bqT5pS-5b-D6L2m/font/6buR5L2T/fontsize/500/fill/I0ZGRkZGRg==/dissolve/94/gravity/SouthEast/dx/10/dy/10", imageView);
        });

        // Only status 1 counts as collected; any other value shows the plain "收藏" label and icon.
        if (detail.getCollectStatus() == 1) {
            collectText.setText("已收藏");
            collectIcon.setBackgroundResource(R.drawable.ic_collect_yes);
        } else {
            collectText.setText("收藏");
            collectIcon.setBackgroundResource(R.drawable.ic_collect_no);
        }

        // A tap builds the 750 by 500 url list from all pictures and opens the browser at the
        // tapped position. onPageChangeListener moves the banner to the page last viewed, so the
        // two stay in step.
        banner.setOnItemClickListener((banner1, model, view, position) -> {
            ArrayList<String> imageList = new ArrayList<>();
            for (DetailBean.PicsBean pic : pics) {
                imageList.add(pic.getPicPath() + "?imageView2/1/w/" + 750 + "/h/" + 500 + "/q/100|watermark/2/text/6L2m5bqT5pS-5b-D6L2m/font/6buR5L2T/fontsize/800/fill/I0ZGRkZGRg==/dissolve/80/gravity/SouthEast/dx/20/dy/20");
            }
            ImageBrowserConfig config = new ImageBrowserConfig();
            config.currentPosition = position;
            config.imageEngine = new GlideImageEngine();
            ArrayList<String> browserImages = new ArrayList<>();
            browserImages.addAll(imageList);
            config.imageList = browserImages;
            config.onPageChangeListener = (activity, pageView, selected, url) -> banner.setBannerCurrentItem(selected);
            View anchor = banner;
            // Taps within 500 ms of the previous one are ignored
            long currentTimeMillis = System.currentTimeMillis();
            boolean fastClick = currentTimeMillis - MNImageBrowser.lastClickTime <= 500;
            MNImageBrowser.lastClickTime = currentTimeMillis;
            if (!fastClick) {
                ArrayList<String> images = config.imageList;
                // The browser opens only when the url list is non-empty and an image engine is
                // set; otherwise the tap does nothing.
                if (images != null && images.size() > 0 && config.imageEngine != null) {
                    // The numeric page indicator is the default when none is chosen.
                    if (config.indicatorType == null) {
                        config.indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
                    }
                    // The config goes to the browser through this static field instead of Intent
                    // extras, so it must be set before startActivity.
                    MNImageBrowserActivity.v = config;
                    Intent intent = new Intent(DetailActivity.this, MNImageBrowserActivity.class);
                    // A custom enter animation is played with overridePendingTransition. With the
                    // library default, the browser scales up from the banner's centre; for a
                    // banner 1080 wide and 600 high, that starts at (540, 300) from a size of 0 by
                    // 0.
                    if (config.enterAnimation != com.maning.imagebrowserlibrary.R.anim.mn_browser_enter_anim) {
                        startActivity(intent);
                        overridePendingTransition(config.enterAnimation, 0);
                    } else {
                        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(anchor, anchor.getWidth() / 2,
                                anchor.getHeight() / 2, 0, 0);
                        try {
                            ContextCompat.startActivity(DetailActivity.this, intent, options.toBundle());
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            startActivity(intent);
                            overridePendingTransition(com.maning.imagebrowserlibrary.R.anim.mn_browser_enter_anim, 0);
                        }
                    }
                }
            }
        });

        priceText.setText(detail.getBaseInfo().getCarPrice());
        // The model id string decides which parameter cells the grid shows and in what order:
        // "66", "67", "64", "63", "100001" or "4". Each chain fills one archive, passes it to
        // appendArchive with the next label and fills what comes back. The last archive is added
        // with an explicit archives.add, so removing that line drops the final cell.
        if (detail.getBaseInfo().getCarModelId().equals("66")) {
            archives = new ArrayList<>();
            ArchivesBean archive = ApiHelper.createArchive("品牌");
            archive.setTop(detail.getBaseInfo().getCarBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "车系");
            archive.setTop(detail.getBaseInfo().getCarSeriesName());
            archive = ApiHelper.appendArchive(archives, archive, "车型");
            archive.setTop(detail.getBaseInfo().getCarModelName());
            archive = ApiHelper.appendArchive(archives, archive, "上牌时间");
            // The register date is in seconds. Casting to long before multiplying by 1000 keeps
            // large values from overflowing: 1500000000 × 1000 is far beyond the int maximum of
            // about 2.1 billion. This branch formats it as "yyyy年MM月", while the others use
            // "yyyy/MM".
            archive.setTop(CommonUtils.formatDate(((long) detail.getBaseInfo().getCarRegisterDate()) * 1000L, "yyyy年MM月"));
            archive = ApiHelper.appendArchive(archives, archive, "吨位级别");
            // Empty names show "暂无" (none) instead of a blank cell, and the same fallback is used
            // in every branch.
            String carTonnageLevelName = TextUtils.isEmpty(detail.getBaseInfo().getCarTonnageLevelName()) ? "暂无" : detail.getBaseInfo().getCarTonnageLevelName();
            archive.setTop(carTonnageLevelName);
            archive = ApiHelper.appendArchive(archives, archive, "变速箱档位");
            String carTranmissionGearName = TextUtils.isEmpty(detail.getMainParam().getCarTransmissionGearName()) ? "暂无" : detail.getMainParam().getCarTransmissionGearName() + "档";
            archive.setTop(carTranmissionGearName);
            archive = ApiHelper.appendArchive(archives, archive, "发动机品牌");
            archive.setTop(detail.getMainParam().getCarEngineBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "驱动形式");
            archive.setTop(detail.getMainParam().getCarDriveWayName());
            archive = ApiHelper.appendArchive(archives, archive, "排放标准");
            String carEmissionStandardName = TextUtils.isEmpty(detail.getMainParam().getCarEmissionStandardName()) ? "暂无" : detail.getMainParam().getCarEmissionStandardName();
            archive.setTop(carEmissionStandardName);
            archive = ApiHelper.appendArchive(archives, archive, "马力");
            // A horsepower of 0 shows "暂无", and any other value gets a unit, so 430 becomes
            // "430马力".
            String carHorsepower = detail.getMainParam().getCarHorsepower() != 0 ? detail.getMainParam().getCarHorsepower() + "马力" : "暂无";
            archive.setTop(carHorsepower);
            archives.add(archive);
        } else if (detail.getBaseInfo().getCarModelId().equals("67")) {
            archives = new ArrayList<>();
            ArchivesBean archive = ApiHelper.createArchive("品牌");
            archive.setTop(detail.getBaseInfo().getCarBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "车系");
            archive.setTop(detail.getBaseInfo().getCarSeriesName());
            archive = ApiHelper.appendArchive(archives, archive, "车型");
            archive.setTop(detail.getBaseInfo().getCarModelName());
            archive = ApiHelper.appendArchive(archives, archive, "上牌时间");
            archive.setTop(CommonUtils.formatDate(((long) detail.getBaseInfo().getCarRegisterDate()) * 1000L, "yyyy/MM"));
            archives.add(archive);
            // The mileage cell is added only for non-zero mileage, shown in units of ten thousand
            // kilometres: 12.5 becomes "12.5万公里".
            if (detail.getBaseInfo().getCarMileage() != 0.0) {
                archive = ApiHelper.createArchive("表显里程");
                String mileage = detail.getBaseInfo().getCarMileage() == 0.0 ? "暂无" : detail.getBaseInfo().getCarMileage() + "万公里";
                archive.setTop(mileage);
                archives.add(archive);
            }
            // The chain was closed by archives.add above and the mileage cell may have been added
            // in between, so a new archive is started here rather than coming from appendArchive.
            archive = ApiHelper.createArchive("变速箱档位");
            String carTranmissionGearName = TextUtils.isEmpty(detail.getMainParam().getCarTransmissionGearName()) ? "暂无" : detail.getMainParam().getCarTransmissionGearName() + "档";
            archive.setTop(carTranmissionGearName);
            archive = ApiHelper.appendArchive(archives, archive, "发动机品牌");
            archive.setTop(detail.getMainParam().getCarEngineBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "驱动形式");
            archive.setTop(detail.getMainParam().getCarDriveWayName());
            archive = ApiHelper.appendArchive(archives, archive, "排放标准");
            String carEmissionStandardName = TextUtils.isEmpty(detail.getMainParam().getCarEmissionStandardName()) ? "暂无" : detail.getMainParam().getCarEmissionStandardName();
            archive.setTop(carEmissionStandardName);
            archive = ApiHelper.appendArchive(archives, archive, "方量");
            // An empty volume shows "暂无"; otherwise "m³" is appended, so "8" shows as "8m³".
            String blenderEarthworkVolume = TextUtils.isEmpty(detail.getMainParam().getBlenderEarthworkVolume()) ? "暂无" : detail.getMainParam().getBlenderEarthworkVolume() + "m³";
            archive.setTop(blenderEarthworkVolume);
            archive = ApiHelper.appendArchive(archives, archive, "马力");
            String carHorsepower = detail.getMainParam().getCarHorsepower() == 0 ? "暂无" : detail.getMainParam().getCarHorsepower() + "马力";
            archive.setTop(carHorsepower);
            archives.add(archive);
            // Rear-axle ratio, fuel type and insurance expiry each add a cell only when present,
            // so the grid can grow by up to three cells at the end.
            if (!TextUtils.isEmpty(detail.getMainParam().getCarRearAxleRatioName())) {
                archive = ApiHelper.createArchive("后桥速比");
                String carRearAxleRatioName = !TextUtils.isEmpty(detail.getMainParam().getCarRearAxleRatioName()) ? detail.getMainParam().getCarRearAxleRatioName() : "暂无";
                archive.setTop(carRearAxleRatioName);
                archives.add(archive);
            }
            if (!TextUtils.isEmpty(detail.getMainParam().getFuelTypeName())) {
                archive = ApiHelper.createArchive("燃料类型");
                String fuelName = !TextUtils.isEmpty(detail.getMainParam().getFuelTypeName()) ? detail.getMainParam().getFuelTypeName() : "暂无";
                archive.setTop(fuelName);
                archives.add(archive);
            }
            if (detail.getBaseInfo().getCarInsuranceOverdueDate() > 0) {
                archive = ApiHelper.createArchive("交强险过期时间");
                // The insurance date is also in seconds and is widened to long before it is
                // multiplied into milliseconds, like the register date.
                String carInsuranceName = detail.getBaseInfo().getCarInsuranceOverdueDate() > 0 ? CommonUtils.formatDate(((long) detail.getBaseInfo().getCarInsuranceOverdueDate()) * 1000L, "yyyy/MM") : "暂无";
                archive.setTop(carInsuranceName);
                archives.add(archive);
            }
        } else if (detail.getBaseInfo().getCarModelId().equals("64")) {
            archives = new ArrayList<>();
            ArchivesBean archive = ApiHelper.createArchive("品牌");
            archive.setTop(detail.getBaseInfo().getCarBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "车系");
            archive.setTop(detail.getBaseInfo().getCarSeriesName());
            archive = ApiHelper.appendArchive(archives, archive, "车型");
            archive.setTop(detail.getBaseInfo().getCarModelName());
            archive = ApiHelper.appendArchive(archives, archive, "上牌时间");
            archive.setTop(CommonUtils.formatDate(((long) detail.getBaseInfo().getCarRegisterDate()) * 1000L, "yyyy/MM"));
            archives.add(archive);
            if (detail.getBaseInfo().getCarMileage() != 0.0) {
                archive = ApiHelper.createArchive("表显里程");
                String mileage = detail.getBaseInfo().getCarMileage() == 0.0 ? "暂无" : detail.getBaseInfo().getCarMileage() + "万公里";
                archive.setTop(mileage);
                archives.add(archive);
            }
            // The "64" branch adds cargo-box length in metres, box type and, when present, curb
            // weight in tonnes on top of the fields shared with "67".
            archive = ApiHelper.createArchive("吨位级别");
            String carTonnageLevelName = TextUtils.isEmpty(detail.getBaseInfo().getCarTonnageLevelName()) ? "暂无" : detail.getBaseInfo().getCarTonnageLevelName();
            archive.setTop(carTonnageLevelName);
            archive = ApiHelper.appendArchive(archives, archive, "货箱长度");
            String carBoxLength = TextUtils.isEmpty(detail.getMainParam().getCarBoxLength()) ? "暂无" : detail.getMainParam().getCarBoxLength() + "米";
            archive.setTop(carBoxLength);
            archive = ApiHelper.appendArchive(archives, archive, "变速箱档位");
            String carTranmissionGearName = TextUtils.isEmpty(detail.getMainParam().getCarTransmissionGearName()) ? "暂无" : detail.getMainParam().getCarTransmissionGearName() + "档";
            archive.setTop(carTranmissionGearName);
            archive = ApiHelper.appendArchive(archives, archive, "发动机品牌");
            archive.setTop(detail.getMainParam().getCarEngineBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "驱动形式");
            archive.setTop(detail.getMainParam().getCarDriveWayName());
            archive = ApiHelper.appendArchive(archives, archive, "排放标准");
            String carEmissionStandardName = TextUtils.isEmpty(detail.getMainParam().getCarEmissionStandardName()) ? "暂无" : detail.getMainParam().getCarEmissionStandardName();
            archive.setTop(carEmissionStandardName);
            archive = ApiHelper.appendArchive(archives, archive, "货箱形式");
            String carBoxTypeName = TextUtils.isEmpty(detail.getMainParam().getCarBoxTypeName()) ? "暂无" : detail.getMainParam().getCarBoxTypeName();
            archive.setTop(carBoxTypeName);
            archive = ApiHelper.appendArchive(archives, archive, "马力");
            String carHorsepower = detail.getMainParam().getCarHorsepower() == 0 ? "暂无" : detail.getMainParam().getCarHorsepower() + "马力";
            archive.setTop(carHorsepower);
            archives.add(archive);
            if (!TextUtils.isEmpty(detail.getMainParam().getCarRearAxleRatioName())) {
                archive = ApiHelper.createArchive("后桥速比");
                String carRearAxleRatioName = !TextUtils.isEmpty(detail.getMainParam().getCarRearAxleRatioName()) ? detail.getMainParam().getCarRearAxleRatioName() : "暂无";
                archive.setTop(carRearAxleRatioName);
                archives.add(archive);
            }
            // Curb weight is a string here, so the row is skipped when it is null or empty and
            // otherwise gets "吨" appended.
            if (!TextUtils.isEmpty(detail.getBaseInfo().getCarBoxWeight())) {
                archive = ApiHelper.createArchive("自重");
                String carBoxWeight = TextUtils.isEmpty(detail.getBaseInfo().getCarBoxWeight()) ? "暂无" : detail.getBaseInfo().getCarBoxWeight() + "吨";
                archive.setTop(carBoxWeight);
                archives.add(archive);
            }
            if (!TextUtils.isEmpty(detail.getMainParam().getFuelTypeName())) {
                archive = ApiHelper.createArchive("燃料类型");
                String fuelName = !TextUtils.isEmpty(detail.getMainParam().getFuelTypeName()) ? detail.getMainParam().getFuelTypeName() : "暂无";
                archive.setTop(fuelName);
                archives.add(archive);
            }
            if (detail.getBaseInfo().getCarInsuranceOverdueDate() > 0) {
                archive = ApiHelper.createArchive("交强险过期时间");
                String carInsuranceName = detail.getBaseInfo().getCarInsuranceOverdueDate() > 0 ? CommonUtils.formatDate(((long) detail.getBaseInfo().getCarInsuranceOverdueDate()) * 1000L, "yyyy/MM") : "暂无";
                archive.setTop(carInsuranceName);
                archives.add(archive);
            }
        } else if (detail.getBaseInfo().getCarModelId().equals("63")) {
            // The "63" branch has the same cells as "66" plus cargo-box length, uses the "yyyy/MM"
            // date format and has no optional trailing cells.
            archives = new ArrayList<>();
            ArchivesBean archive = ApiHelper.createArchive("品牌");
            archive.setTop(detail.getBaseInfo().getCarBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "车系");
            archive.setTop(detail.getBaseInfo().getCarSeriesName());
            archive = ApiHelper.appendArchive(archives, archive, "车型");
            archive.setTop(detail.getBaseInfo().getCarModelName());
            archive = ApiHelper.appendArchive(archives, archive, "上牌时间");
            archive.setTop(CommonUtils.formatDate(((long) detail.getBaseInfo().getCarRegisterDate()) * 1000L, "yyyy/MM"));
            archive = ApiHelper.appendArchive(archives, archive, "吨位级别");
            String carTonnageLevelName = TextUtils.isEmpty(detail.getBaseInfo().getCarTonnageLevelName()) ? "暂无" : detail.getBaseInfo().getCarTonnageLevelName();
            archive.setTop(carTonnageLevelName);
            archive = ApiHelper.appendArchive(archives, archive, "货箱长度");
            String carBoxLength = TextUtils.isEmpty(detail.getMainParam().getCarBoxLength()) ? "暂无" : detail.getMainParam().getCarBoxLength() + "米";
            archive.setTop(carBoxLength);
            archive = ApiHelper.appendArchive(archives, archive, "变速箱档位");
            String carTranmissionGearName = TextUtils.isEmpty(detail.getMainParam().getCarTransmissionGearName()) ? "暂无" : detail.getMainParam().getCarTransmissionGearName() + "档";
            archive.setTop(carTranmissionGearName);
            archive = ApiHelper.appendArchive(archives, archive, "发动机品牌");
            archive.setTop(detail.getMainParam().getCarEngineBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "驱动形式");
            archive.setTop(detail.getMainParam().getCarDriveWayName());
            archive = ApiHelper.appendArchive(archives, archive, "排放标准");
            String carEmissionStandardName = TextUtils.isEmpty(detail.getMainParam().getCarEmissionStandardName()) ? "暂无" : detail.getMainParam().getCarEmissionStandardName();
            archive.setTop(carEmissionStandardName);
            archive = ApiHelper.appendArchive(archives, archive, "马力");
            String carHorsepower = detail.getMainParam().getCarHorsepower() == 0 ? "暂无" : detail.getMainParam().getCarHorsepower() + "马力";
            archive.setTop(carHorsepower);
            archives.add(archive);
        } else if (detail.getBaseInfo().getCarModelId().equals("100001")) {
            // The "100001" branch shows trailer fields only: model, register date, trailer length
            // in metres, trailer type, suspension type and axle count, with no brand or series.
            archives = new ArrayList<>();
            ArchivesBean archive = ApiHelper.createArchive("车型");
            archive.setTop(detail.getBaseInfo().getCarModelName());
            archive = ApiHelper.appendArchive(archives, archive, "上牌时间");
            archive.setTop(CommonUtils.formatDate(((long) detail.getBaseInfo().getCarRegisterDate()) * 1000L, "yyyy/MM"));
            archive = ApiHelper.appendArchive(archives, archive, "挂车长度");
            String trailerLength = TextUtils.isEmpty(detail.getMainParam().getTrailerLength()) ? "暂无" : detail.getMainParam().getTrailerLength() + "米";
            archive.setTop(trailerLength);
            archive = ApiHelper.appendArchive(archives, archive, "挂车形式");
            String trailerType = TextUtils.isEmpty(detail.getMainParam().getTrailerTypeName()) ? "暂无" : detail.getMainParam().getTrailerTypeName();
            archive.setTop(trailerType);
            archive = ApiHelper.appendArchive(archives, archive, "悬挂形式");
            String trailerInfo = TextUtils.isEmpty(detail.getMainParam().getTrailerSuspendTypeName()) ? "暂无" : detail.getMainParam().getTrailerSuspendTypeName();
            archive.setTop(trailerInfo);
            archive = ApiHelper.appendArchive(archives, archive, "轴数");
            String trailerShaftNumName = TextUtils.isEmpty(detail.getMainParam().getTrailerShaftNumName()) ? "暂无" : detail.getMainParam().getTrailerShaftNumName();
            archive.setTop(trailerShaftNumName);
            archives.add(archive);
        } else if (detail.getBaseInfo().getCarModelId().equals("4")) {
            // The "4" branch puts the special-vehicle type first, then brand, series, model, date,
            // drive, emission and horsepower.
            archives = new ArrayList<>();
            ArchivesBean archive = ApiHelper.createArchive("专用车类型");
            archive.setTop(detail.getBaseInfo().getCarSpecailName());
            archive = ApiHelper.appendArchive(archives, archive, "品牌");
            archive.setTop(detail.getBaseInfo().getCarBrandName());
            archive = ApiHelper.appendArchive(archives, archive, "车系");
            archive.setTop(detail.getBaseInfo().getCarSeriesName());
            archive = ApiHelper.appendArchive(archives, archive, "车型");
            archive.setTop(detail.getBaseInfo().getCarModelName());
            archive = ApiHelper.appendArchive(archives, archive, "上牌时间");
            archive.setTop(CommonUtils.formatDate(((long) detail.getBaseInfo().getCarRegisterDate()) * 1000L, "yyyy/MM"));
            archive = ApiHelper.appendArchive(archives, archive, "驱动形式");
            archive.setTop(detail.getMainParam().getCarDriveWayName());
            archive = ApiHelper.appendArchive(archives, archive, "排放标准");
            String carEmissionStandardName = TextUtils.isEmpty(detail.getMainParam().getCarEmissionStandardName()) ? "暂无" : detail.getMainParam().getCarEmissionStandardName();
            archive.setTop(carEmissionStandardName);
            archive = ApiHelper.appendArchive(archives, archive, "马力");
            String carHorsepower = detail.getMainParam().getCarHorsepower() == 0 ? "暂无" : detail.getMainParam().getCarHorsepower() + "马力";
            archive.setTop(carHorsepower);
            archives.add(archive);
        }
        // Three columns: the ten cells of the "66" branch take four rows, 3 + 3 + 3 + 1.
        paramGrid.setLayoutManager(new GridLayoutManager(this, 3));
        paramGrid.setNestedScrollingEnabled(false);
        paramGrid.setHasFixedSize(true);
        // A new adapter is built on every showDetail call, bound to whatever archives holds at
        // that point.
        paramAdapter = new ArchiveAdapter(this, archives);
        paramGrid.setAdapter(paramAdapter);
        descriptionText.setText(detail.getBaseInfo().getCarDescrible());
        picList.setLayoutManager(new LinearLayoutManager(this));
        picAdapter = new DetailPhotoAdapter(this, pics);
        // When the photo adapter reports that it has expanded, the hide button is shown; tapping
        // it sets collapsed, redraws the list and hides itself again.
        picAdapter.expandListener = new DetailPhotoAdapter.ExpandListener() {
            @Override
            public void onExpand() {
                hideButton.setVisibility(View.VISIBLE);
            }
        };
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picAdapter != null) {
                    picAdapter.collapsed = true;
                    picAdapter.notifyDataSetChanged();
                }
                hideButton.setVisibility(View.GONE);
            }
        });
        picList.setAdapter(picAdapter);
        // Logged-in users also get a browse record sent for this listing; its result is read but
        // nothing is done with it.
        if (!TextUtils.isEmpty(token)) {
            new BrowserModel(disposables, new BaseObserver() {
                @Override
                public void onSuccess(Object t) {
                    if (t instanceof BaseBean) {
                        ((BaseBean) t).isSuccess();
                    }
                }

                @Override
                public void _onError(Throwable e, int code, String msg) {

                }
            }, token, carId);
        }
        DetailPresenter detailPresenter = (DetailPresenter) presenter;
        // Loads the related listings, which reach showSearchResult through ActionResultObserver.
        new QualityCarModel(detailPresenter.disposables, new ActionResultObserver(detailPresenter), carId);
    }

    /**
     * Sends the phone, the two fixed "2" values, the channel label and the current listing id
     * through LowPriceModel on the presenter's disposables, and the result goes to
     * ActionDoneObserver. The three price dialogs, their resumed versions after login, and a
     * successful collect all call it, each with its own label.
     */
    public static void submitPriceRequest(DetailActivity activity, String phone, String channelExtra) {
        DetailPresenter detailPresenter = (DetailPresenter) activity.presenter;
        new LowPriceModel(detailPresenter.disposables, new ActionDoneObserver(detailPresenter), phone, "2", "2", channelExtra, activity.carId);
    }

    @Override
    public void showSearchResult(BaseBean<SearchBean> baseBean) {
        // The rows are appended to searchResults, so the adapter, which shares that list, shows
        // them after notifyDataSetChanged; a second call adds to the rows already there.
        searchResults.addAll(baseBean.getData().getDatas());
        searchAdapter.notifyDataSetChanged();
        searchAdapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchBean.DatasBean result = searchResults.get(position);
                // A tap opens a new DetailActivity with the same "id", "title" and "imgUrl" extras
                // that init reads, so the related listing loads through the same path as this one.
                Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
                intent.putExtra("id", result.getId());
                intent.putExtra("title", result.getTitle());
                intent.putExtra("imgUrl", result.getFirstPic());
                startActivity(intent);
            }
        };
    }
}
