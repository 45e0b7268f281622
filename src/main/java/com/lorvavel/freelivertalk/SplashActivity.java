/*
 * Shows a splash screen while it fetches the app's startup configuration and then sends the user
 * into the app. onCreate starts a connection for the install referrer and, in parallel, hands
 * fetchDetails to isConnection. When returnCode is 1, fetchDetails stores the session token and
 * the ad settings in preferences and reveals the Start button. When returnCode is 2, it shows an
 * update panel instead. Pressing Start calls OpenActivity, which reads the stored "reports" and
 * "privacy" flags and opens the main screen, the reports dialog or the terms screen.
 */
package com.lorvavel.freelivertalk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apprtc.api.Client;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.preference.PowerPreference;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.databinding.ActivitySplashBinding;
import com.lorvavel.freelivertalk.databinding.DialogReportsBinding;
import com.lorvavel.freelivertalk.utils.Log;
import com.lorvavel.freelivertalk.utils.SharPrefrence;
import com.lorvavel.freelivertalk.utils.isConnection;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private ActivitySplashBinding mBinding;

    private InstallReferrerClient mReferrerClient;
    /**
     * Holds "empty" until the referrer callback stores a real value. fetchDetails sends whatever
     * this field holds when it runs, so the referrer is only included if that callback finished
     * first.
     */
    private String mReferral = "empty";

    /**
     * Hands fetchDetails to isConnection as a callback rather than calling it directly.
     */
    private void GetDetails() {
        new isConnection(this, this::fetchDetails);
    }

    private void OpenActivity() {
        // Both flags are read from the default preference file and are only set to true, by
        // acceptReports and by the terms screen.
        boolean showReports = PowerPreference.getDefaultFile().getBoolean("reports");
        boolean showPrivacy = PowerPreference.getDefaultFile().getBoolean("privacy");
        // The three branches cover every flag combination. For example, reports=false and
        // privacy=true shows the dialog, because the reports check comes before the privacy check.
        if (showReports && showPrivacy) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        } else if (!showReports) {
            ShowReportsDialog();
        } else if (!showPrivacy) {
            startActivity(new Intent(SplashActivity.this, TremsOfServiceActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        }
    }

    private void ShowReportsDialog() {
        final Dialog dialog = new Dialog(this);
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogReportsBinding binding = DialogReportsBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling leaves "reports" false, so the next press of Start shows this dialog again.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        binding.btnAccept.setOnClickListener(view -> acceptReports(dialog, view));
    }

    @SuppressLint("HardwareIds")
    private void fetchDetails() {
        // App.reconect and App.getDetails run before the request is built, and the referrer and
        // Android ID go into the request body through App.getDetails.
        App.reconect();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Call<ResponseBody> call = Client.getInstance().getApi().Get(Client.setApi(App.getDetails(androidId, mReferral)));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The raw body passes through Client.getApi before it is parsed. A body
                        // that is not JSON afterwards throws and ends in the generic error toast.
                        JSONObject object = new JSONObject(Client.getApi(response.body().string()));
                        Log.w("ResponseData", ">>" + object.toString());
                        int returnCode = object.getInt("returnCode");
                        // "data" may be missing when returnCode is neither 1 nor 2, since only
                        // "message" is read then.
                        JSONObject jsonObject = object.optJSONObject("data");
                        // Any missing key in this branch throws JSONException and jumps to the
                        // catch block. Keys written before the failing one stay written.
                        if (returnCode == 1) {
                            String token = jsonObject.getString("access");
                            PowerPreference.getDefaultFile().setString("token", token);
                            // The token is written to two stores and then passed to App.authorize,
                            // so code that reads either store sees the same value.
                            SharPrefrence.getPrefsHelper().setData("USER_TOKEN", token);
                            App.authorize(token);
                            String user = jsonObject.getString("uId");
                            PowerPreference.getDefaultFile().setString("user", user);
                            PowerPreference.getDefaultFile().setString("ads", jsonObject.getString("vAF"));
                            PowerPreference.getDefaultFile().setInt("second", jsonObject.getInt("vAS"));
                            PowerPreference.getDefaultFile().setString("version", jsonObject.getString("vAS"));
                            boolean isAdMob = jsonObject.getBoolean("aId");
                            PowerPreference.getDefaultFile().setBoolean("enableAdMob", isAdMob);
                            // The four ad keys are read only when the "aId" flag is true.
                            // Otherwise the earlier stored values are left as they were.
                            if (isAdMob) {
                                PowerPreference.getDefaultFile().setString("banner", jsonObject.getString("aB"));
                                PowerPreference.getDefaultFile().setString("inters", jsonObject.getString("aI"));
                                PowerPreference.getDefaultFile().setString("native", jsonObject.getString("aN"));
                                PowerPreference.getDefaultFile().setString("reward", jsonObject.getString("aR"));
                                InterstitialAds.sendRequestForAdMob(App.getInstance());
                            }
                            boolean isFacebook = jsonObject.getBoolean("fId");
                            PowerPreference.getDefaultFile().setBoolean("enableFb", isFacebook);
                            if (isFacebook) {
                                PowerPreference.getDefaultFile().setString("bannerFb", jsonObject.getString("fB"));
                                PowerPreference.getDefaultFile().setString("intersFb", jsonObject.getString("fI"));
                                PowerPreference.getDefaultFile().setString("nativeFb", jsonObject.getString("fN"));
                                InterstitialAds.sendRequestForFB(App.getInstance());
                            }
                            InterstitialAds.Timer(50L).start();
                            // The Start button appears 3000 ms after a successful response. Until
                            // then only the progress view is visible, as set in onCreate.
                            new Handler().postDelayed(() -> showStartButton(), 3000L);
                        } else if (returnCode == 2) {
                            // The update panel replaces the splash layout, and the Start button is
                            // never shown on this path, so the user cannot continue.
                            mBinding.layoutRoot.setVisibility(View.GONE);
                            mBinding.layoutDetails.setVisibility(View.VISIBLE);
                            mBinding.txtTitle.setText(jsonObject.getString("vT"));
                            mBinding.txtDescription.setText(jsonObject.getString("vD"));
                            mBinding.btnUpdate.setText(jsonObject.getString("vB"));
                            // The lambda captures this response's data object, so the "vU" link is
                            // read only when the button is pressed.
                            mBinding.btnUpdate.setOnClickListener(view -> openUpdateUrl(jsonObject, view));
                        } else {
                            String message = object.getString("message");
                            Toast.makeText(SplashActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Error responses are also expected to carry a JSON "message". A non-JSON
                        // error body falls through to the catch block.
                        JSONObject object = new JSONObject(response.errorBody().string());
                        String message = object.getString("message");
                        Toast.makeText(SplashActivity.this, message, Toast.LENGTH_SHORT).show();
                        Log.w("Error", ">>" + object.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the handling above, including parse errors and missing
                    // keys, ends here with the same toast that onFailure shows.
                    Toast.makeText(SplashActivity.this, R.string.channel_error_title, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                // A network failure is logged and shown, and nothing retries it.
                Log.e("GetDetails", "GetDetails_Error:" + t.getMessage());
                Toast.makeText(SplashActivity.this, R.string.channel_error_title, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showStartButton() {
        mBinding.mProgressView.setVisibility(View.GONE);
        mBinding.btnLetsStart.setVisibility(View.VISIBLE);
    }

    private void openUpdateUrl(JSONObject jsonObject, View view) {
        try {
            // A missing "vU" key, or a device with no activity that can view the link, only prints
            // the stack trace, and the screen stays as it is.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("vU"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After setting "reports", this goes straight to the terms screen rather than back through
     * OpenActivity. That screen is where "privacy" gets set.
     */
    private void acceptReports(Dialog dialog, View view) {
        PowerPreference.getDefaultFile().setBoolean("reports", true);
        dialog.dismiss();
        startActivity(new Intent(SplashActivity.this, TremsOfServiceActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Has the View-parameter signature Android needs for an XML onClick handler.
     */
    public void clickStart(View view) {
        OpenActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The referrer connection is asynchronous, and its result reaches this activity only
        // through mReferral.
        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            ReferrerDetails response = mReferrerClient.getInstallReferrer();
                            mReferral = response.getInstallReferrer();
                            android.util.Log.i("SplashReferral", "Install referrer:" + response.getInstallReferrer());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // The connection is ended only in the OK case. The other response codes
                        // are just logged.
                        mReferrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        android.util.Log.i("SplashReferral", "Install referrer: FEATURE_NOT_SUPPORTED");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        android.util.Log.i("SplashReferral", "Install referrer: SERVICE_UNAVAILABLE");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        android.util.Log.i("SplashReferral", "Install referrer: DEVELOPER_ERROR");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                        android.util.Log.i("SplashReferral", "Install referrer: SERVICE_DISCONNECTED");
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                android.util.Log.i("SplashReferral", "Install referrer: onInstallReferrerServiceDisconnected()");
            }
        });
        // Progress is shown and Start is hidden until showStartButton reverses both, which happens
        // only on returnCode 1.
        mBinding.mProgressView.setVisibility(View.VISIBLE);
        mBinding.btnLetsStart.setVisibility(View.GONE);
        GetDetails();
    }

}
