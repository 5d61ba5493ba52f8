/*
 * Builds the personal-center screen. initView binds the views and wires click handlers for logout,
 * calling support, about, sharing, account cancellation and three equipment lists; it also shows a
 * masked phone greeting and requests the center counts. Each request is a model object built with
 * the SharePresenter's disposables and an observer, and the replies come back through this
 * fragment's ShareView methods. The share path runs from showShare to ShareImageSource on an IO
 * thread, then to ShareObserver and ShareTypeCallback, which read and write this fragment's public
 * fields. Login state lives in the preference keys isLogin, token and u_phone.
 */
package app.center.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseVPFragment;
import com.dalnetra.cheku.base.mvp.BaseVPresenter;
import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.CenterDataBean;
import com.dalnetra.cheku.bean.ConfigBean;
import com.dalnetra.cheku.bean.ShareImageBean;
import com.dalnetra.cheku.model.CenterDataModel;
import com.dalnetra.cheku.model.LogoutModel;
import com.dalnetra.cheku.model.MineModel;
import com.dalnetra.cheku.ui.AboutActivity;
import com.dalnetra.cheku.ui.EquipMentListActivity;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.widget.LoadView;

import app.callback.ItemActionListener;
import app.dialog.ConfirmDialog;
import app.dialog.OptionDialog;
import app.prefs.Base62;
import app.prefs.LoginHelper;
import app.prefs.PrefsManager;

import app.util.ApiHelper;
import app.util.CommonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 个人中心 功能：退出登录
 */
