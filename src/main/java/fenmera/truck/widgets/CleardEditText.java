package fenmera.truck.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import fenmera.truck.R;

/**
 * EditText with a clear button: the app:clearIcon drawable shows at the end while the field has
 * focus and text, and a touch on it empties the field. Without app:clearIcon no button shows.
 */
public class CleardEditText extends AppCompatEditText {

    private Drawable mClearIcon;

    public CleardEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CleardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CleardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CleardEditText);
        try {
            int iconRes = a.getResourceId(R.styleable.CleardEditText_clearIcon, 0);
            if (iconRes != 0) {
                mClearIcon = ContextCompat.getDrawable(context, iconRes);
            }
        } finally {
            a.recycle();
        }
        if (mClearIcon != null) {
            mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClearIconVisible() && isOnClearIcon(event.getX())) {
            // The touch is on the icon: the field is cleared on release and the touch is not
            // passed on, so the cursor does not move.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnClearIcon(float x) {
        int iconWidth = mClearIcon.getBounds().width();
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return x <= getPaddingLeft() + iconWidth;
        }
        return x >= getWidth() - getPaddingRight() - iconWidth;
    }

    private boolean isClearIconVisible() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        return mClearIcon != null && drawables[2] == mClearIcon;
    }

    private void updateClearIcon() {
        // Called from the super constructor through onTextChanged, before mClearIcon is set.
        if (mClearIcon == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = (isFocused() && length() > 0 && isEnabled()) ? mClearIcon : null;
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }
}
