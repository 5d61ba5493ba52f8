/*
 * Builds the one-tap login page entirely in code, from a PageStyle picked by screen orientation
 * plus handlers and custom views read once from the VerifyContext and UiCache singletons. The root
 * holds a title bar and, below it, a body. place adds each built-in piece to the body, centred,
 * either at the style's top margin or below the piece placed just before it, so the order of place
 * calls sets the vertical order: logo, number, login button, other-login link, agreement row. The
 * app's body views go on the root last, over everything. Clicks end in the page actions: login
 * goes to customizeLogin, gated by the agreement box, and the link goes to doOtherLogin.
 */
package com.prileLix.srsZKR.srs0hf.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import app.aldavio.ClickListener;
import app.aldavio.SdkInitializer;
import app.auth.ui.PageStyle;
import app.util.CommonUtils;
import f.j.c.model.AccessTokenResult;
import sdk.verify.Callback;
import sdk.verify.UiCache;
import sdk.verify.VerifyContext;
import sdk.verify.onekey.LoginPageActions;

/**
 * The SDK's drawing of an operator auth page, as the app's UI config sets it (through the page
 * style): a title bar with the app's title views; below it the logo, the masked number, the login
 * button, "other login" unless hidden, the agreement box with the operator's terms; the app's body
 * views over the page. Each asks the page's actions; login waits for the agreement box.
 */
public class LoginContentView extends RelativeLayout {
    /**
     * The actions supply the callback and the masked number, and receive every login, cancel and
     * other-login call made from this page.
     */
    public final LoginPageActions actions;
    public Callback<AccessTokenResult> callback;
    public String operator;
    public SdkInitializer.SdkConfig config;
    /** The app's click listener, kept for the page's life: the cache is emptied on each answer. */
    public ClickListener customClick;
    /**
     * Parent of every view that place adds; it must exist before the first place call.
     */
    public RelativeLayout body;
    /**
     * The anchor for the next place call that has no top margin; it is null until the first view
     * is placed.
     */
    public View lastPlaced;
    /**
     * Assigned after the login button's listener is created; that listener reads it only when the
     * button is clicked.
     */
    public CheckBox agreement;
    /**
     * Set true as the constructor's last step, after all views are added; setReady can change it
     * later.
     */
    public boolean ready;

    public LoginContentView(Context context, LoginPageActions actions) {
        super(context);
        this.actions = actions;
        this.callback = actions.getCallback();
        // These values are read once here, so reassigning the singletons' fields later does not
        // change what this page holds.
        this.operator = VerifyContext.getInstance().operator;
        this.config = UiCache.getInstance().pageConfig;
        this.customClick = UiCache.getInstance().clickListener;
        PageStyle style = CommonUtils.getPageStyle(getResources().getConfiguration().orientation);
        RelativeLayout title = new RelativeLayout(context);
        // The body's BELOW rule points at this id, so the id must be in place before the body is
        // laid out.
        title.setId(android.R.id.title);
        // navHeight is in dp when positive; 0 or less lets the bar wrap its title views.
        addView(title, LayoutParams.MATCH_PARENT, style.navHeight > 0 ? dp(style.navHeight) : LayoutParams.WRAP_CONTENT);
        addCustomViews(title, UiCache.getInstance().titleViews);
        body = new RelativeLayout(context);
        LayoutParams bodyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bodyParams.addRule(BELOW, android.R.id.title);
        addView(body, bodyParams);

        if (style.logoDrawable != null) {
            ImageView logo = new ImageView(context);
            logo.setImageDrawable(style.logoDrawable);
            // The logo comes first, so with no top margin it sits at the body's top, because
            // lastPlaced is still null.
            place(logo, android.R.id.icon, style.logoWidthDp, style.logoHeightDp, style.logoTopDp);
        }
        TextView number = new TextView(context);
        number.setText(actions.getFakeNumber());
        // A size of 0 or less keeps the TextView's default size.
        if (style.phoneSizeSp > 0) {
            number.setTextSize(style.phoneSizeSp);
        }
        number.setTypeface(null, style.phoneFontMedium ? Typeface.BOLD : Typeface.NORMAL);
        place(number, android.R.id.text1, 0, 0, style.phoneTopDp);
        Button login = new Button(context);
        // Null or empty text falls back to the built-in label.
        login.setText(TextUtils.isEmpty(style.loginButtonText) ? "一键登录" : style.loginButtonText);
        if (style.loginButtonBackground != null) {
            login.setBackground(style.loginButtonBackground);
        }
        login.setOnClickListener(v -> {
            // A hidden box (GONE) or a ticked box lets login go on; with a visible, unticked box
            // the click does nothing.
            if (agreement.getVisibility() != VISIBLE || agreement.isChecked()) {
                continueLogin(this);
            }
        });
        // buttonHeight is taken in dp like the other sizes; 0 or less wraps the content.
        place(login, android.R.id.button1, style.loginButtonWidthDp, style.buttonHeight, style.loginButtonTopDp);
        // When this is hidden, no view is placed, so the agreement row follows the login button
        // instead.
        if (!style.switchAccountHidden) {
            TextView other = new TextView(context);
            other.setText(TextUtils.isEmpty(style.switchAccountText) ? "其他方式登录" : style.switchAccountText);
            other.setOnClickListener(v -> exitLogin());
            place(other, android.R.id.button2, 0, 0, 0);
        }

        LinearLayout privacy = new LinearLayout(context);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        agreement = new CheckBox(context);
        agreement.setId(android.R.id.checkbox);
        agreement.setChecked(style.privacyChecked);
        // Hiding uses GONE, which the login click treats the same as a ticked box.
        agreement.setVisibility(style.hideCheckbox ? GONE : VISIBLE);
        privacy.addView(agreement);
        TextView terms = new TextView(context);
        terms.setText(terms(style));
        privacy.addView(terms);
        // Placed last among the built-ins; the lines below adjust the params that place has just
        // set.
        place(privacy, android.R.id.text2, 0, 0, style.interactiveTextTopDp);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) privacy.getLayoutParams();
        // Bottom anchoring applies only with no top margin and a positive bottom margin. For
        // example, interactiveTextTopDp 0 and privacyBottomDp 30 drop the BELOW rule and pin the
        // row 30 dp above the body's bottom.
        if (style.interactiveTextTopDp == 0 && style.privacyBottomDp > 0) {
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = dp(style.privacyBottomDp);
        }
        // Without the centring rule, and with no other horizontal rule, the row falls to the
        // body's left edge.
        if (!style.privacyCenterGravity) {
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        // These are added to the root after the body, so they draw on top of it, and each gets the
        // shared click wrapper.
        addCustomViews(this, UiCache.getInstance().bodyViews);
        ready = true;
    }

