/*
 * Menu screen whose three buttons open the advice, stranger video chat and video call list
 * screens. Each screen is opened through a callback passed to InterstitialAds.show. None of these
 * paths calls finish, so back from those screens returns here. onCreate shows a banner and then
 * loads a native ad.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.ads.NativeAds;
import com.lorvavel.freelivertalk.databinding.ActivityDatingBinding;

public class DatingActivity extends AppCompatActivity {

    private ActivityDatingBinding mBinding;

    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickGuide(View view) {
        InterstitialAds.show(true, () -> openAdvice(), false);
    }

    private void openAdvice() {
        startActivity(new Intent(DatingActivity.this, AdviceActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void clickStranger(View view) {
        InterstitialAds.show(true, () -> openVideoChat(), false);
    }

    private void openVideoChat() {
        startActivity(new Intent(DatingActivity.this, VideoChatActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void clickRandom(View view) {
        // Differs from the other two buttons only in passing true as the last argument to
        // InterstitialAds.show.
        InterstitialAds.show(true, () -> openVideoCallList(), true);
    }

    private void openVideoCallList() {
        startActivity(new Intent(DatingActivity.this, VideoCallListActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-slide transition, the reverse of the left-slide used when opening
        // screens.
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDatingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        BannerAds.show(this, mBinding.bannerAds.bannerContainer);

        // isAlternet is a shared static field, and this screen sets it to false on every creation,
        // before calling LoadFB.
        NativeAds.isAlternet = false;
        NativeAds.LoadFB(DatingActivity.this, mBinding.nativeAds1.nativeContainer);

    }

}
