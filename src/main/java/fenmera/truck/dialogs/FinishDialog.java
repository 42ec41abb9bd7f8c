/*
 * Shows a custom layout with one image and two text buttons in a dialog that the back key and
 * outside taps cannot close, passing each button tap to a listener set beforehand. show() builds
 * and stores the AlertDialog; dismiss() requires that stored dialog, and isShowing() answers false
 * before show() runs.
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

public class FinishDialog extends AlertDialog.Builder implements View.OnClickListener {

    private AlertDialog dialog;
    private Context context;
    private ImageView iv_finish;
    private TextView btn_positive;
    private TextView btn_negative;
    private AdVo imageVo;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public FinishDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(false);

        View contentView = View.inflate(context, R.layout.dialog_finish_popup, null);
        iv_finish = contentView.findViewById(R.id.iv_finish);
        btn_positive = contentView.findViewById(R.id.btn_positive);
        btn_negative = contentView.findViewById(R.id.btn_negative);

        btn_positive.setOnClickListener(this);
        btn_negative.setOnClickListener(this);
        setView(contentView);
    }

    /**
     * Throws if called before show(), as dialog is still null then.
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
        // Neither branch dismisses; the listener gets the dialog and closes it if needed. Both
        // setters must run before a tap arrives, since the listener is called directly.
        int id = v.getId();
        if (id == R.id.btn_positive) {
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        } else if (id == R.id.btn_negative) {
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    public void setImageVo(AdVo imageVo) {
        this.imageVo = imageVo;
        // The image arrives asynchronously and is placed into iv_finish when loaded; imageVo must
        // be non-null.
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
        // Kept so that dismiss() and isShowing() act on this same instance.
        dialog = create();
        dialog.show(); // 다이얼로그를 보여주는 메소드
        return dialog;
    }

}
