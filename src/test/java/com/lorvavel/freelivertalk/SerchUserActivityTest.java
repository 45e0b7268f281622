/*
 * Tests searching for a chat partner against the local API server, with a session opened in setUp
 * by Host.session. profile stores the name, gender and country that the search button requires.
 * One test registers a second device through Host.post so that the search pairs with it, then
 * checks the chat intent, the local database and the server's record. Another test searches alone
 * and checks that the not-online notice appears after 5 seconds.
 */
package com.lorvavel.freelivertalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorvavel.freelivertalk.DB_Model.User_ListInfo;
import com.lorvavel.freelivertalk.Database.DBManager;
import com.lorvavel.freelivertalk.utils.SharPrefrence;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SerchUserActivityTest {

    /**
     * This device's ANDROID_ID; the pair id the server returns puts the other device's id first,
     * as in stranger/searchdevice.
     */
    private static final String ME = "searchdevice";

    @Before
    public void setUp() throws Exception {
        Host.start(ME);
        Host.session();
    }

    private static void profile() {
        SharPrefrence.getPrefsHelper().setData("USER_NAME", "Rávi");
        SharPrefrence.getPrefsHelper().setData("USER_GENDER", "MALE");
        SharPrefrence.getPrefsHelper().setData("USER_COUNTRY", "India");
    }

    @Test
    public void searchNeedsAProfileFirst() {
        ChatActivity chat = Robolectric.setupActivity(ChatActivity.class);
        Host.click(chat, "UserSerch");
        assertEquals("First time you need to create your profile", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());
        profile();
        Host.click(chat, "UserSerch");
        assertEquals(SerchUserActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStrangerWhoSearchesIsStoredAndTheChatOpens() throws Exception {
        Thread.sleep(ApiServer.WAIT_LAPSE_MS);
        profile();
        // getDetails yields the access value that the stranger's userConnection request must carry
        // along with its name, gender and country.
        JSONObject stranger = new JSONObject().put("model", "getDetails").put("androidId", "stranger").put("referral", "");
        stranger = new JSONObject().put("model", "userConnection").put("androidId", "stranger")
                .put("access", Host.post(stranger).getJSONObject("data").getString("access"))
                .put("uName", "Asha").put("uGender", "FEMALE").put("uCountry", "Nepal");
        assertEquals(2, Host.post(stranger).getInt("returnCode"));

        SerchUserActivity search = Robolectric.setupActivity(SerchUserActivity.class);
        Host.click(search, "NewUserSerch");
        // The match arrives over the network, so the looper runs in real time until a start is
        // queued; peek leaves that start for the read below.
        Host.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, 5000);
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(UserChattingActivity.class.getName(), chat.getComponent().getClassName());
        User_ListInfo partner = (User_ListInfo) chat.getSerializableExtra("UserData");
        assertEquals("stranger/" + ME, partner.getUniqID());
        // 1 is what the stranger's FEMALE gender comes back as.
        assertEquals(1, partner.getMaleFemale());

        DBManager db = new DBManager(RuntimeEnvironment.getApplication()).open();
        assertTrue(db.isTableExists("Cstranger"));
        assertEquals("Asha", db.getDetails().get(0).getUserName());
        // Posting the same request again shows the pairing the server now holds, with this
        // device's name.
        JSONObject found = Host.post(stranger).getJSONObject("data");
        assertEquals("stranger/" + ME, found.getString("uniqueId"));
        assertEquals("Rávi", found.getString("uName"));
    }

    @Test
    public void aloneNotOnlineShowsAfterFiveSeconds() throws Exception {
        profile();
        SerchUserActivity search = Robolectric.setupActivity(SerchUserActivity.class);
        Host.click(search, "NewUserSerch");
        View notOnline = search.findViewById(R.id.not_online);
        // 4900 ms of looper time must not show the notice; the next 100 ms reach 5 s, and waitFor
        // then allows any remaining real-time work.
        Host.idleFor(4900);
        assertEquals(View.INVISIBLE, notOnline.getVisibility());
        Host.idleFor(100);
        Host.waitFor(() -> notOnline.getVisibility() == View.VISIBLE, 3000);
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
