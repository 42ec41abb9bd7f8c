package fenmera.truck.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import fenmera.truck.utils.Util;

/**
 * Colour picker built in code: a preview bar, a grid of colour swatches and 취소/확인 buttons.
 * Tapping a swatch selects it (shown in the preview and framed); 확인 passes the selected colour
 * to the listener and closes the dialog, 취소 closes it without a choice. The dialog opens with the
 * initial colour selected.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void colorSelected(Integer color);
    }

    private static final int COLUMNS = 6;

    private static final int[] COLORS = {
            0xFF000000, 0xFF424242, 0xFF757575, 0xFFBDBDBD, 0xFFFFFFFF, 0xFF0F3D40,
            0xFFD32F2F, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF1E5AA8,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF2E7D32, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF4488CC
    };

    private final OnColorSelectedListener mListener;
    private int mSelectedColor;

    private View mPreview;
    private GridLayout mGrid;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        mListener = listener;
        mSelectedColor = initialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        mPreview = new View(context);
        LinearLayout.LayoutParams previewParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        previewParams.bottomMargin = dp(12);
        root.addView(mPreview, previewParams);

        mGrid = new GridLayout(context);
        mGrid.setColumnCount(COLUMNS);
        for (final int color : COLORS) {
            View swatch = new View(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = dp(40);
            params.height = dp(40);
            params.setMargins(dp(3), dp(3), dp(3), dp(3));
            swatch.setTag(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedColor = color;
                    showSelection();
                }
            });
            mGrid.addView(swatch, params);
        }
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(mGrid, gridParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("취소");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("확인");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.colorSelected(mSelectedColor);
                }
                dismiss();
            }
        });
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, buttonParams);
        buttons.addView(ok, new LinearLayout.LayoutParams(buttonParams));
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(12);
        root.addView(buttons, buttonsParams);

        setContentView(root);
        showSelection();
    }

    /**
     * Paints the preview in the selected colour and frames the selected swatch.
     */
    private void showSelection() {
        mPreview.setBackgroundColor(mSelectedColor);
        for (int i = 0; i < mGrid.getChildCount(); i++) {
            View swatch = mGrid.getChildAt(i);
            int color = (Integer) swatch.getTag();
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            if (color == mSelectedColor) {
                // The frame is drawn inside the swatch: white on dark colours, black on light ones.
                boolean dark = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 < 128;
                background.setStroke(dp(4), dark ? Color.WHITE : Color.BLACK);
            } else {
                background.setStroke(dp(1), Color.GRAY);
            }
            swatch.setBackground(background);
        }
    }

    private int dp(int value) {
        return Math.round(Util.dpToPixel(getContext(), value));
    }
}
