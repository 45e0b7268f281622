/*
 * Lets the user edit a profile made of name, gender and country with flag, stored in SharPrefrence
 * under USER_NAME, USER_GENDER, USER_COUNTRY and USER_FLAG. onCreate reads these values, using a
 * placeholder country text and flag when none are stored, and fills the bound views. The gender
 * toggles change the screen and the static isMale flag. The country dialog updates the screen and
 * saves country and flag at once. profileDN checks name and country, saves name and gender, then
 * runs an interstitial whose follow-up action opens ChatActivity and finishes this screen.
 */
package com.lorvavel.freelivertalk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.freelivertalk.Adpter.Country_Adpter;
import com.lorvavel.freelivertalk.DB_Model.Country_List;
import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.databinding.ActivityUserProfileBinding;
import com.lorvavel.freelivertalk.utils.SharPrefrence;

public class UserProfileActivity extends AppCompatActivity {


    /**
     * Inflated in onCreate and read by every handler below, so none of them may run before
     * onCreate.
     */
    private ActivityUserProfileBinding mProfile;

    /**
     * Static, so one value is shared by all instances and outlives a finished activity while the
     * process lives; onCreate sets it from the stored gender, the toggles change it, and profileDN
     * reads it to choose what to save.
     */
    public static boolean isMale;

    /**
     * When nothing has focus, a new View is used so that getWindowToken is never called on null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Closes the keyboard first so it does not sit over the dialog's list.
     */
    public void CountyClik(View view) {
        hideKeyboard(UserProfileActivity.this);
        ShowCountryDialog();
    }

