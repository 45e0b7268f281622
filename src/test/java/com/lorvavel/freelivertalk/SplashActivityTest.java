package com.lorvavel.freelivertalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherStartsWithItsProgressView() {
        System.setProperty("freelivertalk.api.url", "http://127.0.0.1:9/");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorvavel.freelivertalk");
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(App.getInstance() instanceof App);
        assertEquals(16, App.getId().length());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mProgressView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnLetsStart).getVisibility());
    }
}
