/*
 * Turns a list of Massage_List messages into chat bubble rows for a list widget. getView shows
 * either the received or the sent half of the item_msg layout, based on the message's isRead
 * value. It fills that half with the text and a short age label from GetTime. UpdateData swaps in
 * a new list and asks the widget to redraw.
 */
package com.lorvavel.freelivertalk.Adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorvavel.freelivertalk.DB_Model.Massage_List;
import com.lorvavel.freelivertalk.R;

import java.util.ArrayList;

public class Chat_AdpterList extends BaseAdapter {
    private Activity activity;
    private ArrayList<Massage_List> massage_lists;

    public Chat_AdpterList(Activity activity, ArrayList<Massage_List> massage_lists) {
        this.activity = activity;
        this.massage_lists = massage_lists;
    }

    /**
     * Replaces the list reference with the one passed in; notifyDataSetChanged makes the attached
     * view call getCount and getView again for the new rows.
     */
    public void UpdateData( ArrayList<Massage_List> massage_lists){
        this.massage_lists = massage_lists;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return massage_lists.size();
    }

    @Override
    public Object getItem(int position) {
        return massage_lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id points at a different message after UpdateData
        // changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call, so both bubble layouts start from their XML state
        // before one of them is hidden below.
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_msg, null);


        LinearLayoutCompat leftLayout = convertView.findViewById(R.id.receivedLayout);
        LinearLayoutCompat rightLayout = convertView.findViewById(R.id.sentLayout);

        AppCompatTextView MySendMessage = convertView.findViewById(R.id.message_body);
        AppCompatTextView ReceiverMessage = convertView.findViewById(R.id.message_their);

        AppCompatTextView MyTime = convertView.findViewById(R.id.time1);
        AppCompatTextView OpTime = convertView.findViewById(R.id.time2);


        // isRead == 0 marks a received message, anything else a sent one
        if ( massage_lists.get(position).getIsRead() == 0){
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            ReceiverMessage.setText(""+ massage_lists.get(position).getMassage());
            String data = GetTime(massage_lists.get(position).getTimeMsg());
            OpTime.setText(data+"");
        }else {
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
            MySendMessage.setText(""+ massage_lists.get(position).getMassage());
            String data = GetTime(massage_lists.get(position).getTimeMsg());
            MyTime.setText(data+"");
        }



        return convertView;
    }


    /**
     * Reads the string as an epoch time in milliseconds and formats its age as a short label,
     * checking bands in rising order so the first match wins: for example 45000 ms elapsed gives
     * "45s", 150000 gives "2m" and 7200000 gives "2h".
     */
    public static String GetTime(String time) {
        String convTime = "";
        try {
            long convertedTime = Long.parseLong(time);


            long currentTime = System.currentTimeMillis();
            long elapsedMilliSeconds = currentTime - convertedTime;


            // A timestamp later than the device clock gives "0s" instead of a negative count.
            if (elapsedMilliSeconds < 0) {
                return "0s";
            }

            if (elapsedMilliSeconds < 60000) {
                return (elapsedMilliSeconds / 1000) + "s";
            }

            if (elapsedMilliSeconds < 120000) {
                return "1m";
            }

            // 3000000 ms is 50 minutes, and the next band runs to 5400000 (90 minutes), so every
            // age from 50 up to 90 minutes shows "1h".
            if (elapsedMilliSeconds < 3000000) {
                long min = (elapsedMilliSeconds / 60000);

                return min + "m";
            }

            if (elapsedMilliSeconds < 5400000) {
                return "1h";
            }

            if (elapsedMilliSeconds < 86400000) {
                long hour = (elapsedMilliSeconds / 3600000);

                return hour + "h";
            }


            if (elapsedMilliSeconds < 172800000) {
                return "1d";
            }

            // From two days on the label counts whole days, e.g. 259200000 ms gives "3d".
            long day = (elapsedMilliSeconds / 86400000);

            return day + "d";

        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return convTime;
    }


}
