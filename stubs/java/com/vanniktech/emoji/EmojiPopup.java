// Stand-in for the Emoji library's EmojiPopup (the served versions don't fit the app, see BUILD-NOTES): a popup grid of emoji that inserts the tapped one into the EditText.
package com.vanniktech.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

public final class EmojiPopup {
    private static final int COLUMNS = 8;
    private static final int HEIGHT_DP = 250;

    private final View rootView;
    private final EditText editText;
    private PopupWindow popupWindow;

    private EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Shows the grid at the bottom of the root view at once (no soft keyboard is waited for), or hides it. */
    public void toggle() {
        if (isShowing()) {
            dismiss();
            return;
        }
        if (popupWindow == null) {
            Context context = rootView.getContext();
            popupWindow = new PopupWindow(buildGrid(context), ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density));
        }
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private View buildGrid(Context context) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        for (String emoji : EmojiManager.getInstance().getEmojis()) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(26);
            item.setGravity(Gravity.CENTER);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(v -> input(emoji));
            grid.addView(item);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(0xFFF2F2F2);
        scrollView.addView(grid);
        return scrollView;
    }

    /** Replaces the selection (or inserts at the cursor) with the emoji. */
    private void input(String emoji) {
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    public static final class Builder {
        private final View rootView;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public EmojiPopup build(EditText editText) {
            return new EmojiPopup(rootView, editText);
        }
    }
}
