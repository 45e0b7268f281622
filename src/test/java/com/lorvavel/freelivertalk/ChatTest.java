/*
 * Robolectric tests of one-to-one chat across the chat screen, the chat list and the main screen.
 * setUp gives each test a fresh device id and stranger id and waits for the app's MQTT client to
 * connect. It then stores the stranger as a match with a message table and connects a Paho client
 * subscribed to the pair's topic, so heard collects what the app publishes. strangerSays publishes
 * on that same topic, and shown() reads a list row's text for the checks.
 */
package com.lorvavel.freelivertalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvavel.freelivertalk.DB_Model.User_ListInfo;
import com.lorvavel.freelivertalk.Database.DBManager;
import com.lorvavel.freelivertalk.Database.DatabaseHelper;
import com.lorvavel.freelivertalk.MQTT_Service.MqttMassageServices;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app chats with a stranger played from outside it: a plain MQTT client on the pair's topic. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Static so the count carries across tests in the class: the second test uses chatdevice2,
     * stranger2 and topic stranger2/chatdevice2, keeping client ids apart from earlier
     * connections, since an MQTT broker drops an existing client when another connects with the
     * same id.
     */
    private static int devices;
    /**
     * A thread-safe list, because the Paho callback adds to it on its own thread while the test
     * thread reads it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Application app;
    private String strangerId;
    private User_ListInfo stranger;
    private MqttClient strangerClient;

    @Before
    public void setUp() throws Exception {
        devices++;
        String me = "chatdevice" + devices;
        strangerId = "stranger" + devices;
        String topic = strangerId + "/" + me;
        app = RuntimeEnvironment.getApplication();
        Host.start(me);
        Host.session();
        // Waits up to 5 s for the service's static client before anything is stored or published.
        Host.waitFor(() -> MqttMassageServices.mqttAndroidClient != null
                && MqttMassageServices.mqttAndroidClient.isConnected(), 5000);
        // Stored as SerchUserActivity stores a match.
        DBManager db = new DBManager(app).CreateNew(DatabaseHelper.CREATE_TABLE);
        // The list test below expects the 1 to show the female_unselected icon and "Nepal" to show
        // the flag_np image; this user's own table is created just after.
        db.insert(strangerId, "Asha", topic, 1, "Nepal", 0, String.valueOf(System.currentTimeMillis()));
        db.CreateNew(DatabaseHelper.CREATE_USER_TABLE(strangerId));
        db.close();
        // Mirrors the stored row and is what the chat screen receives as its UserData extra.
        stranger = new User_ListInfo(0, strangerId, "Asha", topic, 1, "Nepal", 0, "", "");
        // The broker address comes from a system property, and MemoryPersistence keeps the
        // client's state off disk.
        strangerClient = new MqttClient(System.getProperty("freelivertalk.mqtt.url"), strangerId, new MemoryPersistence());
        strangerClient.connect();
        strangerClient.subscribe(topic, (t, message) -> heard.add(message.toString()));
    }

    @After
    public void tearDown() throws Exception {
        strangerClient.disconnect();
        strangerClient.close();
    }

    private void strangerSays(String text) throws Exception {
        // Waits a moment so that the app's subscription has reached the broker.
        long end = System.currentTimeMillis() + 300;
        Host.waitFor(() -> System.currentTimeMillis() > end, 1000);
        // QoS 0 and not retained, so the broker keeps nothing for a subscriber that joins later.
        strangerClient.publish(stranger.getUniqID(), text.getBytes(), 0, false);
    }

    private ActivityController<UserChattingActivity> openChat() {
        Intent intent = new Intent(app, UserChattingActivity.class).putExtra("UserData", stranger);
        return Robolectric.buildActivity(UserChattingActivity.class, intent).setup();
    }

    private static String shown(Activity activity, int list, int row, int id) {
        ListView view = activity.findViewById(list);
        // Returns null while the row does not exist yet or its view is hidden, so waitFor can poll
        // until the text appears; the row is built fresh from the adapter each time.
        if (view.getCount() <= row) {
            return null;
        }
        View item = view.getAdapter().getView(row, null, view).findViewById(id);
        return item.getVisibility() == View.VISIBLE ? ((TextView) item).getText().toString() : null;
    }

    @Test
    public void messagesGoBothWaysAndRefreshTheChatAndTheList() throws Exception {
        ActivityController<UserChattingActivity> controller = openChat();
        UserChattingActivity chat = controller.get();
        // Sending with an empty field only shows a toast.
        Host.click(chat, "SendMsg");
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.myEditText)).setText("hello");
        Host.click(chat, "SendMsg");
        Host.waitFor(() -> heard.contains("hello"), 5000);
        // The app's own message is row 0 in message_body; the stranger's reply below becomes row 1
        // in message_their.
        Host.waitFor(() -> "hello".equals(shown(chat, R.id.chatListview, 0, R.id.message_body)), 5000);

        strangerSays("hi there");
        Host.waitFor(() -> "hi there".equals(shown(chat, R.id.chatListview, 1, R.id.message_their)), 5000);

        Host.click(chat, "ChattingBack");
        assertEquals(ChatActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The chat screen is destroyed before the list opens, so the next message counts as unread
        // there, giving a count of 1 and the text as the last message.
        controller.pause().stop().destroy();
        ChatActivity list = Robolectric.setupActivity(ChatActivity.class);
        strangerSays("are you there?");
        Host.waitFor(() -> "1".equals(shown(list, R.id.chatListview, 0, R.id.chatcunt)), 5000);
        assertEquals("are you there?", shown(list, R.id.chatListview, 0, R.id.user_lstmsg));
    }

    @Test
    public void chatListShowsThePartnerAndLongPressClearsIt() throws Exception {
        DBManager db = new DBManager(app).open();
        // Seeds the message table named C plus the id and sets the user's stored count to 2, which
        // the list shows; a timestamp of now is shown as Today.
        db.insertMsg("C" + strangerId, "see you", 0, String.valueOf(System.currentTimeMillis()));
        db.update(strangerId, 2);
        db.close();
        ChatActivity list = Robolectric.setupActivity(ChatActivity.class);
        ListView users = list.findViewById(R.id.chatListview);
        View row = users.getAdapter().getView(0, null, users);
        assertEquals("Asha", shown(list, R.id.chatListview, 0, R.id.user_name));
        assertEquals("see you", shown(list, R.id.chatListview, 0, R.id.user_lstmsg));
        assertEquals("2", shown(list, R.id.chatListview, 0, R.id.chatcunt));
        assertEquals("Today", shown(list, R.id.chatListview, 0, R.id.chattime));
        assertEquals(R.drawable.female_unselected,
                shadowOf(((ImageView) row.findViewById(R.id.img_MLFL)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.flag_np,
                shadowOf(((ImageView) row.findViewById(R.id.user_coutry_flg)).getDrawable()).getCreatedFromResId());

        // A press held past the long-press timeout, then released, as a finger does.
        Host.idleFor(100);
        // getChildAt needs the list to be laid out, which the short idle above allows.
        View card = users.getChildAt(0).findViewById(R.id.crd_lst);
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling the tap timeout and then the long-press timeout while the finger is down lets the
        // long press fire before the release.
        Host.idleFor(ViewConfiguration.getTapTimeout());
        Host.idleFor(ViewConfiguration.getLongPressTimeout());
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Host.idleFor(1000);
        // No screen was opened, so the long press was not also handled as a tap.
        assertNull(shadowOf(list).getNextStartedActivity());
        // Deleting from the dialog drops the message table and the user row, leaving the
        // empty-list view shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.chat_delete).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_user_inChtlist).getVisibility());
        db = new DBManager(app).open();
        assertFalse(db.isTableExists("C" + strangerId));
        assertTrue(db.getDetails().isEmpty());
        // The same manager still writes after listing, as a later match with this user does.
        db.insert(strangerId, "Asha", stranger.getUniqID(), 1, "Nepal", 0, String.valueOf(System.currentTimeMillis()));
        db.CreateNew(DatabaseHelper.CREATE_USER_TABLE(strangerId));
        assertEquals(1, db.getDetails().size());
    }

    @Test
    public void mainScreenSubscribesToStoredPartners() throws Exception {
        // Only the main screen runs, yet the stranger's message gets stored, which shows the main
        // screen subscribed to the stored partner's topic.
        Robolectric.setupActivity(MainActivity.class);
        strangerSays("anyone?");
        DBManager db = new DBManager(app).open();
        // Waits until the stored count for this partner reaches 1, then reads the text back from
        // the C table.
        Host.waitFor(() -> db.getCount(strangerId) == 1, 5000);
        assertEquals("anyone?", db.getDetailsChat("C" + strangerId).get(0).getMassage());
    }

    @Test
    public void clearEmojiReportAndBackInAChat() throws Exception {
        UserChattingActivity chat = openChat().get();
        strangerSays("hi");
        Host.waitFor(() -> "hi".equals(shown(chat, R.id.chatListview, 0, R.id.message_their)), 5000);
        Host.click(chat, "DeleteClik");
        // Clearing the chat through the dialog leaves the empty-chat view showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.chat_delete).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.whenchatempty).getVisibility());

        // The first press opens the emoji popup, and a second press closes it.
        Host.click(chat, "ImojiOpn");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The first TextView found depth-first in the popup is tapped, and its text must land in
        // the message field.
        TextView first = firstText(popup.getContentView());
        first.performClick();
        assertEquals(first.getText().toString(), ((EditText) chat.findViewById(R.id.myEditText)).getText().toString());
        Host.click(chat, "ImojiOpn");
        assertFalse(popup.isShowing());

        Host.click(chat, "ChattingBack");
        assertEquals(ChatActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // Reporting through the first report option also leads back to the chat list and removes
        // the user, as the empty getDetails shows.
        Host.click(chat, "RepotClik");
        ShadowDialog.getLatestDialog().findViewById(R.id.report1).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        DBManager db = new DBManager(app).open();
        assertTrue(db.getDetails().isEmpty());
    }

    /**
     * A depth-first search that returns the first TextView, or null when a group holds none; any
     * other view is cast to ViewGroup.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView found = firstText(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
