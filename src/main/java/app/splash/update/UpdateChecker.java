/*
 * Decides, once the update check returns, whether the splash screen shows an update dialog or
 * moves on. A result with a version code above 20 clears everything queued on the activity's
 * handler, then branches on the force field. A value of 1 builds a non-cancelable dialog, kept in
 * activity.updateDialog and driven by ForceUpdateCallback. A value of 2 builds a dialog driven by
 * OptionalUpdateCallback, at most once per day of the month. Any other value, a null result or a
 * lower code enters the main screen. A failed check also clears the handler and then opens
 * MainActivity directly.
 */
package app.splash.update;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.UpDateBean;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.ui.SplashActivity;

import app.dialog.CloseClickListener;
import app.dialog.ImageDialog;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 更新检测回调类
 */
public class UpdateChecker extends BaseObserver {
    public final SplashActivity activity;

    public UpdateChecker(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(Object o) {
        UpDateBean bean = (UpDateBean) o;
        // A null result is treated as having nothing to update.
        if (bean == null) {
            SplashActivity.enterMain(activity);
            return;
        }

        // The comparison is strict: a code of 21 leads into the branches below, while a code of 20
        // enters the main screen.
        if (20 < bean.getVersionCode()) {
            if (null != activity.handler) {
                // Passing null removes every pending callback and message, so nothing queued on
                // the handler runs while the dialog waits for the user.
                activity.handler.removeCallbacksAndMessages(null);
            }
            String op = bean.getForce();
            if ("1".equals(op)) {
                // FORCE_UPDATE force=1，强更
                activity.updateDialog = new ImageDialog(activity);
                activity.updateDialog.show();
                ImageDialog forceDialog = activity.updateDialog;
                // confirmView is hidden in the forced dialog, and the close button, wired to
                // CloseClickListener, is shown instead.
                TextView skipButton = forceDialog.confirmView;
                if (skipButton != null) {
                    skipButton.setVisibility(View.GONE);
                }
                ImageView closeButton = forceDialog.closeButton;
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                    forceDialog.closeButton.setOnClickListener(new CloseClickListener(forceDialog));
                }

                // Neither the back key nor a touch outside can dismiss the forced dialog.
                forceDialog.setCanceledOnTouchOutside(false);
                forceDialog.setCancelable(false);

                // The content is a header line built from the version, then one line per intro.
                // For version V with intros A and B, the text is V's header, then A, then B, each
                // ending in a newline. A null or empty intro list leaves only the header.
                StringBuffer sbContent = new StringBuffer();
                final String version = bean.getVersion();
                sbContent.append(version + " 更新内容\n");
                final List<String> intros = bean.getIntros();
                if (intros != null && intros.size() > 0) {
                    Iterator iterable = intros.iterator();
                    while (iterable.hasNext()) {
                        sbContent.append((String) iterable.next() + "\n");
                    }
                }
                TextView contentView = activity.updateDialog.contentView;
                if (contentView != null) {
                    contentView.setText(sbContent.toString());
                }
                activity.updateDialog.loadImage(bean.getImgUrl());
                activity.updateDialog.listener = new ForceUpdateCallback(this, bean);
            } else if ("2".equals(op)) {
                // FORCE_OPTION_UPDATE force=2，软更，每天最多提示一次
                final int day = Calendar.getInstance().get(Calendar.DATE);
                // TAG_TODAY holds the day of the month saved by a previous optional prompt, or
                // reads as -1 when unset. If today is the 14th and 14 is stored, the dialog is
                // skipped.
                if (day == PrefsManager.getInstance().preferences.getInt(AppConstants.TAG_TODAY, -1)) {
                    SplashActivity.enterMain(activity);
                    return;
                }
                // This dialog is held only in a local variable, not in activity.updateDialog, and
                // it keeps the default cancel behaviour.
                final ImageDialog update = new ImageDialog(activity);
                update.show();
                update.listener = new OptionalUpdateCallback(this, day, bean);

                {
                    StringBuffer sbContent = new StringBuffer();
                    final String version = bean.getVersion();
                    sbContent.append(version + " 更新内容\n");
                    final List<String> intros = bean.getIntros();
                    if (intros != null && intros.size() > 0) {
                        Iterator iterable = intros.iterator();
                        while (iterable.hasNext()) {
                            sbContent.append((String) iterable.next() + "\n");
                        }
                    }
                    update.loadImage(bean.getImgUrl());
                    TextView contentView = update.contentView;
                    if (contentView != null) {
                        contentView.setText(sbContent.toString());
                    }
                }
            } else if ("3".equals(op)) {
                // NO_EFFECT_UPDATE force=3  无效更新
                SplashActivity.enterMain(activity);
            } else {
                // A force value of 3 and any unrecognised value both go straight to the main
                // screen.
                SplashActivity.enterMain(activity);
            }
        } else {
            SplashActivity.enterMain(activity);
        }
    }

    /**
     * 获取更新接口异常后，直接跳转到首页
     */
    @Override public void _onError(Throwable throwable, int code, String msg) {

        // The same handler cleanup as on the success path, done before leaving.
        if (activity.handler != null) {
            //移除
            activity.handler.removeCallbacksAndMessages(null);
        }
        //跳转到首页
        Intent intent = new Intent(activity, MainActivity.class);
        // MainActivity is started directly and the splash activity is finished, rather than going
        // through SplashActivity.enterMain.
        activity.startActivity(intent);
        activity.finish();
    }
}
