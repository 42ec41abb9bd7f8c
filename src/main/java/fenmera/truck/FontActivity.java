/*
 * Lets the user preview and change the text size and color of six fields, then stores them in a
 * FontSet. onCreate binds the views and wires the listeners, then builds fontSet and loads the
 * stored sizes and colors into the previews. Tapping a preview or picking from the font menu
 * writes a label into btnFont, and getTarget maps that label back to a preview when a color is
 * chosen. The seek bar applies one of five size presets and saves its position on its own. Save
 * copies every preview's size and color into fontSet and closes the screen.
 */
package fenmera.truck;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenmera.truck.dialogs.PopupFactory;
import fenmera.truck.etc.DefaultFont;
import fenmera.truck.etc.FontSet;
import fenmera.truck.utils.AnimUtil;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;
import fenmera.truck.widgets.ColorPickerDialog;

public class FontActivity extends ToolBarActivity {

  @BindView(R.id.tvUpLoadNm)
  TextView tvUpLoadNm;
  @BindView(R.id.tvDnLoadNm)
  TextView tvDnLoadNm;
  @BindView(R.id.tvGoods)
  TextView tvGoods;
  @BindView(R.id.tvFee)
  TextView tvFee;
  @BindView(R.id.tvCarType)
  TextView tvCarType;
  @BindView(R.id.btnDefault)
  Button btnDefault;
  @BindView(R.id.btnColor)
  Button btnColor;
  @BindView(R.id.btnSave)
  Button btnSave;
  @BindView(R.id.btnFont)
  Button btnFont;
  @BindView(R.id.seekbar)
  SeekBar seekbar;
  @BindView(R.id.tvSmall)
  TextView tvSmall;
  @BindView(R.id.tvSmall_)
  TextView tvSmall_;
  @BindView(R.id.tvNormal)
  TextView tvNormal;
  @BindView(R.id.tvBig)
  TextView tvBig;
  @BindView(R.id.tvBig_)
  TextView tvBig_;
  @BindView(R.id.tvPay)
  TextView tvPay;
  /**
   * Created in onCreate after the listeners are attached. setCurrentValue reads the stored values
   * from it and SaveValue writes them back.
   */
  FontSet fontSet;
  /**
   * Each tappable preview selects itself by writing its PopupFactory.ArrFont entry into btnFont.
   * getTarget later matches that text against its own labels, so the array entries and those
   * labels must agree. tvFee gets no listener in setListener, so it can't be selected this way.
   */
  View.OnClickListener fontOptionClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      AnimUtil.scaleAnimation(view);
      switch (view.getId()) {
        case R.id.tvUpLoadNm:
          btnFont.setText(PopupFactory.ArrFont[0]);
          AnimUtil.scaleAnimation(view);
          break;
        case R.id.tvDnLoadNm:
          btnFont.setText(PopupFactory.ArrFont[1]);
          break;
        case R.id.tvGoods:
          btnFont.setText(PopupFactory.ArrFont[2]);
          break;
        case R.id.tvPay:
          btnFont.setText(PopupFactory.ArrFont[3]);
          break;
        case R.id.tvCarType:
          btnFont.setText(PopupFactory.ArrFont[4]);
          break;
      }
    }
  };
  /**
   * Save writes to fontSet first and only then finishes, so the activity closes after the values
   * are stored.
   */
  View.OnClickListener buttonClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.btnColor:
          ColorChange();
          break;
        case R.id.btnDefault:
          setDefaultValue();
          break;
        case R.id.btnSave:
          SaveValue();
          finish();
          break;
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_font);
    ButterKnife.bind(this);
    initToolbar();
    getSupportActionBar().setTitle("폰트변경");

    setView();
    setListener();
    btnFont.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A menu choice puts its title into btnFont, which is the same text getTarget reads, so
        // picking from the menu and tapping a preview select a target the same way.
        PopupFactory.getFont(FontActivity.this, btnFont, new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem menuItem) {
            btnFont.setText(menuItem.getTitle());
            return true;
          }
        }).show();
      }
    });
    // fontSet is built after setView and before setCurrentValue. The stored per-field sizes
    // therefore overwrite whatever sizes the previews got from the layout.
    fontSet = new FontSet(this);
    setCurrentValue();
  }

  /**
   * Opens a picker that starts at the opaque ARGB color 0xFF4488CC. The target is resolved when a
   * color is chosen, not when the dialog opens. The new color stays on the preview only until
   * SaveValue stores it.
   */
  private void ColorChange() {
    Dialog colorPickerDialog =
        new ColorPickerDialog(
            this,
            0xFF4488CC,
            new ColorPickerDialog.OnColorSelectedListener() {
              @Override
              public void colorSelected(Integer color) {
                getTarget().setTextColor(color);
              }
            });
    colorPickerDialog.setTitle("색상 선택");
    colorPickerDialog.show();
  }

  private void Resize(boolean isBigger) {
    TextView target = getTarget();
    float currentSize = Util.pixelsToSp(getApplicationContext(), target.getTextSize());
    if (isBigger)
      target.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize + 1);
    else target.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize - 1);
  }

  /**
   * getTextSize returns pixels while setCurrentValue applies stored values as sp, hence the
   * conversion through Util.pixelsToSp. Colors are read with getCurrentTextColor, so a preview
   * that was never recolored stores its current color unchanged.
   */
  private void SaveValue() {

    fontSet.setUpLoadNmSize(Util.pixelsToSp(this, tvUpLoadNm.getTextSize()));
    fontSet.setDnLoadNmSize(Util.pixelsToSp(this, tvDnLoadNm.getTextSize()));
    fontSet.setGoodsSize(Util.pixelsToSp(this, tvGoods.getTextSize()));
    fontSet.setFeeSize(Util.pixelsToSp(this, tvFee.getTextSize()));
    fontSet.setCarTypeSize(Util.pixelsToSp(this, tvCarType.getTextSize()));
    fontSet.setPaySize(Util.pixelsToSp(this, tvPay.getTextSize()));

    fontSet.setUpLoadNmColor(tvUpLoadNm.getCurrentTextColor());
    fontSet.setDnLoadNmColor(tvDnLoadNm.getCurrentTextColor());
    fontSet.setGoodsColor(tvGoods.getCurrentTextColor());
    fontSet.setFeeColor(tvFee.getCurrentTextColor());
    fontSet.setCarTypeColor(tvCarType.getCurrentTextColor());
    fontSet.setPayColor(tvPay.getCurrentTextColor() );

    // The message tells the user that the settings apply after the app is restarted. Nothing in
    // this method pushes the new values to other screens.
    Toast.makeText(this, "설정이 저장되었습니다. 앱을 다시 실행하시면 적용됩니다.", Toast.LENGTH_SHORT).show();
  }

  /**
   * Returns null for any text other than the five labels. Callers use the result directly, so a
   * label must have been chosen in btnFont first.
   */
  private TextView getTarget() {
    String currentChosenString = btnFont.getText().toString();
    TextView target = null;
    switch (currentChosenString) {
      case "상차지":
        target = tvUpLoadNm;
        break;
      case "하차지":
        target = tvDnLoadNm;
        break;
      case "화물정보":
        target = tvGoods;
        break;
      case "차종":
        target = tvCarType;
        break;
      case "운임":
        target = tvPay;
        break;
    }
    return target;
  }

  /**
   * Each preset gives one size to tvUpLoadNm and tvDnLoadNm, one to tvCarType and tvPay, and one
   * to tvGoods and tvFee. In sp the presets run 16/14/10, 18/16/12, the DefaultFont values,
   * 22/20/16 and 24/22/18.
   */
  private void applySmallestSizes() {
    tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
  }

  private void applySmallSizes() {
    tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
  }

  /**
   * Seek bar position 2 maps here, which is also the position used when nothing has been stored
   * yet.
   */
  private void applyDefaultSizes() {
    tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.UpLoadNmSize);
    tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.DnLoadNmSize);
    tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.CarTypeSize);
    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.PaySize);
    tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.GoodsSize);
    tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, DefaultFont.FeeSize);
  }

  private void applyBigSizes() {
    tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
  }

  private void applyBiggestSizes() {
    tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
  }

  /**
   * Applies the stored sp sizes and colors to all six previews. It dereferences fontSet, so it
   * must run after fontSet is assigned.
   */
  private void setCurrentValue() {
    tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getUpLoadNmSize());
    tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getDnLoadNmSize());
    tvGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getGoodsSize());
    tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getFeeSize());
    tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getCarTypeSize());
    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSet.getPaySize());

    tvUpLoadNm.setTextColor(fontSet.getUpLoadNmColor());
    tvDnLoadNm.setTextColor(fontSet.getDnLoadNmColor());
    tvGoods.setTextColor(fontSet.getGoodsColor());
    tvFee.setTextColor(fontSet.getFeeColor());
    tvCarType.setTextColor(fontSet.getCarTypeColor());
    tvPay.setTextColor(fontSet.getPayColor());
  }

  /**
   * Resets colors only and leaves sizes unchanged; default sizes come back through seek bar
   * position 2. None of this is stored until Save.
   */
  private void setDefaultValue() {
    tvUpLoadNm.setTextColor(DefaultFont.UpLoadNmColor);
    tvDnLoadNm.setTextColor(DefaultFont.DnLoadNmColor);
    tvGoods.setTextColor(DefaultFont.GoodsColor);
    tvFee.setTextColor(DefaultFont.FeeColor);
    tvCarType.setTextColor(DefaultFont.CarTypeColor);
    tvPay.setTextColor(DefaultFont.PayColor);
  }

  private void setListener() {
    //set opt listener
    tvUpLoadNm.setOnClickListener(fontOptionClickListener);
    tvDnLoadNm.setOnClickListener(fontOptionClickListener);
    tvGoods.setOnClickListener(fontOptionClickListener);
    tvPay.setOnClickListener(fontOptionClickListener);
    tvCarType.setOnClickListener(fontOptionClickListener);

    btnColor.setOnClickListener(buttonClickListener);
    btnDefault.setOnClickListener(buttonClickListener);
    btnSave.setOnClickListener(buttonClickListener);
  }

  private void setView() {
    // Falls back to 2, the default preset, when no position has been stored.
    int fontSize = SP.getData(this, "KOREALOGIS_font_size", 2);
    // The position is restored before the change listener is attached, so no preset runs here. The
    // stored per-field sizes loaded later by setCurrentValue therefore stay in effect.
    seekbar.setProgress(fontSize);
    // Only positions 0 to 4 highlight a label; any other stored value leaves every label in its
    // layout color.
    switch (fontSize) {
      case 0:
        tvSmall_.setTextColor(getResources().getColor(R.color.money));
        break;
      case 1:
        tvSmall.setTextColor(getResources().getColor(R.color.money));
        break;
      case 2:
        tvNormal.setTextColor(getResources().getColor(R.color.money));
        break;
      case 3:
        tvBig.setTextColor(getResources().getColor(R.color.money));
        break;
      case 4:
        tvBig_.setTextColor(getResources().getColor(R.color.money));
        break;
    }

    seekbar.setOnSeekBarChangeListener(
        new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            tvSmall_.setTextColor(Color.GRAY);
            tvSmall.setTextColor(Color.GRAY);
            tvNormal.setTextColor(Color.GRAY);
            tvBig.setTextColor(Color.GRAY);
            tvBig_.setTextColor(Color.GRAY);

            if (progress == 0) {
              applySmallestSizes();
              tvSmall_.setTextColor(getResources().getColor(R.color.money));
            } else if (progress == 1) {
              applySmallSizes();
              tvSmall.setTextColor(getResources().getColor(R.color.money));
            } else if (progress == 2) {
              applyDefaultSizes();
              tvNormal.setTextColor(getResources().getColor(R.color.money));
            } else if (progress == 3) {
              applyBigSizes();
              tvBig.setTextColor(getResources().getColor(R.color.money));
            } else if (progress == 4) {
              applyBiggestSizes();
              tvBig_.setTextColor(getResources().getColor(R.color.money));
            }

            // The position is stored on every change, independently of the Save button. The sizes
            // themselves reach fontSet only through SaveValue.
            SP.setData(FontActivity.this, "KOREALOGIS_font_size", progress);
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {}

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {}
        });
  }
}
