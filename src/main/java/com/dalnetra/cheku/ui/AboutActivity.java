/*
 * Shows the about screen. The back row closes it, the version row opens an update dialog, and the
 * agreement and privacy rows open WebActivity with a page address and a title. initView only wires
 * views and listeners, and getLayoutId names the layout those ids are looked up in.
 */
package com.dalnetra.cheku.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;

import app.util.CommonUtils;

import app.dialog.UpdateDialog;
import app.prefs.AppConstants;

public class AboutActivity extends BaseActivity {

    public LinearLayout versionLayout;

    public LinearLayout userAgreementLayout;

    public LinearLayout privacyLayout;

    @Override
    public void initView() {
        versionLayout=findViewById(R.id.layout_version);
        userAgreementLayout=findViewById(R.id.layout_user_agreement);
        privacyLayout=findViewById(R.id.layout_privacy);
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        versionLayout.setOnClickListener(new View.OnClickListener() {
            // Lives in the listener, so one UpdateDialog is created on the first tap and the same
            // instance is shown again on later taps.
            public UpdateDialog dialog;
            @Override
            public void onClick(View v) {
                if(dialog==null)dialog=new UpdateDialog(AboutActivity.this);
                dialog.show();
            }
        });

        userAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both web rows build the same Intent shape and differ only in the url constant
                // and the title text.
                Intent intent=new Intent(AboutActivity.this, WebActivity.class);
                intent.putExtra("url", AppConstants.USER_AGREEMENT_URL);
                intent.putExtra("title", "用户使用协议");
                startActivity(intent);
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AboutActivity.this, WebActivity.class);
                intent.putExtra("url", AppConstants.PRIVACY_CLAUSE_URL);
                intent.putExtra("title", "隐私权条款");
                startActivity(intent);
            }
        });
        // The same icon font is applied to four text views, using the application context rather
        // than this activity.
        CommonUtils.setIconFont(App.getInstance().getContext(), findViewById(R.id.tv_app_name));
        CommonUtils.setIconFont(App.getInstance().getContext(), findViewById(R.id.tv_app_name_about));
        CommonUtils.setIconFont(App.getInstance().getContext(), findViewById(R.id.tv_about_letter));
        CommonUtils.setIconFont(App.getInstance().getContext(), findViewById(R.id.tv_version_name));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

}
