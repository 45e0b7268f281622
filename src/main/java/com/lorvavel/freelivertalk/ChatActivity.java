/*
 * Shows the locally stored chat partners in a list and lets the user open a chat, clear one, edit
 * the profile or search for a new partner. ChatShowLst reads the partners through DBManager, then
 * either creates the User_ListAdpter or passes it the new list, and switches between the list, the
 * empty-state view and the progress indicator. onCreate calls it once, and MsgReciver calls it
 * again whenever a "CONNECTION_CHAT_REFRESH" broadcast arrives between onCreate and onDestroy.
 * Each onward navigation is handed to InterstitialAds.show as a callback, and every onward screen
 * finishes this activity.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvavel.freelivertalk.Adpter.User_ListAdpter;
import com.lorvavel.freelivertalk.DB_Model.User_ListInfo;
import com.lorvavel.freelivertalk.Database.DBManager;
import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.databinding.ActivityChatBinding;
import com.lorvavel.freelivertalk.utils.SharPrefrence;

import java.util.ArrayList;

public class ChatActivity extends AppCompatActivity {

    private ActivityChatBinding mChatBinding;
    private DBManager dbManager;
    private MsgReciver msgReciver;
    User_ListAdpter adapter;
    ArrayList<User_ListInfo> userList;

    /**
     * Registered in onCreate with a filter for this same action, so the equals check only repeats
     * that filter and leaves any other action alone.
     */
    public class MsgReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CONNECTION_CHAT_REFRESH")) {
                ChatShowLst();
            }
        }
    }

    /**
     * finish() removes this activity from the back stack, so the profile screen does not return
     * here with back.
     */
    private void openUserProfile() {
        startActivity(new Intent(ChatActivity.this, UserProfileActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    private void openSearchUser() {
        startActivity(new Intent(ChatActivity.this, SerchUserActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Goes through onBackPressed so that the right-slide transition set there is applied.
     */
    public void Back_chat(View view) {
        onBackPressed();
    }

    /**
     * The database is opened, read and closed before any view is touched, and dbManager is
     * replaced by a fresh instance on each call. Any exception is printed and swallowed, leaving
     * the views as they were; after onCreate that means the progress indicator stays visible.
     */
    public final void ChatShowLst() {
        try {
            dbManager = new DBManager(ChatActivity.this);
            dbManager.open();
            userList = dbManager.getDetails();
            dbManager.close();
            // Only the first call creates and attaches the adapter. Later calls, from the receiver
            // or after a delete, just pass the new list to UpdateData.
            if (adapter == null) {
                adapter = new User_ListAdpter(ChatActivity.this, userList);
                mChatBinding.chatListview.setAdapter(adapter);
            } else {
                adapter.UpdateData(userList);
            }
            // The progress indicator is hidden in both branches. Only the empty case swaps the
            // list for the "no user" view.
            if (userList.size() == 0) {
                mChatBinding.chatListview.setVisibility(View.GONE);
                mChatBinding.noUserInChtlist.setVisibility(View.VISIBLE);
                mChatBinding.progUser.setVisibility(View.GONE);
            } else {
                mChatBinding.chatListview.setVisibility(View.VISIBLE);
                mChatBinding.noUserInChtlist.setVisibility(View.GONE);
                mChatBinding.progUser.setVisibility(View.GONE);
                // Click and long-click handlers are attached only when there is at least one row,
                // and they are set again on every non-empty refresh.
                adapter.setOnItemLongClickListener(new User_ListAdpter.setOnItemLongClickListener() {
                    @Override
                    public void onLongClik(User_ListInfo User) {
                        DeleteUserDialog(User);
                    }
                });
                adapter.setOnItemClickListener(new User_ListAdpter.setOnItemClickListener() {
                    @Override
                    public void onItemClick(User_ListInfo contact) {
                        App.reconect();
                        InterstitialAds.show(true, () -> openChatting(contact), false);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openChatting(User_ListInfo contact) {
        Intent i = new Intent(ChatActivity.this, UserChattingActivity.class);
        i.putExtra("UserData", contact);
        startActivity(i);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Shows a confirm dialog built from dialog_delete_chat. On "yes" it removes both the
     * per-partner table and that partner's record, then refreshes the list.
     */
    public void DeleteUserDialog(User_ListInfo deletebean) {
        Dialog dialog = new Dialog(ChatActivity.this);
        try {
            dialog.setContentView(R.layout.dialog_delete_chat);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Together with setCanceledOnTouchOutside(false), this lets only the two buttons close
            // the dialog.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            AppCompatTextView msgs_tv = dialog.findViewById(R.id.delet_chatmsg_tv);
            msgs_tv.setText("Do you want to clear Chat with " + deletebean.getUserName() + " ?");
            AppCompatButton btndeletno = dialog.findViewById(R.id.no_deletechat);
            AppCompatButton btndeletyes = dialog.findViewById(R.id.chat_delete);
            btndeletyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dbManager = new DBManager(ChatActivity.this);
                    dbManager.open();
                    // The table name is "C" plus the partner's android id, for example "Cabc_12"
                    // for "abc_12". SerchUserActivity checks for the same name.
                    dbManager.DeleteTable("C" + deletebean.getAndroidID());
                    dbManager.DeleteUserInfoRecord(deletebean.getAndroidID());
                    dbManager.close();
                    // The list is refreshed before the dialog is dismissed, so the deleted partner
                    // is gone once the dialog closes.
                    ChatShowLst();
                    dialog.dismiss();
                }
            });
            btndeletno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UserProfileCreate(View view) {
        InterstitialAds.show(true, () -> openUserProfile(), false);
    }

    /**
     * The search opens only when a profile exists: the name and gender must be non-empty and the
     * country must not be "Select Country". Because "Select Country" is also the default for a
     * missing key, a country that was never set counts as incomplete.
     */
    public void UserSerch(View view) {
        String userName = SharPrefrence.getPrefsHelper().getPref("USER_NAME", "");
        String userGender = SharPrefrence.getPrefsHelper().getPref("USER_GENDER", "");
        String userCountry = SharPrefrence.getPrefsHelper().getPref("USER_COUNTRY", "Select Country");
        int countryFlag = SharPrefrence.getPrefsHelper().getPref("USER_FLAG", R.drawable.selct_flag);
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userGender) || userCountry.equalsIgnoreCase("Select Country")){
            Toast.makeText(this, "First time you need to create your profile", Toast.LENGTH_SHORT).show();
        }
        else{
            InterstitialAds.show(true, () -> openSearchUser(), false);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChatBinding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(mChatBinding.getRoot());

        // The receiver is registered before the first load, so a refresh broadcast sent during the
        // initial load still triggers ChatShowLst.
        msgReciver = new MsgReciver();
        registerReceiver(msgReciver, new IntentFilter("CONNECTION_CHAT_REFRESH"));

        BannerAds.show(this, mChatBinding.bannerAds.bannerContainer);
        // Only the progress indicator is visible until ChatShowLst decides between the list and
        // the empty view.
        mChatBinding.chatListview.setVisibility(View.GONE);
        mChatBinding.noUserInChtlist.setVisibility(View.GONE);
        mChatBinding.progUser.setVisibility(View.VISIBLE);
        ChatShowLst();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(msgReciver);
    }

}
