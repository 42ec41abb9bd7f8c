/*
 * Builds a non-cancelable dialog from a custom layout holding an image and two text buttons, and
 * forwards button taps to listeners supplied through setters. show() creates the AlertDialog and
 * keeps it for dismiss() and isShowing() to act on: dismiss() needs show() to have run first,
 * while isShowing() reports false until then. Both listeners must be set before the first tap.
 */
package fenmera.truck.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fenmera.truck.R;
import fenmera.truck.objects.AdVo;

public class AuthDialog extends AlertDialog.Builder implements View.OnClickListener {

    private AlertDialog dialog;
    private Context context;
    private ImageView iv_finish;
    private TextView btn_positive;
    private TextView btn_negative;
    private AdVo imageVo;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public AuthDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(false);

        View contentView = View.inflate(context, R.layout.dialog_auth_popup, null);
        iv_finish = contentView.findViewById(R.id.iv_finish);
        btn_positive = contentView.findViewById(R.id.btn_positive);
        btn_negative = contentView.findViewById(R.id.btn_negative);

        btn_positive.setOnClickListener(this);
        btn_negative.setOnClickListener(this);
        setView(contentView);
    }

    /**
     * Only valid after show(), since dialog stays null until then.
     */
    public void dismiss() {
        dialog.dismiss(); // 다이얼로그를 닫아주는 메소드
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing(); // 다이얼로그가 보이고 있는지 여부를 알려주는 메소드
    }


    @Override
    public void onClick(View v) {
        // Taps do not close the dialog; each listener receives it and decides. The button
        // constants are passed by hand because these are layout views, not builder buttons.
        int id = v.getId();
        if (id == R.id.btn_positive) {
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        } else if (id == R.id.btn_negative) {
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    public void setImageVo(AdVo imageVo) {
        this.imageVo = imageVo;
        // Picasso loads the image asynchronously, so it may appear after the dialog is already
        // shown.
        Picasso.get().load(imageVo.getFinishImgUrl()).into((iv_finish));
    }

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public AlertDialog show() {
        // create() uses the view and the cancelable flag set in the constructor.
        dialog = create();
        dialog.show(); // 다이얼로그를 보여주는 메소드
        return dialog;
    }

}
