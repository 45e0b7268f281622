/*
 * Shows the terms text with its links and requires both checkboxes before the user can continue to
 * the main screen. onCreate turns the HTML string resource into spans, and makeLinkClickable swaps
 * each URL span for a clickable span that opens the link in a Custom Tab. AcceptTrem records
 * "privacy" as true, which SplashActivity checks before it goes straight to MainActivity.
 */
package com.lorvavel.freelivertalk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.preference.PowerPreference;
import com.lorvavel.freelivertalk.databinding.ActivityTremsOfServiceBinding;

public class TremsOfServiceActivity extends AppCompatActivity {

    private ActivityTremsOfServiceBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityTremsOfServiceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        String localeString = getString(R.string.byaccepting);
        // fromHtml turns the anchors in the resource into URLSpan objects, and the loop below
        // collects those spans.
        final CharSequence sequence = Html.fromHtml(localeString);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        mBinding.termsacceptance.setText(strBuilder);
        // Without LinkMovementMethod the TextView would not deliver clicks to the spans.
        mBinding.termsacceptance.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void OpenLink( String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl( this, Uri.parse(url));

    }
    public  void AcceptTrem(View view){
        // Both boxes must be checked. If only one is checked, the toast shows and "privacy" stays
        // false.
        if (mBinding.firstCheck.isChecked() && mBinding.secondCheck.isChecked()) {
            PowerPreference.getDefaultFile().setBoolean("privacy",true);
            startActivity(new Intent(TremsOfServiceActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        }else {
            Toast.makeText(this, "Select Above Options to Continue", Toast.LENGTH_SHORT).show();
        }
    }
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        // The new span reuses the old span's start, end and flags, so the linked text and its
        // styling keep the same range.
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                OpenLink(span.getURL());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // The original URLSpan is removed so that a tap triggers only the Custom Tab handler and
        // not the default link handling.
        strBuilder.removeSpan(span);
    }

    @Override
    public void onBackPressed() {
        // Closes without setting "privacy", so SplashActivity routes the user back here on the
        // next Start.
        finish();
    }
}
