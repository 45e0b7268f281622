/*
 * Shows countries as name-and-flag rows in a RecyclerView and narrows them by a typed query.
 * getFilter builds a Filter whose performFiltering matches names against the full list off the
 * main thread. Its publishResults then swaps the shown list and redraws. A tap on a row's name
 * goes to the listener registered with setOnItemClickListener, which receives the Country_List at
 * that row of the list currently shown.
 */
package com.lorvavel.freelivertalk.Adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.freelivertalk.DB_Model.Country_List;
import com.lorvavel.freelivertalk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Country_Adpter extends RecyclerView.Adapter<Country_Adpter.MyViewHolder> implements Filterable {
    private Activity activity;
    /**
     * allCountries keeps the full list that was passed in. country_lists is the list on screen and
     * is replaced on each filter run. Both start as the same list.
     */
    public List<Country_List> allCountries;
    /**
     * Set through setOnItemClickListener; it must be set before a name is tapped, because onClick
     * calls it without a null check.
     */
    public setOnItemClickListener sClickListener;
    public interface setOnItemClickListener {
        void onItemClick(Country_List country);
    }
    private List<Country_List> country_lists;

    /**
     * The same list object becomes both the full list and the shown list, so every filter run
     * starts from the caller's list.
     */
    public Country_Adpter(Activity activity, List<Country_List> country_lists) {
        this.activity = activity;
        this.country_lists = country_lists;
        this.allCountries = country_lists;

    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so the shown list is left alone until
                // publishResults.
                List<Country_List> found;
                // An empty query restores the full list as it is.
                if (charString.isEmpty()) {

                    found = allCountries;
                } else {
                    List<Country_List> filteredList = new ArrayList<>();

                    for (Country_List row : allCountries) {
                        // Matching is a case-insensitive substring test, so the query "ind" keeps
                        // both "India" and "Indonesia".
                        if (row.getCountry_Name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    found = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // The cast holds because performFiltering only stores List<Country_List> values.
                country_lists = (List<Country_List>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    @Override
    public int getItemCount() {
        return country_lists.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.countryName.setText(""+country_lists.get(position).getCountry_Name());
        holder.countryFlag.setImageResource(country_lists.get(position).getCountry_Flag());

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_list, parent, false);
        return new Country_Adpter.MyViewHolder(itemView);
    }



    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView countryName;
        CircleImageView countryFlag;


        public MyViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);
            countryFlag = itemView.findViewById(R.id.img_country);

            // Only the name view gets the click listener; taps on the flag do nothing.
            countryName.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition maps the holder back to its row in the current, possibly
            // filtered, list.
            sClickListener.onItemClick(country_lists.get(getAdapterPosition()));

        }
    }
    public void setOnItemClickListener(setOnItemClickListener sClickListener) {
        this.sClickListener = sClickListener;
    }


}
