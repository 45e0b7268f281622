/*
 * Reveals a pair of layouts chosen by the "type" extra and leads either straight into
 * VideoChatActivity or on to Advice3Activity. It shows a banner and loads its native ad through
 * the AdMob path, and every button passes its navigation method to InterstitialAds.show instead of
 * starting the next screen itself.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.ads.NativeAds;
import com.lorvavel.freelivertalk.databinding.ActivityAdvice2Binding;

public class Advice2Activity extends AppCompatActivity {

    private ActivityAdvice2Binding mBinding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAdvice2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        BannerAds.show(this, mBinding.bannerAds.bannerContainer);
        NativeAds.isAlternet = false;
        // Unlike Advice1Activity, this screen uses LoadAdMob; isAlternet is reset first because
        // other screens share the static flag.
        NativeAds.LoadAdMob(this, mBinding.nativeAds.nativeContainer);

        String title = getIntent().getStringExtra("title");
        // Default 1 shows the VLive Chat pair and 2 the VooV pair; any other value, such as the 3
        // that Advice1Activity's VooV button sends, shows neither.
        int type = getIntent().getIntExtra("type", 1);
        mBinding.txtTitle.setText(title);

        if (type == 1) {
            mBinding.layoutVLiveChat1.setVisibility(View.VISIBLE);
            mBinding.layoutVLiveChat2.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mBinding.layoutVooV1.setVisibility(View.VISIBLE);
            mBinding.layoutVooV2.setVisibility(View.VISIBLE);
        }
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickJoinRoom(View view) {
        InterstitialAds.show(true, this::startVideoChat, false);
    }

    public void clickVLiveChat(View view) {
        InterstitialAds.show(true, this::openVLiveChatAdvice, false);
    }

    public void clickVooVChat(View view) {
        InterstitialAds.show(true, this::openVooVChatAdvice, true);
    }

    private void startVideoChat() {
        Intent intent = new Intent(this, VideoChatActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Both advice paths reuse Advice3Activity and differ only in the type and title they pass;
     * Advice3Activity reveals its VooV layouts for type 2 only.
     */
    private void openVLiveChatAdvice() {
        Intent intent = new Intent(this, Advice3Activity.class);
        intent.putExtra("type", 2);
        intent.putExtra("title", "VLive Chat");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void openVooVChatAdvice() {
        Intent intent = new Intent(this, Advice3Activity.class);
        intent.putExtra("type", 3);
        intent.putExtra("title", "VooV - VideoChat");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
