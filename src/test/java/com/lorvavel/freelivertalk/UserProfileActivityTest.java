/*
 * Drives the profile screen through one pass under Robolectric. Saving with empty fields must warn
 * about the name first and then the country. A country picked in the search dialog must show on
 * the screen and land in preferences. A second save with a gender chosen must store the name and
 * gender and open the chat screen. Host.start runs before the test, and Host.click and
 * Host.waitFor drive the screen.
 */
package com.lorvavel.freelivertalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.freelivertalk.DB_Model.Country_List;
import com.lorvavel.freelivertalk.utils.SharPrefrence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.start("profiledevice");
    }

    @Test
    public void profileNeedsNameAndCountryThenSavesAndOpensTheChatList() throws Exception {
        UserProfileActivity profile = Robolectric.setupActivity(UserProfileActivity.class);
        Host.click(profile, "profileDN");
        // With no name entered yet, the name warning comes before any country check.
        assertEquals("Please Enter a Your Name", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.user_name)).setText("Ravi");
        Host.click(profile, "profileDN");
        assertEquals("Please Select Country", ShadowToast.getTextOfLatestToast());

        Host.click(profile, "CountyClik");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_cont_lst);
        SearchView search = dialog.findViewById(R.id.searchView);
        // Before any search, the dialog lists every country.
        assertEquals(Country_List.GetCountryList().size(), list.getAdapter().getItemCount());
        search.setQuery("Atlantis", true);
        assertEquals("No Match found", ShadowToast.getTextOfLatestToast());
        // Cleared so the null check below proves the matching query shows no toast, rather than
        // still seeing the older one.
        ShadowToast.reset();
        search.setQuery("Indonesia", true);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Waits for the filtered list to hold the single match before tapping it.
        Host.waitFor(() -> list.getChildCount() == 1, 3000);

        // Tapping the row's name picks the country. The dialog closes, the screen shows the name
        // and flag, and both go into preferences, with the flag stored as its drawable id.
        list.getChildAt(0).findViewById(R.id.country_name).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Indonesia", ((TextView) profile.findViewById(R.id.counrty)).getText().toString());
        ImageView flag = profile.findViewById(R.id.flag);
        assertEquals(R.drawable.flag_id, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals("Indonesia", SharPrefrence.getPrefsHelper().getPref("USER_COUNTRY"));
        assertEquals(R.drawable.flag_id, (int) SharPrefrence.getPrefsHelper().getPref("USER_FLAG"));

        Host.click(profile, "femaleClik");
        Host.click(profile, "profileDN");
        assertEquals("Ravi", SharPrefrence.getPrefsHelper().getPref("USER_NAME"));
        assertEquals("FEMALE", SharPrefrence.getPrefsHelper().getPref("USER_GENDER"));
        assertEquals(ChatActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
