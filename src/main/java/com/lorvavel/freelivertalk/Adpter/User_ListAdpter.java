/*
 * Builds the rows of a chat contact list from User_ListInfo items: name, gender icon, country
 * flag, unread count, last message and a coarse last-chat date. When the shared static MQTT client
 * is connected, each getView call also subscribes it to that user's unique ID as a topic, so a
 * contact's topic is subscribed when its row is drawn. Tap and long-press on a row go to two
 * listener interfaces set through their setters, and UpdateData swaps in a new list. Two static
 * helpers turn millisecond timestamps into relative labels; getView uses getMyPrettyDate.
 */
package com.lorvavel.freelivertalk.Adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorvavel.freelivertalk.DB_Model.Country_List;
import com.lorvavel.freelivertalk.DB_Model.User_ListInfo;
import com.lorvavel.freelivertalk.Database.DBManager;
import com.lorvavel.freelivertalk.MQTT_Service.MqttMassageServices;
import com.lorvavel.freelivertalk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;

public class User_ListAdpter extends BaseAdapter {
    private Activity activity;
    private ArrayList<User_ListInfo> user_listInfos;
    public setOnItemClickListener sClickListener;
    public setOnItemLongClickListener longClickListener;
    public interface setOnItemClickListener {
        void onItemClick(User_ListInfo userInfo);
    }
    public interface setOnItemLongClickListener {
        void onLongClik(User_ListInfo userInfo);
    }

    private DBManager dbManager;

    public User_ListAdpter(Activity activity, ArrayList<User_ListInfo> user_listInfos) {
        this.activity = activity;
        this.user_listInfos = user_listInfos;

        // The DBManager is created with the activity as its context and opened once, at
        // construction.
        dbManager = new DBManager(activity);

        dbManager.open();
    }

    /**
     * Replaces the list reference and triggers a redraw through getCount and getView.
     */
    public void UpdateData( ArrayList<User_ListInfo> user_listInfos){
        this.user_listInfos = user_listInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return user_listInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return user_listInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row, so the visibility, colours and listeners below are set
        // afresh every time.
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_usr_chat_list, null);

        TextView name = convertView.findViewById(R.id.user_name);
        TextView lstMsg = convertView.findViewById(R.id.user_lstmsg);
        TextView ChatTime = convertView.findViewById(R.id.chattime);
        TextView CountChat = convertView.findViewById(R.id.chatcunt);
        LinearLayoutCompat Crd_Lst = convertView.findViewById(R.id.crd_lst);


        CircleImageView MaleFemaleLogo =  convertView.findViewById(R.id.img_MLFL);
        CircleImageView CountryLogo =  convertView.findViewById(R.id.user_coutry_flg);

        // A gender value of 0 shows the male icon; any other value shows the female one.
        if (user_listInfos.get(position).getMaleFemale()==0){
            MaleFemaleLogo.setImageResource(R.drawable.male_unselected);
        }else {
            MaleFemaleLogo.setImageResource(R.drawable.female_unselected);
        }

        // Finds the flag by a case-insensitive match on the country name and stops at the first
        // hit; when nothing matches, the flag view keeps whatever the layout sets.
        if ( Country_List.GetCountryList().size() != 0){
            for (int i=0; i< Country_List.GetCountryList().size(); i++){
                if ( Country_List.GetCountryList().get(i).getCountry_Name().equalsIgnoreCase(user_listInfos.get(position).getCountry())){
                    CountryLogo.setImageResource( Country_List.GetCountryList().get(i).getCountry_Flag());
                    break;
                }
            }
        }

        name.setText("" + user_listInfos.get(position).getUserName());

        // getIsRead() holds the unread message count
        if (user_listInfos.get(position).getIsRead()!=0){
            CountChat.setVisibility(View.VISIBLE);
            CountChat.setText("" + user_listInfos.get(position).getIsRead());
            lstMsg.setTextColor(activity.getResources().getColor(R.color.nw_msg_clr));
        }else{
            CountChat.setVisibility(View.GONE);
            CountChat.setText("");
            lstMsg.setTextColor(activity.getResources().getColor(R.color.msg_clr));
        }

