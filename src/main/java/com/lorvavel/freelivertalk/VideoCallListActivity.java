/*
 * Shows a room-list screen with a banner ad. Its join button runs an interstitial whose follow-up
 * action opens VideoChatActivity, and this screen stays on the back stack. SetData fills two lists
 * in parallel, so the title at each index matches the description at the same index. Back returns
 * to the previous activity using the right-slide animation.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.databinding.ActivityListBinding;

import java.util.ArrayList;

public class VideoCallListActivity extends AppCompatActivity {
    private ActivityListBinding mBinding;
    /**
     * Room titles; index i pairs with mCatDetails at index i, 13 entries each.
     */
    private ArrayList<String> mCatList = new ArrayList<>();
    private ArrayList<String> mCatDetails = new ArrayList<>();

    /**
     * Appends without clearing and runs once from onCreate; the lists are fresh fields for each
     * instance, so entries are not duplicated across recreations.
     */
    private void SetData() {
        mCatList.add("18+ Friends");
        mCatList.add("Family & Home");
        mCatList.add("Adult");
        mCatList.add("Regional");
        mCatList.add("Romance");
        mCatList.add("Girls Only");
        mCatList.add("Conference");
        mCatList.add("Business");
        mCatList.add("Desi Chats");
        mCatList.add("Stranger");
        mCatList.add("Models");
        mCatList.add("Bollywood");
        mCatList.add("Hollywood");

        mCatDetails.add("You can chat with stranger,dating,flirt,make friends and discuss any topic in the group chat.");
        mCatDetails.add("Family chat room is online for decent friendly famillies and fanily friends.");
        mCatDetails.add("Adult chat room with no membership or registation,chat online with strangers,one-on-one or in large group chats.");
        mCatDetails.add("Try our regional chat room to meet chatters near your on in nearby areas.");
        mCatDetails.add("Every person is looking for love and now you can find true love with romance chat room.");
        mCatDetails.add("Chat with girls for feel! girls chat rooms without login to talk to youg girls and make friends online.");
        mCatDetails.add("Group chat-user the free chat rooms to your advantage and enjoy group chat with a number of people.");
        mCatDetails.add("Chat about your business in free business chat rooms.");
        mCatDetails.add("Free desi chatting online desi online chat rooms desi chat rooms.");
        mCatDetails.add("Stranger chat & free chatroom with strangers online.talk to random strangers in random chat.");
        mCatDetails.add("100% FREE Model chat rooms.join the hottest model chatrooms online!");
        mCatDetails.add("You can join mumbai chat rooms to discuss about latest hindi movies and your favorite girls and boys in bollywood.");
        mCatDetails.add("Chat with thousands of people in hollywood who are online right now!");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        BannerAds.show(VideoCallListActivity.this, mBinding.bannerAds.bannerContainer);
        SetData();
    }

    public void clickBack(View view) {
        onBackPressed();
    }
    /**
     * openVideoChatActivity is passed as the action InterstitialAds.show runs afterwards.
     */
    public void clickJoinRoom(View view) {
        InterstitialAds.show(false, () -> openVideoChatActivity(), false);
    }
    @Override
    public void onBackPressed() {
        // super removes this activity first, then the slide animation is applied to that
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim. push_right_out, R.anim. push_right_in);
    }
    /**
     * Does not finish, so back from VideoChatActivity returns to this list.
     */
    private void openVideoChatActivity() {
        Intent intent = new Intent(this, VideoChatActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