    /**
     * Any exception thrown while building the dialog is caught and printed below, so a failure
     * leaves the screen unchanged instead of crashing.
     */
    public void ShowCountryDialog() {
        final Dialog dialog = new Dialog(this);
        try {
            dialog.setContentView(R.layout.dialog_country);
            // The transparent window background lets the layout draw its own shape, and the width
            // fills the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
            // The views are looked up after setContentView, so findViewById on the dialog can find
            // them.
            dialog.show();

            SearchView searchView = dialog.findViewById(R.id.searchView);
            RecyclerView rcl_cont_lst = dialog.findViewById(R.id.rv_cont_lst);
            AppCompatTextView con_lst_tvempty = dialog.findViewById(R.id.con_lst_tvempty);
            ProgressBar progress_conlst = dialog.findViewById(R.id.progress_conlst);
            rcl_cont_lst.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
            // Starts in a loading state, which the branch below replaces right away.
            progress_conlst.setVisibility(View.VISIBLE);
            con_lst_tvempty.setVisibility(View.GONE);
            rcl_cont_lst.setVisibility(View.GONE);

            // An empty list shows only the empty-text view, and no adapter, search listener or
            // click listener is attached.
            if (Country_List.GetCountryList().size() == 0) {
                con_lst_tvempty.setVisibility(View.VISIBLE);
                rcl_cont_lst.setVisibility(View.GONE);
                progress_conlst.setVisibility(View.GONE);
            } else {
                progress_conlst.setVisibility(View.GONE);
                con_lst_tvempty.setVisibility(View.GONE);
                rcl_cont_lst.setVisibility(View.VISIBLE);


                Country_Adpter adapter = new Country_Adpter(this,Country_List.GetCountryList());
                rcl_cont_lst.setAdapter(adapter);

                // Wrapping the hint in a font tag makes it render in black.
                searchView.setQueryHint(Html.fromHtml("<font color = #000000>"
                        + getResources().getString(R.string.hintSearchMess) + "</font>"));
                // Looks up the framework's search text field by its resource name so the typed
                // text can be drawn in black; if the lookup fails, the exception lands in the
                // catch below.
                int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
                TextView textView = searchView.findViewById(id);
                textView.setTextColor(Color.BLACK);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // On submit, the query must equal a whole listed name, ignoring case,
                        // before the list is filtered; partial text shows the toast instead.
                        // Returning false lets SearchView do its default handling.
                        boolean isCountry = false;
                        for (Country_List country : Country_List.GetCountryList()) {
                            isCountry = isCountry || country.getCountry_Name().equalsIgnoreCase(s);
                        }
                        if (isCountry) {
                            adapter.getFilter().filter(s);
                            hideKeyboard(UserProfileActivity.this);
                        } else Toast.makeText(UserProfileActivity.this, "No Match found", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        // Filters on every keystroke; Country_Adpter's filter decides what
                        // matches.
                        adapter.getFilter().filter(s);
                        return false;
                    }
                });
                adapter.setOnItemClickListener(new Country_Adpter.setOnItemClickListener() {
                    @Override
                    public void onItemClick(Country_List model) {
                        // The picked country is shown and saved to preferences at once, so it
                        // stays stored even if the user leaves without pressing done.
                        mProfile.counrty.setText(model.getCountry_Name());
                        mProfile.flag.setImageResource(model.getCountry_Flag());

                        SharPrefrence.getPrefsHelper().setData("USER_COUNTRY",model.getCountry_Name());
                        // USER_FLAG holds the drawable resource id as an int, which onCreate
                        // passes straight to setImageResource.
                        SharPrefrence.getPrefsHelper().setData("USER_FLAG",model.getCountry_Flag());
                        dialog.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backProfile(View view) {
        onBackPressed();
    }
    public void femaleClik(View view) {
        isMale = false;
        mProfile.imgMale.setImageResource(R.drawable.male_unselected);
        mProfile.imgFemale.setImageResource(R.drawable.female_selected);
    }

    public void maleClik(View view) {
        isMale = true;
        mProfile.imgMale.setImageResource(R.drawable.male_selected);
        mProfile.imgFemale.setImageResource(R.drawable.female_unselected);
    }

    /**
     * Does not call super; back always opens ChatActivity and finishes this screen instead of
     * returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,ChatActivity.class));
        overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProfile = ActivityUserProfileBinding.inflate(getLayoutInflater());
        setContentView(mProfile.getRoot());

        // Empty defaults for name and gender; the country default is the placeholder text that
        // profileDN later compares against.
        String name = SharPrefrence.getPrefsHelper().getPref("USER_NAME","");
        String gender = SharPrefrence.getPrefsHelper().getPref("USER_GENDER","");
        String contry = SharPrefrence.getPrefsHelper().getPref("USER_COUNTRY","--- Select Country ---");
        int flag = SharPrefrence.getPrefsHelper().getPref("USER_FLAG",R.drawable.selct_flag);

        mProfile.counrty.setText(contry);
        mProfile.flag.setImageResource(flag);

        BannerAds.show(UserProfileActivity.this, mProfile.bannerAds.bannerContainer);

        mProfile.userName.setText(name);
        // Only a non-empty gender other than MALE selects female, so an empty stored value (a
        // first run) shows male as selected.
        if (!TextUtils.isEmpty(gender) && !gender.equalsIgnoreCase("MALE")){
            isMale = false;
            mProfile.imgMale.setImageResource(R.drawable.male_unselected);
            mProfile.imgFemale.setImageResource(R.drawable.female_selected);
        }else {
            isMale = true;
            mProfile.imgMale.setImageResource(R.drawable.male_selected);
            mProfile.imgFemale.setImageResource(R.drawable.female_unselected);
        }
        hideKeyboard(UserProfileActivity.this);
    }

    /**
     * Checks run in order: a non-empty name first, then a country other than the placeholder.
     * Country and flag are not saved here because the dialog already saved them.
     */
    public void profileDN(View view) {
        String name = mProfile.userName.getText().toString();
        String contry = mProfile.counrty.getText().toString();
        if(!TextUtils.isEmpty(name)){
            // The compare ignores case against the same placeholder text onCreate uses as the
            // default.
            if(!contry.equalsIgnoreCase("--- Select Country ---")){
                SharPrefrence.getPrefsHelper().setData("USER_NAME",mProfile.userName.getText().toString());
                if (isMale){
                    SharPrefrence.getPrefsHelper().setData("USER_GENDER","MALE");
                }else {
                    SharPrefrence.getPrefsHelper().setData("USER_GENDER","FEMALE");
                }
                // openChatActivity is passed as the action InterstitialAds.show runs afterwards.
                InterstitialAds.show(true, this::openChatActivity, false);
            }else {
                Toast.makeText(this, "Please Select Country", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, "Please Enter a Your Name", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Finishing here keeps the profile screen off the back stack behind ChatActivity.
     */
    private void openChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }
}
