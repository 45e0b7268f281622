/*
 * Drives the first-run path under Robolectric: Start on the launcher screen, Accept in the dialog
 * it opens, the terms screen with its two check boxes, and then a second Start that lands on the
 * main screen. startedSplash waits for the Start button and taps it; next pops the next intent an
 * activity started and returns its class name. The other test taps the first link span in the
 * terms text and checks that it opens as a Custom Tab.
 */
package com.lorvavel.freelivertalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstRunRoutingTest {

    @Before
    public void setUp() throws Exception {
        Host.start("routingdevice");
    }

    private static SplashActivity startedSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View start = splash.findViewById(R.id.btnLetsStart);
        // Start stays hidden while the launcher screen loads; waitFor runs the looper in real time
        // for up to 8 s and fails if Start never shows.
        Host.waitFor(() -> start.getVisibility() == View.VISIBLE, 8000);
        Host.click(splash, "clickStart");
        return splash;
    }

    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes what it returns, so each call sees the next start; null
        // means none.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartPassesReportsAndTermsLaterStartsGoToMain() throws Exception {
        SplashActivity splash = startedSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        assertEquals(TremsOfServiceActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        TremsOfServiceActivity terms = Robolectric.setupActivity(TremsOfServiceActivity.class);
        ((CheckBox) terms.findViewById(R.id.first_check)).setChecked(true);
        Host.click(terms, "AcceptTrem");
        // With only one box checked, a toast shows and nothing starts.
        assertEquals("Select Above Options to Continue", ShadowToast.getTextOfLatestToast());
        assertNull(next(terms));
        ((CheckBox) terms.findViewById(R.id.second_check)).setChecked(true);
        Host.click(terms, "AcceptTrem");
        assertEquals(MainActivity.class.getName(), next(terms));

        assertEquals(MainActivity.class.getName(), next(startedSplash()));
    }

    @Test
    public void termsLinkOpensInACustomTab() {
        TremsOfServiceActivity terms = Robolectric.setupActivity(TremsOfServiceActivity.class);
        TextView text = terms.findViewById(R.id.termsacceptance);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent tab = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/privacy", tab.getDataString());
        // EXTRA_SESSION marks the view intent as a Custom Tabs launch rather than a plain browser
        // one.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}
