// Stand-in for the TextFieldBoxes library (not served by any registry here): a plain frame around a text field.
package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextFieldBoxes extends FrameLayout {
    public TextFieldBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