        // The client is a static field of MqttMassageServices; the QoS 0 subscribe runs each time
        // the row is drawn, including when it scrolls back into view.
        MqttAndroidClient asyncClient = MqttMassageServices.mqttAndroidClient;
        if (asyncClient != null){
            if (asyncClient.isConnected()){
                try {
                    MqttMassageServices.mqttAndroidClient.subscribe(user_listInfos.get(position).getUniqID(), 0);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }

        String LstChat = user_listInfos.get(position).getLastMassage();

        String Chatime = user_listInfos.get(position).getLastChattingTime();

        // TextUtils.isEmpty treats null and "" alike, so a missing value shows blank text.
        if (!TextUtils.isEmpty(LstChat)) {
            lstMsg.setText("" + LstChat);
        }else {
            lstMsg.setText("");
        }
        if (!TextUtils.isEmpty(Chatime)) {
            // The stored time must be a decimal millisecond timestamp; a non-numeric string makes
            // parseLong throw out of getView, because nothing here catches it.
            ChatTime.setText("" + getMyPrettyDate((Long.parseLong(Chatime))));
        }else {
            ChatTime.setText("");
        }

        // position is final, so each anonymous listener captures the row it was built for.
        Crd_Lst.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                longClickListener.onLongClik(user_listInfos.get(position));

                // Returning true consumes the press, so on release the click listener below does
                // not fire as well. Both listeners must be set before rows are pressed, or these
                // calls throw NullPointerException.
                return true;
            }
        });

        Crd_Lst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sClickListener.onItemClick(user_listInfos.get(position));

            }
        });




        return convertView;
    }

    /**
     * Takes an absolute epoch time in milliseconds and returns an English relative phrase, or null
     * when that time is not earlier than now. Bands are checked in rising order: for example 10800
     * seconds ago gives "3 hours ago" and 100000 seconds gives "yesterday".
     */
    public static String getDisplayableTime(long delta) {
        long difference = 0L;
        long mDate = System.currentTimeMillis();
        if (mDate > delta) {
            difference = mDate - delta;

            long seconds = difference / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            long months = days / 31;
            long years = days / 365;
            if (seconds < 0) {
                return "not yet";
            }
            if (seconds < 60) {
                return seconds == 1 ? "one second ago" : seconds + " seconds ago";
            }
            if (seconds < 120) {
                return "a minute ago";
            }
            if (seconds < 2700) // 45 * 60
            {
                return minutes + " minutes ago";
            }
            // Ages from 45 up to 90 minutes all read "an hour ago".
            if (seconds < 5400) // 90 * 60
            {
                return "an hour ago";
            }
            if (seconds < 86400) // 24 * 60 * 60
            {
                return hours + " hours ago";
            }
            if (seconds < 172800) // 48 * 60 * 60
            {
                return "yesterday";
            }
            if (seconds < 2592000) // 30 * 24 * 60 * 60
            {
                return days + " days ago";
            }
            // Months divide days by 31 while this band ends at 360 days, so 40 days gives "one
            // month ago" and 300 days gives "9 months ago".
            if (seconds < 31104000) // 12 * 30 * 24 * 60 * 60
            {
                return months <= 1 ? "one month ago" : months + " months ago";
            }
            // Years divide days by 365 and values of 0 or 1 both read "one year ago", so 362 days
            // and 400 days give the same phrase.
            return years <= 1 ? "one year ago" : years + " years ago";
        }
        return null;
    }

    /**
     * Compares calendar fields of the time with now in the device's default time zone and returns
     * only coarse labels. For example, with now on the 15th, a time on the 14th of the same month
     * gives "Yesterday" and one on the 10th gives "Day ago". Any day of the previous month gives
     * "Month ago", even the last day before the 1st.
     */
    public static String getMyPrettyDate(long time) {
        Calendar now = Calendar.getInstance();

        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);

        if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            if (date.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                // This test runs first, so a time one day ahead in the same month reads
                // "Tomorrow"; later days in the month fall through to "Day ago".
                if (date.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH) == 1) {
                    return "Tomorrow"; // tomorrow
                }
                if (now.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)) {
                    return "Today"; // today
                }
                if (now.get(Calendar.DAY_OF_MONTH) - date.get(Calendar.DAY_OF_MONTH) == 1) {
                    return "Yesterday"; // yesterday
                }
                return "Day ago";
            } else {
                return "Month ago";
            }
        } else {
            return "Year ago";
        }
    }



    public void setOnItemClickListener(setOnItemClickListener sClickListener) {
        this.sClickListener = sClickListener;
    }
    public void setOnItemLongClickListener(setOnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


}
