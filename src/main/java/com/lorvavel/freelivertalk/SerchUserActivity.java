/*
 * Asks the server for a chat partner, and on a match stores that partner locally and opens
 * UserChattingActivity. NewUserSerch starts the spinner and sends the request through
 * isConnection. requestUserConnection posts a JSON body through Client, and the callback branches
 * on returnCode. A code of 1 saves the partner and opens the chat. A code of 2 sends the request
 * again while the static isSerch is false, and shows the "not online" state once it is true. Other
 * codes show the server's message. dbManager is opened in onCreate and used by these callbacks.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apprtc.api.Client;

import com.lorvavel.freelivertalk.DB_Model.User_ListInfo;
import com.lorvavel.freelivertalk.Database.DBManager;
import com.lorvavel.freelivertalk.Database.DatabaseHelper;
import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.databinding.ActivitySerchUserBinding;
import com.lorvavel.freelivertalk.utils.Log;
import com.lorvavel.freelivertalk.utils.SharPrefrence;
import com.lorvavel.freelivertalk.utils.isConnection;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SerchUserActivity extends AppCompatActivity {

    private ActivitySerchUserBinding mSerchBind;
    RotateAnimation rotateAnimation;
    private DBManager dbManager;
    /**
     * Static, so it outlives a single instance. NewUserSerch sets it to false and a delayed task
     * sets it true 5000 ms later. If the server answers 2 at 1 s and again at 3 s, both answers
     * trigger a new request. An answer of 2 at 6 s shows the "not online" views instead.
     */
    private static boolean isSerch = false;

    private void SerchUserCall() {
        new isConnection(this, () -> requestUserConnection());
    }

    /**
     * The body carries the model name, the device ANDROID_ID and the stored token, name, gender
     * and country. If a put fails, the exception is printed and the request is still sent with the
     * keys added so far.
     */
    private void requestUserConnection() {
        JSONObject mObj = new JSONObject();
        try {
            mObj.put("model", "userConnection");
            mObj.put("androidId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            mObj.put("access", SharPrefrence.getPrefsHelper().getPref("USER_TOKEN"));
            mObj.put("uName", SharPrefrence.getPrefsHelper().getPref("USER_NAME"));
            mObj.put("uGender", SharPrefrence.getPrefsHelper().getPref("USER_GENDER"));
            mObj.put("uCountry", SharPrefrence.getPrefsHelper().getPref("USER_COUNTRY"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON string goes through Client.setApi before sending, and the reply body goes
        // through Client.getApi before it is parsed as JSON.
        String mRequest = Client.setApi(mObj.toString());
        Client.getInstance().getApi().Get(mRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = new JSONObject(Client.getApi(response.body().string()));
                        Log.w("ResponseData", ">>" + obj.toString());

                        int returnCode = obj.getInt("returnCode");
                        if (returnCode == 1) {

                            JSONObject data = obj.getJSONObject("data");

                            mSerchBind.splashimage.setVisibility(View.VISIBLE);
                            mSerchBind.splashimage.setVisibility(View.GONE);
                            mSerchBind.info.setVisibility(View.INVISIBLE);
                            mSerchBind.notOnline.setVisibility(View.INVISIBLE);
                            mSerchBind.rvcfg.setVisibility(View.GONE);
                            mSerchBind.rvcloti.setVisibility(View.GONE);
                            mSerchBind.rvcfg.clearAnimation();


                            String uniqueId = data.getString("uniqueId");
                            String androidId = data.getString("androidId");
                            // The android id becomes part of the table name "C" + androidId, so
                            // only letters, digits and underscores are accepted. For example,
                            // "a1_B" passes and "a-1" fails. The thrown JSONException reaches the
                            // catch below, so nothing is stored and no chat opens.
                            if (!isTableNameId(androidId)) {
                                throw new JSONException("Invalid androidId: " + androidId);
                            }
                            String uName = data.getString("uName");
                            String uGender = data.getString("uGender");

                            String uCountry = data.getString("uCountry");

                            // Any value other than "MALE", in any case, is stored as 1.
                            int mGender = uGender.equalsIgnoreCase("MALE") ? 0 : 1;

                            // If both tables already exist, the partner is not inserted again and
                            // the chat opens directly. Otherwise the record is inserted with the
                            // current time in milliseconds as a string, and the per-partner table
                            // is created. The outer table is also created first if isTableExists
                            // reports it missing. All three paths build the same bean and call
                            // nextact.
                            if (dbManager.isTableExists("UserInfo")) {
                                if (dbManager.isTableExists("C" + androidId)) {
                                    App.reconect();
                                    User_ListInfo bean = new User_ListInfo(0, androidId, uName, uniqueId, mGender, uCountry, 0, "", "");
                                    nextact(bean);
                                } else {
                                    dbManager.insert(androidId, uName, uniqueId, mGender, uCountry, 0, String.valueOf(System.currentTimeMillis()));
                                    dbManager.CreateNew(DatabaseHelper.CREATE_USER_TABLE(androidId));

                                    App.reconect();
                                    User_ListInfo bean = new User_ListInfo(0, androidId, uName, uniqueId, mGender, uCountry, 0, "", "");
                                    nextact(bean);
                                }
                            } else {
                                dbManager.CreateNew(DatabaseHelper.CREATE_TABLE);
                                dbManager.insert(androidId, uName, uniqueId, mGender, uCountry, 0, String.valueOf(System.currentTimeMillis()));
                                dbManager.CreateNew(DatabaseHelper.CREATE_USER_TABLE(androidId));

                                App.reconect();
                                User_ListInfo bean = new User_ListInfo(0, androidId, uName, uniqueId, mGender, uCountry, 0, "", "");
                                nextact(bean);
                            }

                        } else if (returnCode == 2) {

                            // Each answer of 2 while isSerch is false sends one more request, so
                            // requests repeat until a match arrives or 5 s have passed since
                            // NewUserSerch.
                            if (!isSerch){
                                SerchUserCall();
                                mSerchBind.splashimage.setVisibility(View.GONE);
                                mSerchBind.searching.setVisibility(View.VISIBLE);
                                mSerchBind.info.setVisibility(View.VISIBLE);
                                mSerchBind.notOnline.setVisibility(View.INVISIBLE);
                            } else {
                                mSerchBind.splashimage.setVisibility(View.VISIBLE);
                                mSerchBind.searching.setVisibility(View.GONE);
                                mSerchBind.info.setVisibility(View.INVISIBLE);
                                mSerchBind.notOnline.setVisibility(View.VISIBLE);
                                mSerchBind.rvcfg.setVisibility(View.GONE);
                                mSerchBind.rvcloti.setVisibility(View.GONE);
                                mSerchBind.rvcfg.clearAnimation();

                            }


                        } else {
                            // Any other return code shows the server's "message" text, and no
                            // further request is made.
                            String message = obj.getString("message");
                            Toast.makeText(SerchUserActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A non-success HTTP response is expected to carry a JSON error body with
                        // a "message" field. If the body is not JSON, the parse exception is
                        // printed by the catch below.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        Toast.makeText(SerchUserActivity.this, message, Toast.LENGTH_SHORT).show();
                        Log.w("Error", ">>" + jObjError.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                // A network failure is only logged, and the views stay in whatever searching state
                // they had.
                Log.e("GetDetails", "GetDetails_Error:" + t.getMessage());
            }
        });
    }

    /**
     * Requires at least one character, made up only of ASCII letters, digits and underscores. Null
     * returns false.
     */
    private static boolean isTableNameId(String id) {
        return id != null && id.matches("[A-Za-z0-9_]+");
    }

    private void nextact(User_ListInfo contact) {
        InterstitialAds.show(true, () -> openChatting(contact), false);
    }

    /**
     * finish() keeps back from the chat from returning to this search screen.
     */
    private void openChatting(User_ListInfo contact) {
        Intent i = new Intent(SerchUserActivity.this, UserChattingActivity.class);
        i.putExtra("UserData", contact);
        startActivity(i);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Resets isSerch to false and shows the searching views with the spinning image, then sends
     * the first request. Two tasks are posted and never cancelled: one shows the info view after
     * 2000 ms, and one sets isSerch true after 5000 ms, which ends the retry loop.
     */
    public void NewUserSerch(View view) {
        isSerch = false;
        mSerchBind.splashimage.setVisibility(View.GONE);
        mSerchBind.searching.setVisibility(View.VISIBLE);
        mSerchBind.info.setVisibility(View.INVISIBLE);
        mSerchBind.notOnline.setVisibility(View.INVISIBLE);
        mSerchBind.rvcfg.setVisibility(View.VISIBLE);
        mSerchBind.rvcloti.setVisibility(View.VISIBLE);
        mSerchBind.rvcfg.startAnimation(rotateAnimation);

        App.reconect();
        SerchUserCall();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSerchBind.info.setVisibility(View.VISIBLE);
            }
        }, 2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isSerch = true;

            }
        }, 5000);
    }

    @Override
    public void onBackPressed() {
        // Goes to ChatActivity explicitly because ChatActivity finished itself when it opened this
        // screen, so it is not on the back stack.
        startActivity(new Intent(SerchUserActivity.this, ChatActivity.class));
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner whenever the screen leaves the foreground. It restarts only when
        // NewUserSerch is called again.
        mSerchBind.rvcfg.setVisibility(View.GONE);
        mSerchBind.rvcloti.setVisibility(View.GONE);
        mSerchBind.rvcfg.clearAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSerchBind = ActivitySerchUserBinding.inflate(getLayoutInflater());
        setContentView(mSerchBind.getRoot());

        BannerAds.show(this, mSerchBind.bannerAds.bannerContainer);

        // One full turn around the view's centre every 2000 ms, at constant speed and repeating
        // without end. It is started in NewUserSerch.
        rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        dbManager = new DBManager(SerchUserActivity.this);
        dbManager.open();

        // Starts with only the splash image visible, until NewUserSerch begins a search.
        mSerchBind.splashimage.setVisibility(View.VISIBLE);
        mSerchBind.searching.setVisibility(View.GONE);
        mSerchBind.info.setVisibility(View.INVISIBLE);
        mSerchBind.notOnline.setVisibility(View.INVISIBLE);
        mSerchBind.rvcfg.setVisibility(View.GONE);
        mSerchBind.rvcloti.setVisibility(View.GONE);

    }
}
