/*
 * Checks the app's screen graph and its ad fallback under Robolectric. The first test walks MOVES
 * row by row. For each row it builds the source screen with its "type" extra and taps the view
 * whose android:onClick names the handler. It then checks either that the screen finished or that
 * the started intent targets the expected class with the expected type. The second test builds the
 * advice screen with the log cleared and reads the "Native" tag to see which ad networks were
 * tried, and in what order.
 */
package com.lorvavel.freelivertalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Screen (with its "type"), handler, the screen it opens (null: it goes back) and that screen's "type". */
    private static final Object[][] MOVES = {
            {MainActivity.class, 0, "clickAdVice", AdviceActivity.class, 0},
            {MainActivity.class, 0, "clickDating", DatingActivity.class, 0},
            {MainActivity.class, 0, "clickGoApp", VideoChatActivity.class, 0},
            {DatingActivity.class, 0, "clickGuide", AdviceActivity.class, 0},
            {DatingActivity.class, 0, "clickStranger", VideoChatActivity.class, 0},
            {DatingActivity.class, 0, "clickRandom", VideoCallListActivity.class, 0},
            {DatingActivity.class, 0, "clickBack", null, 0},
            {AdviceActivity.class, 0, "clickSexyGirl", Advice1Activity.class, 1},
            {AdviceActivity.class, 0, "clickVideoChat", Advice1Activity.class, 2},
            {AdviceActivity.class, 0, "clickLiveGirl", Advice1Activity.class, 3},
            {AdviceActivity.class, 0, "clickInsideLove", Advice1Activity.class, 4},
            {AdviceActivity.class, 0, "clickJoinRoom", VideoChatActivity.class, 0},
            {AdviceActivity.class, 0, "clickBack", null, 0},
            {Advice1Activity.class, 1, "clickLiveVideoCall", Advice2Activity.class, 1},
            {Advice1Activity.class, 2, "clickVLiveChat", Advice2Activity.class, 2},
            {Advice1Activity.class, 3, "clickVooVChat", Advice2Activity.class, 3},
            {Advice1Activity.class, 4, "clickBack", null, 0},
            {Advice2Activity.class, 1, "clickJoinRoom", VideoChatActivity.class, 0},
            {Advice2Activity.class, 1, "clickVLiveChat", Advice3Activity.class, 2},
            {Advice2Activity.class, 2, "clickVooVChat", Advice3Activity.class, 3},
            {Advice2Activity.class, 2, "clickBack", null, 0},
            {Advice3Activity.class, 2, "clickJoinRoom", VideoChatActivity.class, 0},
            {Advice3Activity.class, 2, "clickVooVChat", VideoCallListActivity.class, 0},
            {Advice3Activity.class, 3, "clickBack", null, 0},
            {VideoChatActivity.class, 0, "LiveChat", ChatActivity.class, 0},
            {VideoChatActivity.class, 0, "VideoCallLive", CallingActivity.class, 0},
            {VideoChatActivity.class, 0, "RandomBack", null, 0},
            {VideoCallListActivity.class, 0, "clickJoinRoom", VideoChatActivity.class, 0},
            {VideoCallListActivity.class, 0, "clickBack", null, 0},
    };

    @Before
    public void setUp() throws Exception {
        Host.start("navdevice");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyHandlerOpensItsScreenThroughTheInterstitialAndBackReturns() {
        // Rows are independent: each builds a new activity, and the type it passes is what that
        // screen reads, so Advice1Activity with type 2 opens Advice2Activity with type 2 on
        // clickVLiveChat.
        for (Object[] move : MOVES) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) move[0]);
            // getIntExtra on the started intent defaults to 0, so a target type of 0 passes
            // whether or not the handler set the extra.
            intent.putExtra("type", (int) move[1]);
            // setup() takes the screen through create, start and resume and makes it visible, so
            // the layout's onClick handlers exist when Host.click searches the views.
            Activity activity = Robolectric.buildActivity((Class<Activity>) move[0], intent).setup().get();
            Host.click(activity, (String) move[2]);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // Labels each assertion with the screen and handler, so a failure names its row.
            String step = move[0] + " " + move[2];
            // A null target means the handler must finish the screen rather than start another.
            if (move[3] == null) {
                assertTrue(step, activity.isFinishing());
            } else {
                assertEquals(step, ((Class<?>) move[3]).getName(), opened.getComponent().getClassName());
                assertEquals(step, (int) move[4], opened.getIntExtra("type", 0));
            }
        }
    }

    @Test
    public void adsFallBackOnceToTheOtherNetworkAndStayHidden() {
        // Cleared so that only log lines from this screen are gathered below.
        ShadowLog.clear();
        AdviceActivity advice = Robolectric.setupActivity(AdviceActivity.class);
        // Runs what the screen posted to the main looper, so the ad views are checked in their
        // settled state.
        ShadowLooper.idleMainLooper();
        ViewGroup banner = advice.findViewById(R.id.bannerAds);
        // Both networks' banner views are added to the slot, AdMob first, yet the slot ends up
        // GONE.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, advice.findViewById(R.id.nativeAds1).getVisibility());

        List<String> tries = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Native")) {
            // Only lines starting with Load count as attempts; the tag's other lines are skipped.
            if (item.msg.startsWith("Load")) {
                tries.add(item.msg);
            }
        }
        // The first native slot tries Facebook, then AdMob once; the second tries AdMob alone.
        assertEquals(List.of("LoadF : fb-native", "LoadA : admob-native", "LoadA : admob-native"), tries);
    }
}
