// Replaces android.support.design.widget.TextInputEditText (design support library, not available): a plain EditText.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TextInputEditText extends EditText {
    /**
     * Unlike the library, there is no TextInputEditText(Context) constructor.
     */
    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