    /** Start text, the operator's terms in the privacy colour, end text. */
    public static CharSequence terms(PageStyle style) {
        // Null parts are skipped. The colour span covers only numberPrivacyName, and only when
        // privacyLinkColor is non-zero; with a 9-character prefix and a 10-character name, the
        // span runs from 9 to 19.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (style.agreementPrefix != null) {
            text.append(style.agreementPrefix);
        }
        if (style.numberPrivacyName != null) {
            int start = text.length();
            text.append(style.numberPrivacyName);
            if (style.privacyLinkColor != 0) {
                text.setSpan(new ForegroundColorSpan(style.privacyLinkColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (style.agreementSuffix != null) {
            text.append(style.agreementSuffix);
        }
        return text;
    }

    /**
     * Centred in the body, at the given top margin, or below the view placed before it. The ids are
     * the framework's, apart from the app's own (1, 2, ...).
     */
    public void place(View view, int id, int widthDp, int heightDp, int topDp) {
        // Width and height are in dp when positive; otherwise the view wraps its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                widthDp > 0 ? dp(widthDp) : LayoutParams.WRAP_CONTENT, heightDp > 0 ? dp(heightDp) : LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A positive top margin wins and is measured from the body's top, since no BELOW rule is
        // added then. Only with no margin does the view follow lastPlaced.
        if (topDp > 0) {
            params.topMargin = dp(topDp);
        } else if (lastPlaced != null) {
            params.addRule(RelativeLayout.BELOW, lastPlaced.getId());
        }
        // The id is set before adding, so a later BELOW rule can refer to it.
        view.setId(id);
        body.addView(view, params);
        lastPlaced = view;
    }

    public int dp(int dp) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, plus 0.5 gives 14.25, which
        // truncates to 14.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void addCustomViews(ViewGroup parent, List<View> views) {
        // A null list adds nothing.
        if (views == null) {
            return;
        }
        for (View view : views) {
            // A view still attached elsewhere is detached first, because ViewGroup.addView throws
            // for a view that already has a parent; this lets cached views move onto a newly built
            // page.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // This replaces any listener the app set on the view. Clicks go to customClick when
            // one is set and are dropped otherwise.
            view.setOnClickListener(v -> {
                if (customClick != null) {
                    customClick.onClick(v);
                }
            });
            parent.addView(view);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public static void cancel(LoginContentView view) {
        view.actions.cancelLogin();
    }

    public static void continueLogin(LoginContentView view) {
        view.actions.customizeLogin();
    }

    public static void exitPage(LoginContentView view) {
        // Finishes only when the page's context is an Activity; with any other context it does
        // nothing.
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    public void exitLogin() {
        actions.doOtherLogin();
    }
}
