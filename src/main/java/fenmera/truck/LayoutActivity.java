/*
 * Settings screen for choosing one of three layout sizes, 0, 1 or 2, with a seek bar. The value
 * lives in preferences under "KOREALOGIS_layout_size". On create it is read to place the bar,
 * highlight the matching label and show the matching preview icon, and it is written again on
 * every progress change. The save button only shows a toast and closes the screen, since the value
 * is already stored; the toast says the change takes effect after the app is restarted.
 */
package fenmera.truck;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenmera.truck.utils.SP;

public class LayoutActivity extends ToolBarActivity {

	@BindView(R.id.icNormal)
	View icNormal;

	@BindView(R.id.icBig)
	View icBig;

	@BindView(R.id.icBig_)
	View icBig_;

	@BindView(R.id.tvNormal)
	TextView tvNormal;

	@BindView(R.id.tvBig)
	TextView tvBig;

	@BindView(R.id.tvBig_)
	TextView tvBig_;

	@BindView(R.id.seekbar)
	SeekBar seekbar;

	@BindView(R.id.btnSave)
	Button btnSave;

	View.OnClickListener saveClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// The screen closes only for a click whose id is btnSave.
			if (v.getId() == R.id.btnSave) {
				SaveValue();
				finish();
			}
		}
	};

	/* ==========================================================
	 * Function   : 저장 안내 메시지를 표시한다
	 * Parameter  :
	 * Return     : void
	 * Remark     :
	 ==========================================================*/
	private void SaveValue() {
		Toast.makeText(this, "설정이 저장되었습니다. 앱을 다시 실행하시면 적용됩니다.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * After each of these three helpers runs, exactly one preview icon is visible.
	 */
	private void showNormalIcon() {
		icBig.setVisibility(View.GONE);
		icBig_.setVisibility(View.GONE);
		icNormal.setVisibility(View.VISIBLE);
	}

	private void showBigIcon() {
		icNormal.setVisibility(View.GONE);
		icBig_.setVisibility(View.GONE);
		icBig.setVisibility(View.VISIBLE);
	}

	private void showBiggestIcon() {
		icNormal.setVisibility(View.GONE);
		icBig.setVisibility(View.GONE);
		icBig_.setVisibility(View.VISIBLE);
	}

	/* ==========================================================
	 * Function   : 데이터로 UI를 설정한다
	 * Parameter  :
	 * Return     : void
	 * Remark     :
	 ==========================================================*/
	private void setCurrentValue() {

		int val = SP.getData(this, "KOREALOGIS_layout_size", 0);

		// A stored value outside 0 to 2 matches no case and leaves the icons as the layout defines
		// them.
		switch (val) {

			case 0:
				showNormalIcon();
				break;

			case 1:
				showBigIcon();
				break;

			case 2:
				showBiggestIcon();
				break;

		}
	}

	private void setListener() {
		btnSave.setOnClickListener(saveClickListener);
	}

	/* ==========================================================
	 * Function   : 컨트롤 초기값을 정의한다
	 * Parameter  :
	 * Return     : void
	 * Remark     :
	 ==========================================================*/
	private void setView() {

		int val = SP.getData(this, "KOREALOGIS_layout_size", 0);

		// Progress is set before the listener is attached, so this first call neither saves nor
		// switches icons. setCurrentValue shows the icon afterwards.
		seekbar.setProgress(val);

		switch (val) {
			case 0:
				tvNormal.setTextColor(getResources().getColor(R.color.money));
				break;

			case 1:
				tvBig.setTextColor(getResources().getColor(R.color.money));
				break;

			case 2:
				tvBig_.setTextColor(getResources().getColor(R.color.money));
				break;

		}

		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// All labels are reset to grey first, then the chosen one takes the money color.
				// Moving from 0 to 2, for example, greys tvNormal and colors tvBig_.
				tvNormal.setTextColor(0xFF888888);
				tvBig.setTextColor(0xFF888888);
				tvBig_.setTextColor(0xFF888888);

				if (progress == 0) {
					showNormalIcon();
					tvNormal.setTextColor(getResources().getColor(R.color.money));
				} else if (progress == 1) {
					showBigIcon();
					tvBig.setTextColor(getResources().getColor(R.color.money));
				} else if (progress == 2) {
					showBiggestIcon();
					tvBig_.setTextColor(getResources().getColor(R.color.money));
				}

				// Every change is saved at once, whether it came from the user or not, so leaving
				// with Back also keeps the new size.
				SP.setData(LayoutActivity.this, "KOREALOGIS_layout_size", progress);
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout);

		ButterKnife.bind(this);

		initToolbar();
		getSupportActionBar().setTitle("화면구성 크기변경");

		// All three calls use bound views, so they must come after ButterKnife.bind.
		setView();
		setListener();
		setCurrentValue();
	}

}
