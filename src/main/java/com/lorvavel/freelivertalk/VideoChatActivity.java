/*
 * A hub screen that loads a native ad and offers two routes, live chat and video call. Each route
 * is passed to InterstitialAds.show as its follow-up action. Back returns to the previous activity
 * with the right-slide animation.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.ads.NativeAds;
import com.lorvavel.freelivertalk.databinding.ActivityVideoChatBinding;

public class VideoChatActivity extends AppCompatActivity {

    private ActivityVideoChatBinding mVideoChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoChat = ActivityVideoChatBinding.inflate(getLayoutInflater());
        setContentView(mVideoChat.getRoot());
        // isAlternet is a static on NativeAds, so its value persists across screens; it is set
        // here before each load.
        NativeAds.isAlternet = false;
        NativeAds.LoadFB(VideoChatActivity.this, mVideoChat.nativeAds.nativeContainer);
    }

    public void LiveChat(View view) {
        InterstitialAds.show(true, this::openChatActivity, false);
    }
    public void RandomBack(View view) {
        onBackPressed();
    }

    public void VideoCallLive(View view) {
        InterstitialAds.show(true, this::openCallingActivity, false);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim. push_right_out, R.anim. push_right_in);
    }
    /**
     * Neither opener finishes this activity, so back from the opened screen returns here.
     */
    private void openCallingActivity() {
        Intent intent = new Intent(this, CallingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    private void openChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
