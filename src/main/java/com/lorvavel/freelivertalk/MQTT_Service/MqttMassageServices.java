/*
 * Runs as an Android Service that holds one static MQTT client and stores each arriving message in
 * SQLite through DBManager. onStartCommand starts a thread that calls ConnectUser. ConnectUser
 * builds and connects a client, using the device's ANDROID_ID as client id, only when none exists
 * yet. Connection failure or loss calls DisconnectUser, which clears the static client so the next
 * ConnectUser builds a fresh one. SendMassage publishes to a topic named by the receiver's id and
 * clears isMsgReciv. messageArrived then files the next message as type 1, and every other message
 * as type 0 with the unread count raised. After each stored message it broadcasts
 * CONNECTION_CHAT_REFRESH.
 */
package com.lorvavel.freelivertalk.MQTT_Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lorvavel.freelivertalk.App;
import com.lorvavel.freelivertalk.Database.DBManager;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttMassageServices extends Service implements MqttCallback {
    /**
     * Static so the static send and disconnect methods share it with the service instance; null
     * means no client has been built.
     */
    public static MqttAndroidClient mqttAndroidClient;
    /**
     * Shared flag between SendMassage and messageArrived; true means the next arrival is counted
     * as unread.
     */
    private static boolean isMsgReciv = true;

     //MqttConnection
    public final synchronized void ConnectUser() {
            if (mqttAndroidClient == null) {
                try {
                   String MY_ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    // The broker address can be overridden through the freelivertalk.mqtt.url
                    // system property; otherwise the public HiveMQ broker on port 1883 is used.
                    String serverUri = System.getProperty("freelivertalk.mqtt.url", "tcp://broker.hivemq.com:1883");
                    mqttAndroidClient = new MqttAndroidClient(getApplicationContext(), serverUri, MY_ANDROID_ID);
                    MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
                    // connect() is asynchronous, and the listener only reports the result; on
                    // failure DisconnectUser clears the client so a later ConnectUser can retry.
                    mqttAndroidClient.connect().setActionCallback(new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            Log.e("chating", "--Connect-----");
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            Log.e("chating", "--Connect--fail---");
                            DisconnectUser();
                        }
                    });
                    // From here on, arriving messages and connection loss are delivered to this
                    // service's messageArrived and connectionLost.
                    mqttAndroidClient.setCallback(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }


        }
    }


  //MqttConnected Remove
    public static void DisconnectUser() {
        try {
            if (mqttAndroidClient != null) {
                // If disconnect throws, the next line is skipped and the client stays non-null, so
                // ConnectUser will not build a new one.
                mqttAndroidClient.disconnect();
            }
            mqttAndroidClient = null;
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


      //User Chat Massage Send
    public static boolean SendMassage(String To_ANDROID_ID, String msg) {
        try {
            // The flag is cleared even when the send below fails, so the next arrival is still
            // stored as type 1.
            isMsgReciv = false;
            if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                // The payload is the string's bytes in the platform default charset, and it is
                // sent to a topic named exactly by the receiver's id.
                MqttMessage message = new MqttMessage(msg.getBytes());
                mqttAndroidClient.publish(To_ANDROID_ID, message);
                return true;
            } else {
                try {
                    // Whatever App.reconect does, the caller still gets false for this message.
                    App.reconect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        return false;
    }


       //Massage arriva and Broadcast set
    @Override
    public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {

        String reply = mqttMessage.toString();
        DBManager manager = new DBManager(MqttMassageServices.this).open();
        String MY_ANDROID_ID = Settings.Secure.getString(MqttMassageServices.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Strips this device's id from the topic, and later calls strip "/"; for example, own id
        // B1 and topic "A7/B1" give "A7/", then A7.
        String FromID_ID = s.replace(MY_ANDROID_ID, "");

        if (isMsgReciv) {
            manager.insertMsg("C" + FromID_ID.replace("/", ""), reply, 0,String.valueOf(System.currentTimeMillis()));
            manager.getCount(FromID_ID.replace("/", ""));
            // Stores the current count plus one: a partner with 2 unread goes to 3.
            manager.update(FromID_ID.replace("/", ""), manager.getCount(FromID_ID.replace("/", "")) + 1);
        } else {
            // Resetting the flag means only one arrival after each send is stored as type 1.
            manager.insertMsg("C" + FromID_ID.replace("/", ""), reply, 1,String.valueOf(System.currentTimeMillis()));
            isMsgReciv = true;
        }
        // Refreshing the time column moves this partner to the top of getDetails, which sorts by
        // time descending.
        manager.updateTime(FromID_ID.replace("/", ""),String.valueOf(System.currentTimeMillis()));
        Intent intent = new Intent();
        intent.setAction("CONNECTION_CHAT_REFRESH");
        intent.putExtra("uuid", FromID_ID.replace("/", ""));
        sendBroadcast(intent);
        // A new DBManager is opened and closed for each arriving message.
        manager.close();

    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
    }

     // Mqtt Connection Lost
    @Override
    public void connectionLost(Throwable cause) {
        Log.e("chating", "--connectionLost-----");
        // After loss the client is cleared, and a new connection needs another ConnectUser call,
        // for example from onStartCommand.
        DisconnectUser();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

 //Mqtt Start_Service
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // ConnectUser runs on a named background thread, so onStartCommand returns without waiting
        // for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConnectUser();
            }
        }, "MQTTservice").start();

        return super.onStartCommand(intent, flags, startId);
    }
}
