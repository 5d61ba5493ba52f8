/*
 * Robolectric tests of the About screen's rows and of the activity that handles tapped push
 * messages, each built fresh with no backend.
 */
package com.dalnetra.cheku.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.push.UmPushActivity;
import com.dalnetra.cheku.ui.AboutActivity;
import com.dalnetra.cheku.ui.SplashActivity;
import com.dalnetra.cheku.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.UpdateDialog;
import app.prefs.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class AboutAndPushTest {

    @Test
    public void aboutRowsOpenTheAgreementPagesAndTheVersionDialog() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.layout_user_agreement).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Each agreement row must start WebActivity with the matching AppConstants page as the url
        // extra.
        assertEquals(AppConstants.USER_AGREEMENT_URL, page.getStringExtra("url"));
        about.findViewById(R.id.layout_privacy).performClick();
        assertEquals(AppConstants.PRIVACY_CLAUSE_URL, shadowOf(about).getNextStartedActivity().getStringExtra("url"));

        about.findViewById(R.id.layout_version).performClick();
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The version row shows an UpdateDialog whose message text gives the current version.
        assertEquals("当前版本 2.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aTappedPushMessageStartsTheApp() {
        UmPushActivity push = Robolectric.buildActivity(UmPushActivity.class).setup().get();
        // onMessage is called directly with an empty JSON body.
        push.onMessage(new Intent().putExtra("body", "{}"));
        // Idling the main looper runs any posted work before checking that SplashActivity was
        // started and the push screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        assertTrue(push.isFinishing());
    }
}
