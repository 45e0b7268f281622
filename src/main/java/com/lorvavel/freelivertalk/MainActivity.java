/*
 * Home screen whose buttons open the advice, dating and video chat screens through callbacks
 * passed to InterstitialAds.show. On creation it shows a banner and subscribes the shared MQTT
 * client to one topic per stored chat partner. Subscribe reads the partners through DBManager and
 * closes the database before subscribing. If MqttMassageServices.mqttAndroidClient is null or not
 * connected, nothing is subscribed and nothing here retries.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavel.freelivertalk.DB_Model.User_ListInfo;
import com.lorvavel.freelivertalk.Database.DBManager;
import com.lorvavel.freelivertalk.MQTT_Service.MqttMassageServices;
import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.databinding.ActivityMainBinding;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding mainBinding;
    private DBManager dbManager;
    ArrayList<User_ListInfo> users;

    public void clickAdVice(View view) {
        InterstitialAds.show(true, () -> openAdvice(), false);
    }

    private void openAdvice() {
        startActivity(new Intent(MainActivity.this, AdviceActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void clickDating(View view) {
        // Like DatingActivity.clickRandom, this is the only button here that passes true as the
        // last argument.
        InterstitialAds.show(true, () -> openDating(), true);
    }

    private void openDating() {
        startActivity(new Intent(MainActivity.this, DatingActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void clickGoApp(View view) {
        InterstitialAds.show(true, () -> openVideoChat(), false);
    }

    private void openVideoChat() {
        startActivity(new Intent(MainActivity.this, VideoChatActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The null and connected checks are repeated for each partner. With three partners and a
     * connected client, subscribe is called three times, once with each partner's getUniqID()
     * value. An MqttException on one partner is printed and the loop moves on to the next; any
     * other exception ends the loop through the outer catch.
     */
    public final void Subscribe() {
        try {
            dbManager = new DBManager(MainActivity.this);
            dbManager.open();
            users = dbManager.getDetails();
            dbManager.close();
            // An empty list subscribes to nothing.
            if (users.size() == 0) {

            } else {
                for (int i = 0; i < users.size(); i++) {
                    if (MqttMassageServices.mqttAndroidClient != null) {
                        if (MqttMassageServices.mqttAndroidClient.isConnected()) {
                            try {
                                // QoS 0 means MQTT delivers messages on this topic at most once.
                                MqttMassageServices.mqttAndroidClient.subscribe(users.get(i).getUniqID(), 0);
                            } catch (MqttException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mainBinding.getRoot());

        BannerAds.show(this, mainBinding.bannerAds.bannerContainer);

        Subscribe();
    }

}
