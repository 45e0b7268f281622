/*
 * Shows one conversation, reading its messages from a per-user local table named "C" plus the
 * partner's Android ID. The partner arrives as the serialized "UserData" extra. onCreate
 * subscribes to the partner's unique ID on the shared MQTT client and registers a receiver.
 * SendMsg publishes text to that same ID, and each "CONNECTION_CHAT_REFRESH" broadcast that
 * carries a "uuid" reloads the list through ChatShowLst. The clear and report dialogs change the
 * database: clearing reloads the list, while reporting drops the table and the user record, then
 * leaves for ChatActivity after an interstitial ad.
 */
package com.lorvavel.freelivertalk;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvavel.freelivertalk.Adpter.Chat_AdpterList;
import com.lorvavel.freelivertalk.DB_Model.Massage_List;
import com.lorvavel.freelivertalk.DB_Model.User_ListInfo;
import com.lorvavel.freelivertalk.Database.DBManager;
import com.lorvavel.freelivertalk.MQTT_Service.MqttMassageServices;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.databinding.ActivityUserChattingBinding;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttException;

public class UserChattingActivity extends AppCompatActivity {

    private ActivityUserChattingBinding mChattingBinding;
    ArrayList<Massage_List> messages;
    Chat_AdpterList chatAdapter;
    /**
     * This placeholder is replaced in onCreate by the intent extra, and every database call keys
     * off that value.
     */
    User_ListInfo userInfo = new User_ListInfo();
    EmojiPopup emojiPopup;
    private MsgReciver msgReciver;
    /**
     * A new DBManager is created, opened and closed for every operation, so no connection stays
     * open between calls.
     */
    private DBManager dbManager;

    private void Listrefr() {
        // Posting waits until the list has laid out its new data, so getCount reflects the updated
        // adapter. With 5 messages it selects position 4.
        mChattingBinding.chatListview.post(new Runnable() {
            @Override
            public void run() {
                mChattingBinding.chatListview.setSelection(mChattingBinding.chatListview.getCount() - 1);
            }
        });
    }

    private void ReportUserDeleteData(Dialog dialog) {
        dbManager = new DBManager(UserChattingActivity.this);
        dbManager.open();
        // The whole per-user table is dropped and the user record is deleted. This differs from
        // clearing the chat, which keeps the user record.
        dbManager.DeleteTable("C" + userInfo.getAndroidID());
        dbManager.DeleteUserInfoRecord(userInfo.getAndroidID());
        dbManager.close();
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // ChatActivity opens only through the callback passed to InterstitialAds.show, so leaving
        // this screen depends on that callback being called.
        InterstitialAds.show(true, () -> openChatList(), false);
    }

