// Stand-in for FloatingTextButton (ru.dimorinny.floatingtextbutton, not served on Maven Central): only the members this app calls.
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with a text label; the app only shows, hides and clicks it, all plain View members.
 */
public class FloatingTextButton extends Button {

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
