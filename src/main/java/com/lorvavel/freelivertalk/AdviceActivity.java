/*
 * Hub screen of the advice flow: it shows a banner and two native ads, then sends each choice
 * through InterstitialAds.show. The join-room button goes straight to VideoChatActivity, and the
 * four topic buttons open Advice1Activity with type 1 to 4 and a matching title, which that screen
 * uses to pick which of its four layouts to show.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.ads.NativeAds;
import com.lorvavel.freelivertalk.databinding.ActivityAdviceBinding;

public class AdviceActivity extends AppCompatActivity {

    private ActivityAdviceBinding mBinding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAdviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        BannerAds.show(this, mBinding.bannerAds.bannerContainer);

        // Two native slots fill from different sources, LoadFB first and LoadAdMob second; the
        // static isAlternet flag is reset before each, so the second load starts from the same
        // value whatever the first left there.
        NativeAds.isAlternet = false;
        NativeAds.LoadFB(this, mBinding.nativeAds1.nativeContainer);
        NativeAds.isAlternet = false;
        NativeAds.LoadAdMob(this, mBinding.nativeAds2.nativeContainer);

    }

    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * The click handlers are public and take a View, the shape android:onClick needs; each hands a
     * private opener to InterstitialAds.show rather than starting the activity itself.
     */
    public void clickInsideLove(View view) {
        InterstitialAds.show(true, this::openInsideLoveAdvice, false);
    }

    public void clickJoinRoom(View view) {
        InterstitialAds.show(true, this::startVideoChat, false);
    }

    public void clickLiveGirl(View view) {
        InterstitialAds.show(true, this::openLiveGirlAdvice, true);
    }

    public void clickSexyGirl(View view) {
        InterstitialAds.show(true, this::openSexyGirlAdvice, false);
    }

    public void clickVideoChat(View view) {
        InterstitialAds.show(true, this::openVideoChatAdvice, true);
    }

    /**
     * Skips the intermediate advice screens and opens the chat directly.
     */
    private void startVideoChat() {
        Intent intent = new Intent(this, VideoChatActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The type numbers must match Advice1Activity's checks: 1 sexy girl, 2 video chat, 3 live
     * girl, 4 inside love layouts.
     */
    private void openSexyGirlAdvice() {
        Intent intent = new Intent(this, Advice1Activity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "Sexy Call With Dating and Chat");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void openVideoChatAdvice() {
        Intent intent = new Intent(this, Advice1Activity.class);
        intent.putExtra("type", 2);
        intent.putExtra("title", "Video Chat and Dating");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void openLiveGirlAdvice() {
        Intent intent = new Intent(this, Advice1Activity.class);
        intent.putExtra("type", 3);
        intent.putExtra("title", "Chat With Live Girls");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void openInsideLoveAdvice() {
        Intent intent = new Intent(this, Advice1Activity.class);
        intent.putExtra("type", 4);
        intent.putExtra("title", "Go Inside Live Room");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
