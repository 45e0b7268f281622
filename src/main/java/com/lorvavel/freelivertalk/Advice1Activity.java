/*
 * Shows one of four advice layouts chosen by the launching Intent and lets the user move on to the
 * next advice screen. onCreate loads a banner and a native ad through LoadFB, sets the title from
 * the "title" extra, and reveals the layout matching "type". Each button routes through
 * InterstitialAds.show with a method reference, and that method opens Advice2Activity with its own
 * type and title.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.ads.NativeAds;
import com.lorvavel.freelivertalk.databinding.ActivityAdvice1Binding;

public class Advice1Activity extends AppCompatActivity {

    private ActivityAdvice1Binding mBinding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAdvice1Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        BannerAds.show(this, mBinding.bannerAds.bannerContainer);
        // NativeAds.isAlternet is static and shared by every screen, so it is set before each load
        // rather than left from the last one.
        NativeAds.isAlternet = false;
        NativeAds.LoadFB(this, mBinding.nativeAds.nativeContainer);

        String title = getIntent().getStringExtra("title");
        // A missing "type" counts as 1; a value outside 1 to 4 reveals none of the four layouts.
        int type = getIntent().getIntExtra("type", 1);
        mBinding.txtTitle.setText(title);

        if (type == 1) {
            mBinding.layoutSexyGirl.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mBinding.layoutVideoChat.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mBinding.layoutLiveGirl.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            mBinding.layoutInsideLove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public with a View parameter, the signature android:onClick handlers need; the click methods
     * below share it.
     */
    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickLiveVideoCall(View view) {
        InterstitialAds.show(true, this::openLiveVideoCall, false);
    }

    public void clickVLiveChat(View view) {
        InterstitialAds.show(true, this::openVLiveChat, true);
    }

    public void clickVooVChat(View view) {
        InterstitialAds.show(true, this::openVooVChat, false);
    }

    private void openLiveVideoCall() {
        Intent intent = new Intent(this, Advice2Activity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "Live Video Call");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void openVLiveChat() {
        Intent intent = new Intent(this, Advice2Activity.class);
        intent.putExtra("type", 2);
        intent.putExtra("title", "VLive Chat");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void openVooVChat() {
        Intent intent = new Intent(this, Advice2Activity.class);
        intent.putExtra("type", 3);
        intent.putExtra("title", "VooV - Video Chat");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