    private void openChatList() {
        startActivity(new Intent(UserChattingActivity.this, ChatActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    public final void ChatShowLst() {
        try {
            dbManager = new DBManager(this);
            dbManager.open();
            // Passes 0 to update for this user before its messages are loaded.
            dbManager.update(userInfo.getAndroidID(), 0);
            messages = dbManager.getDetailsChat("C" + userInfo.getAndroidID());
            dbManager.close();

            // The adapter is created once and refreshed with UpdateData afterwards, so the list is
            // not re-bound each time a broadcast arrives.
            if (chatAdapter == null) {
                chatAdapter = new Chat_AdpterList(this, messages);
                mChattingBinding.chatListview.setAdapter(chatAdapter);
            } else {
                chatAdapter.UpdateData(messages);
            }
            Listrefr();
            // An empty table hides the list and shows the placeholder view. Any database exception
            // is only printed, and the list keeps its old contents.
            if (messages.size() == 0) {
                mChattingBinding.chatListview.setVisibility(View.GONE);
                mChattingBinding.whenchatempty.setVisibility(View.VISIBLE);
            } else {
                mChattingBinding.chatListview.setVisibility(View.VISIBLE);
                mChattingBinding.whenchatempty.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void ChattingBack(View view) {
        onBackPressed();
    }

    public void DeleteChatDialog() {
        Dialog dialog = new Dialog(this);
        try {
            dialog.setContentView(R.layout.dialog_delete_chat);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog can't be cancelled or dismissed by touching outside, so only the Yes and
            // No buttons close it.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            AppCompatTextView chattext = dialog.findViewById(R.id.delet_chatmsg_tv);
            chattext.setText("Do you want to clear Chat with " + userInfo.getUserName() + " ?");
            AppCompatButton deleteno = dialog.findViewById(R.id.no_deletechat);
            AppCompatButton deleteyes = dialog.findViewById(R.id.chat_delete);
            deleteyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dbManager = new DBManager(UserChattingActivity.this);
                    dbManager.open();
                    // Only the rows are cleared here. The user record remains, so the conversation
                    // can keep receiving messages.
                    dbManager.DeleteAllData("C" + userInfo.getAndroidID());
                    dbManager.close();
                    // Reloads from the now-empty table, which switches the screen to the empty
                    // placeholder.
                    ChatShowLst();
                    dialog.dismiss();
                }
            });
            deleteno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteClik(View view) {
        DeleteChatDialog();
    }

    public void ImojiOpn(View view) {
        // Tapping again closes an open popup. Otherwise toggle opens it.
        if (emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else emojiPopup.toggle();
    }

    public void ReportDialog() {
        Dialog dialog = new Dialog(this);
        try {
            dialog.setContentView(R.layout.dialog_report_user);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            TextView report1 = dialog.findViewById(R.id.report1);
            TextView report2 = dialog.findViewById(R.id.report2);
            TextView report3 = dialog.findViewById(R.id.report3);
            // All three report choices take the same action, and the choice made is not passed
            // along.
            report1.setOnClickListener(view -> ReportUserDeleteData(dialog));
            report2.setOnClickListener(view -> ReportUserDeleteData(dialog));
            report3.setOnClickListener(view -> ReportUserDeleteData(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void RepotClik(View view) {
        ReportDialog();
    }

    public void SendMsg(View view) {
        // Only the fully empty case is rejected, so whitespace-only text is still sent. The
        // message isn't written locally here, and the list changes only when a refresh broadcast
        // arrives.
        if (!TextUtils.isEmpty(mChattingBinding.myEditText.getText().toString())) {
            MqttMassageServices.SendMassage(userInfo.getUniqID(), mChattingBinding.myEditText.getText().toString());
            mChattingBinding.myEditText.setText("");
        } else {
            Toast.makeText(this, "Enter Text", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(UserChattingActivity.this, ChatActivity.class));
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChattingBinding = ActivityUserChattingBinding.inflate(getLayoutInflater());
        setContentView(mChattingBinding.getRoot());
        msgReciver = new MsgReciver();
        registerReceiver(msgReciver, new IntentFilter("CONNECTION_CHAT_REFRESH"));
        // The extra must be present. If it is null, the next line throws and the activity fails to
        // start.
        userInfo = (User_ListInfo) getIntent().getSerializableExtra("UserData");

        if (userInfo.getMaleFemale() == 0) {
            mChattingBinding.imgUser.setImageResource(R.drawable.male_unselected);
        } else {
            mChattingBinding.imgUser.setImageResource(R.drawable.female_unselected);
        }
        //You'll have to subscribe to a topic to receive messages on your device,
        // Subscribe method takes as input parameter a Topic string and int QOS number.
        // The QOS (quality of service) number has to be 0 or 1 or 2. By selecting the
        // number you actually specify how you want the message to be delivered.
        if (MqttMassageServices.mqttAndroidClient != null) {
            // If the client is null or not connected, no subscription is made and messages for
            // this ID are not received on this screen.
            if (MqttMassageServices.mqttAndroidClient.isConnected()) {
                try {
                    // Subscribes at QoS 0 on the partner's unique ID, which is the same ID SendMsg
                    // publishes to.
                    MqttMassageServices.mqttAndroidClient.subscribe(userInfo.getUniqID(), 0);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }
        mChattingBinding.unmTitle.setText("" + userInfo.getUserName());
        mChattingBinding.unmCoutryTitle.setText("" + userInfo.getCountry());
        emojiPopup = EmojiPopup.Builder.fromRootView(findViewById(R.id.layout_root)).build(mChattingBinding.myEditText);
        EmojiManager.getInstance().verifyInstalled();
        mChattingBinding.myEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch while the emoji popup is open closes it and shows the keyboard.
                // Returning true consumes the touch, so the EditText does not also handle it.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if (emojiPopup.isShowing()) {
                        emojiPopup.dismiss();
                        mChattingBinding.myEditText.requestFocus();
                        mChattingBinding.myEditText.setFocusableInTouchMode(true);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mChattingBinding.myEditText, InputMethodManager.SHOW_IMPLICIT);
                        return true;
                    }
                return false;
            }
        });
        ChatShowLst();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Without it the receiver would leak once the
        // activity is destroyed.
        unregisterReceiver(msgReciver);
    }

    public class MsgReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter accepts only this action, so the check mainly guards broadcasts delivered
            // some other way.
            if (intent.getAction().equals("CONNECTION_CHAT_REFRESH")) {
                Bundle bundle = intent.getExtras();
                // Any broadcast that carries a "uuid" extra reloads this chat from the database,
                // whichever uuid it names.
                if (bundle != null && bundle.containsKey("uuid")) {
                    bundle.getString("uuid");
                    ChatShowLst();
                }
            }
        }
    }

}
