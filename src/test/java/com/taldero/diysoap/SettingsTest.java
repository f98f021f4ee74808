/*
 * Opens the main activity's settings page (page 4) and taps its buttons, checking which screen or
 * intent each one starts. click taps a button on that page and returns the intent the tap left on
 * the main activity. The share and feedback buttons wrap their real intents in choosers, so the
 * tests unwrap EXTRA_INTENT before checking them. The about button shows a dialog instead of
 * starting an activity.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private DIYSoapActivity main;
    private View settings;

    @Before
    public void openSettings() throws Exception {
        main = AppHost.startApp();
        AppHost.selectPage(main, 4);
        // The settings page view can appear after the page is selected, so the lookup waits for
        // it.
        AppHost.waitUntil(() -> AppHost.page(main, 4) != null);
        settings = AppHost.page(main, 4);
    }

    private Intent click(int button) {
        settings.findViewById(button).performClick();
        // Only the last started intent is returned, so each click must be read before the next
        // one.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tutorialAndBackupsOpenTheirScreens() {
        assertEquals(TutorialActivity.class.getName(), click(R.id.btn_tutorial).getComponent().getClassName());
        assertEquals(BackupActivity.class.getName(), click(R.id.btn_backups).getComponent().getClassName());
    }

    @Test
    public void shareAndFeedbackGoThroughChoosers() {
        Intent share = click(R.id.btn_share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the send intent as its EXTRA_INTENT. The shared text is checked to
        // name the app.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("DIY Soap"));

        Intent feedback = click(R.id.btn_feedback);
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Feedback uses SENDTO with a mailto URI, so only mail apps can answer it.
        assertTrue(mail.getDataString().startsWith("mailto:"));
    }

    @Test
    public void aboutShowsOneButtonThatCloses() {
        settings.findViewById(R.id.btn_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("About", ((TextView) about.findViewById(R.id.txt_title)).getText().toString());
        // The dialog's single OK button closes it.
        about.findViewById(R.id.btn_single_ok).performClick();
        assertFalse(about.isShowing());
    }
}
