// Stand-in for SlidingLayer (com.wunderlist.slidinglayer, not served on Maven Central): only the members this app calls.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layer that starts closed (invisible). Opening makes it visible and closing hides it again,
 * at once and without a slide animation; the listener hears onOpen then onOpened, or onClose then
 * onClosed. Opening an open layer or closing a closed one does nothing.
 */
public class SlidingLayer extends FrameLayout {

    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    private OnInteractListener onInteractListener;
    private boolean opened;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.onInteractListener = listener;
    }

    /**
     * The screen edge the layer slides from. The layer appears in place, so the edge changes
     * nothing here.
     */
    public void setStickTo(int screenSide) {
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * @param smoothAnimation ignored: the layer is shown at once.
     */
    public void openLayer(boolean smoothAnimation) {
        if (opened) {
            return;
        }
        opened = true;
        if (onInteractListener != null) {
            onInteractListener.onOpen();
        }
        setVisibility(VISIBLE);
        if (onInteractListener != null) {
            onInteractListener.onOpened();
        }
    }

    /**
     * @param smoothAnimation ignored: the layer is hidden at once.
     */
    public void closeLayer(boolean smoothAnimation) {
        if (!opened) {
            return;
        }
        opened = false;
        if (onInteractListener != null) {
            onInteractListener.onClose();
        }
        setVisibility(INVISIBLE);
        if (onInteractListener != null) {
            onInteractListener.onClosed();
        }
    }
}