public class MineFragment extends BaseVPFragment implements ShareView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Called with index 0 after logout or cancellation; while null, the login keys are still
     * cleared but the host is not told to switch pages.
     */
    public ItemActionListener mainListener;

    public ImageView avatarView;
    public TextView phoneText;

    public View shareView;

    public LinearLayout firstEquipLayout, secondEquipLayout, thirdEquipLayout;


    public TextView browseCountView, collectCountView, inquiryCountView;

    public TextView logoutView;

    /**
     * Created on the first support click and reused; its texts and listener are set again on every
     * click.
     */
    public ConfirmDialog kefuDialog;

    /**
     * Filled by loadCenterData from preferences, so cancellation sends the token read at the last
     * loadCenterData call.
     */
    public String token;

    public String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Created on the first share-option click by ShareTypeCallback using wxAppId, then cached here
     * for later shares.
     */
    public IWXAPI wxApi;

    /**
     * Set by showShare before the download starts; ShareImageSource reads the image URL from this
     * field.
     */
    public ShareImageBean shareImage;

    /**
     * Set to null by ShareObserver when the image download fails.
     */
    public Bitmap shareBitmap;

    public OptionDialog shareDialog;

    /**
     * Copied from MainActivity in onResume; it decides whether the share entry is visible and
     * supplies the share title that ShareTypeCallback reports.
     */
    public ConfigBean config;

    /**
     * Shared by the share, cancellation and send flows: it is created on first need, shown before
     * each request, dismissed in showShare or showComplete, and cancelled in onResume.
     */
    public LoadView loadingView;


    @Override
    public void initView(View rootView) {
        avatarView = rootView.findViewById(R.id.avatarView);
        phoneText = rootView.findViewById(R.id.phoneText);
        firstEquipLayout = rootView.findViewById(R.id.firstEquipLayout);
        secondEquipLayout = rootView.findViewById(R.id.secondEquipLayout);
        thirdEquipLayout = rootView.findViewById(R.id.thirdEquipLayout);
        browseCountView = rootView.findViewById(R.id.browseCountView);
        collectCountView = rootView.findViewById(R.id.collectCountView);
        inquiryCountView = rootView.findViewById(R.id.inquiryCountView);
        logoutView = rootView.findViewById(R.id.logoutView);

        // Loads the bundled default avatar and crops it to a circle with Glide's CircleCrop.
        Glide.with(App.getInstance().context)
                .load(R.mipmap.user_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatarView);
        CompositeDisposable disposables = new CompositeDisposable();
        //退出登录
        rootView.findViewById(R.id.stopCleanView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the three login keys with asynchronous apply() writes; token and phone
                // become empty strings rather than being removed, so readers test them with
                // TextUtils.isEmpty.
                PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", false).apply();
                PrefsManager.getInstance().prefs.edit().putString("token", "").apply();
                PrefsManager.getInstance().prefs.edit().putString("u_phone", "").apply();

                CommonUtils.showToast("退出成功");
                CommonUtils.onEvent("mine_logout");
                if (mainListener != null) {
                    // Index 0 is the page that both logout and cancellation hand to the host.
                    mainListener.onItemChecked(0);
                }
            }
        });
        //拨打客服电话
        rootView.findViewById(R.id.callKefuView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.onEvent("mine_kefu");

                if (kefuDialog == null)
                    kefuDialog = new ConfirmDialog(getActivity());
                // The texts are applied after show(), each one guarded by a null check, and they
                // replace whatever the dialog held before.
                kefuDialog.show();
                if (null != kefuDialog.titleView) {
                    kefuDialog.titleView.setText("联系客服");
                }
                if (null != kefuDialog.messageView) {
                    kefuDialog.messageView.setText("呼叫400-555-0100");
                }
                // The positive button is labelled cancel and the negative one dial, so
                // onPositiveClick only closes the dialog and onNegativeClick dials.
                if (null != kefuDialog.positiveButton) {
                    kefuDialog.positiveButton.setText("取消");
                }
                if (null != kefuDialog.negativeButton) {
                    kefuDialog.negativeButton.setText("拨打");
                }
                kefuDialog.listener = new ConfirmDialog.ActionListener() {
                    @Override
                    public void onPositiveClick(ConfirmDialog dialog) {
                        dialog.cancel();
                    }

                    @Override
                    public void onNegativeClick(ConfirmDialog dialog) {
                        // ACTION_DIAL opens the dialer with the number filled in and needs no call
                        // permission; the user still has to press call.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(
                                "tel:4005550100"));

                        startActivity(intent);
                        CommonUtils.onEvent("mine_call_kefu");
                        dialog.cancel();
                    }
                };
            }
        });

        //关于我们
        rootView.findViewById(R.id.aboutUsView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.onEvent("mine_about");
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });

        //分享

        shareView = rootView.findViewById(R.id.shareView);

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (loadingView == null)
                    loadingView = new LoadView(getActivity());
                loadingView.show();
                // presenter is the SharePresenter returned by createP; this cast depends on that.
                SharePresenter sharePresenter = (SharePresenter) presenter;
                // u_phone must hold digits; an empty value (not logged in) counts as 0.
                String storedPhone = PrefsManager.getInstance().prefs.getString("u_phone", "");
                // A stored value such as 12345678901 parses to that long; an empty value becomes
                // 0.
                long phone = TextUtils.isEmpty(storedPhone) ? 0 : Long.parseLong(storedPhone);
                StringBuilder builder = new StringBuilder();
                // Base-62 by repeated remainder, least significant digit first: for 123, 123 % 62
                // = 61 and 123 / 62 = 1, then 1 % 62 = 1 and 1 / 62 = 0, so the builder holds
                // CHARS[61] then CHARS[1].
                do {
                    int i = (int) (phone % 62); // 取62次数的余数，作为数组下标
                    builder.append(Base62.CHARS[i]); // 62进制的第一位（字符串）
                    phone = phone / 62; // 为了更高位的计算
                }
                while (phone != 0);
                // Reversing puts the most significant digit first, giving CHARS[1] followed by
                // CHARS[61] for 123.
                String apptoken = builder.reverse().toString();

                // Starts the share-image request for the encoded code, passing the presenter's
                // disposables and a ShareImageObserver bound to it; the fixed "2" is passed
                // through as given.
                new MineModel(sharePresenter.disposables, new ShareImageObserver(sharePresenter), apptoken, "2");
            }
        });

        //注销
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadingView == null)
                    loadingView = new LoadView(getActivity());
                loadingView.show();
                SharePresenter sharePresenter = (SharePresenter) presenter;
                // Sends the cancellation with the cached token; showComplete then clears the login
                // state the same way the logout button does.
                new LogoutModel(sharePresenter.disposables, new CompleteObserver(sharePresenter), token);
            }
        });

        String phone = PrefsManager.getInstance().prefs.getString("u_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            // The regex keeps the first three and last four of eleven consecutive digits, so
            // 12345678901 becomes 123****8901; shorter numbers are shown unchanged.
            phoneText.setText(ApiHelper.newBuilder("你好，").append(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")).toString());
        } else {
            phoneText.setText("你好,老板");
        }

        firstEquipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three entries open the same list activity with request code 1; only the
                // title extra (1, 2 or 3) differs.
                Intent intent = new Intent(context, EquipMentListActivity.class);
                intent.putExtra("title", 1);
                startActivityForResult(intent, 1);
            }
        });

        secondEquipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EquipMentListActivity.class);
                intent.putExtra("title", 2);
                startActivityForResult(intent, 1);
            }
        });

        thirdEquipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EquipMentListActivity.class);
                intent.putExtra("title", 3);
                startActivityForResult(intent, 1);

            }
        });
        // Applies the icon font to the label and icon views of the three counters.
        CommonUtils.setIconFont(App.getInstance().context, (TextView) rootView.findViewById(R.id.collectLabelView));
        CommonUtils.setIconFont(App.getInstance().context, (TextView) rootView.findViewById(R.id.collectView));
        CommonUtils.setIconFont(App.getInstance().context, (TextView) rootView.findViewById(R.id.browseLabelView));
        CommonUtils.setIconFont(App.getInstance().context, (TextView) rootView.findViewById(R.id.browseView));
        CommonUtils.setIconFont(App.getInstance().context, (TextView) rootView.findViewById(R.id.inquiryLabelView));
        CommonUtils.setIconFont(App.getInstance().context, (TextView) rootView.findViewById(R.id.inquiryView));

        // Runs last so the counter views are bound before any reply arrives; showCenterData also
        // null-checks them.
        loadCenterData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the analytics page visit that onResume starts under the same name.
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("MineFragment");
        // config is copied only while it is still null; the cast requires the host activity to be
        // MainActivity.
        if (getActivity() != null && config == null)
            config = ((MainActivity) getActivity()).config;
        // The share entry is shown only when config exists and its share section enables it;
        // otherwise it is removed from the layout.
        if (config != null && config.getShare().isShareShow())
            shareView.setVisibility(View.VISIBLE);
        else
            shareView.setVisibility(View.GONE);
        // Closes a loading view that was left open after a share was sent to WeChat, once the user
        // comes back.
        if (loadingView != null)
            loadingView.cancel();
    }

    //在获取分享链接后回调

    @Override
    public void showShare(ShareImageBean shareImage) {
        // Stored before the download because ShareImageSource reads the URL from this field on the
        // IO thread.
        this.shareImage = shareImage;
        loadingView.dismiss();
        Log.d("xxxxxxxxxx", shareImage.getDownloadAppImgUrl() + "");
        CommonUtils.onEvent("detail_share");
        // Downloads and decodes the image on an IO thread and delivers it to ShareObserver on the
        // main thread, which opens the option dialog.
        Observable.create(new ShareImageSource(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareObserver(this));
    }


    //显示用户中心数据
    @Override
    public void showCenterData(BaseBean<CenterDataBean> data) {
        if (browseCountView != null && collectCountView != null && inquiryCountView != null) {
            // Code 0 fills the three counters, 401 logs the user out through LoginHelper, and any
            // other code leaves the counters as they are.
            if (data.getCode() == 0) {
                CenterDataBean bean = data.getData();
                browseCountView.setText(bean.getBrowseNum() + "");
                collectCountView.setText(bean.getCollectNum() + "");
                inquiryCountView.setText(bean.getInquiryNum() + "");
            } else if (data.getCode() == 401) {
                LoginHelper.getInstance().logout();
            }
        }


    }

    //注销完成
    @Override
    public void showComplete() {
        loadingView.dismiss();
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", false).apply();
        PrefsManager.getInstance().prefs.edit().putString("token", "").apply();
        PrefsManager.getInstance().prefs.edit().putString("u_phone", "").apply();

        CommonUtils.showToast("注销成功");
        CommonUtils.onEvent("mine_logout");
        if (mainListener != null) {
            mainListener.onItemChecked(0);
        }

    }

    @Override
    public BaseVPresenter createP() {
        return new SharePresenter();
    }

    @Override
    public BaseView createV() {
        return this;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 功能函数
    ///////////////////////////////////////////////////////////////////////////
    public void loadCenterData() {
        // Re-reads the token on each call; counts are requested only when a token exists and the
        // presenter has been created, otherwise nothing happens.
        token = PrefsManager.getInstance().prefs.getString("token", "");
        if (!TextUtils.isEmpty(token) && presenter != null) {
            SharePresenter sharePresenter = (SharePresenter) presenter;
            new CenterDataModel(sharePresenter.disposables, new CenterDataObserver(sharePresenter), token);
        }
    }

    /**
     * Rebuilds the greeting with the same masking as initView; it does nothing before initView has
     * bound phoneText.
     */
    public void updatePhoneGreeting() {
        if (phoneText != null) {
            String phone = PrefsManager.getInstance().prefs.getString("u_phone", "");
            if (!TextUtils.isEmpty(phone)) {
                phoneText.setText(ApiHelper.newBuilder("你好，").append(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")).toString());
            } else {
                phoneText.setText("你好,老板");
            }
        }
    }

}
