/*
 * Lets the user edit the stored filters that decide which shipments are matched and pushed to
 * their vehicle, and sends those filters to the server. init() reads the filters from SP
 * preferences and shows them. The money and load-mode rows are changed in place. The start, end,
 * ton and type rows open a fragment in a sliding layer, and closing that layer calls init() again
 * so the rows show whatever the fragment saved. saveMatching() and clickAll() post the filters
 * through RetrofitClient.saveNMData. The activity finishes only after the server's reply to
 * saveMatching() has arrived.
 */
package fenmera.truck;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.otto.Subscribe;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.Bus.Close;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.fragments.FragmentEnd;
import fenmera.truck.fragments.FragmentStart;
import fenmera.truck.fragments.FragmentTon;
import fenmera.truck.fragments.FragmentType;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.NMVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class NanuriManagerActivity extends ToolBarActivity {
  @BindView(R.id.NM01)
  FrameLayout NM01;
  @BindView(R.id.NM02)
  LinearLayout NM02;
  @BindView(R.id.NM03)
  LinearLayout NM03;
  @BindView(R.id.btnManager01)
  LinearLayout btnManager01;
  @BindView(R.id.btnManager02)
  LinearLayout btnManager02;
  @BindView(R.id.btnManager03)
  LinearLayout btnManager03;
  @BindView(R.id.btnManager04)
  LinearLayout btnManager04;
  @BindView(R.id.btnManager05)
  LinearLayout btnManager05;
  @BindView(R.id.btnManager06)
  LinearLayout btnManager06;
  @BindView(R.id.btnMinus)
  ImageButton btnMinus;
  @BindView(R.id.cbPush)
  CheckBox cbPush;
  /**
   * Called from the sliding layer's onClose; onCreate installs one whose onSave does nothing.
   */
  onCloseListener closeListener;
  /**
   * Sent to the server by saveMatching: either the pipe-joined checked codes, or "N" when the
   * filter is by distance.
   */
  String endCodes;
  /**
   * Distance in km as a string; it is "0" when end codes are used instead.
   */
  String endDistance;
  @BindView(R.id.llPushSetting)
  LinearLayout llPushSetting;
  String startCodes;
  String startDistance;
  @BindView(R.id.slidingLayer1)
  SlidingLayer slidingLayer;
  @BindView(R.id.tvEnd)
  TextView tvEnd;
  @BindView(R.id.tvHow)
  TextView tvHow;
  @BindView(R.id.tvMoney)
  TextView tvMoney;
  @BindView(R.id.tvStart)
  TextView tvStart;
  @BindView(R.id.tvTon)
  TextView tvTon;
  @BindView(R.id.tvType)
  TextView tvType;

  /**
   * Remembered by the four panel click handlers so that onOpen can highlight the button that
   * opened the layer.
   */
  LinearLayout selectedButton = btnManager04;
  /**
   * Fare step shown in tvMoney and stored under money_status. click03 keeps it at or below 99, and
   * the minus button is hidden at 0. One step is 10000 in the sent cost.
   */
  int moneyCount = 0;

  /**
   * Turns the stored load-mode text into the code sent to the server: "혼적" gives "5" and "독차"
   * gives "1". Any other value, including the default "독차/혼적", gives "1|5", which saveMatching
   * treats as no filter.
   */
  private String getMulti() {
    String result = "1|5";

    if (SP.getData(this, "KOREALOGIS_dockcha", "독차/혼적").equals("혼적")) {
      result = "5";
    } else if (SP.getData(this, "KOREALOGIS_dockcha", "독차/혼적").equals("독차")) {
      result = "1";
    } else {
      result = "1|5";
    }

    return result;
  }

  /**
   * Rebuilds every summary row from preferences. It runs at creation and again each time the
   * sliding layer closes, so changes made in a fragment appear without a restart.
   */
  private void init() {

    // up and down collect codes, while ton and type collect display names. Each list keeps only
    // entries that are checked.
    final ArrayList<String> up = new ArrayList<>();
    final ArrayList<String> down = new ArrayList<>();
    final ArrayList<String> ton = new ArrayList<>();
    final ArrayList<String> type = new ArrayList<>();

    for (CodeVo codeVo : SP.loadList(NanuriManagerActivity.this,
        "KOREALOGIS_up_status")) {
      if (codeVo.isChecked()) {
        up.add(codeVo.code);
      }
    }

    for (CodeVo codeVo : SP.loadList(NanuriManagerActivity.this,
        "KOREALOGIS_down_status")) {
      if (codeVo.isChecked()) {
        down.add(codeVo.code);
      }
    }

    for (CodeVo codeVo : SP.loadList(NanuriManagerActivity.this,
        "KOREALOGIS_ton_status")) {
      if (codeVo.isChecked()) {
        ton.add(codeVo.codeName);
      }
    }

    for (CodeVo codeVo : SP.loadList(NanuriManagerActivity.this,
        "KOREALOGIS_type_status")) {
      if (codeVo.isChecked()) {
        type.add(codeVo.codeName);
      }
    }

    // A count of 0 also hides the minus button, which keeps clickMinus from being reached at zero.
    moneyCount = SP.getData(this, "KOREALOGIS_money_status", 0);

    if (moneyCount == 0) {
      tvMoney.setText("0");
      btnMinus.setVisibility(View.GONE);
    } else {
      btnMinus.setVisibility(View.VISIBLE);
      tvMoney.setText(String.valueOf(SP.getData(this, "KOREALOGIS_money_status", 0)));
    }

    // When the key is unset, this defaults to false and shows the distance, as saveMatching does.
    if (SP.getData(this, "KOREALOGIS_start_status", false)) {
      tvStart.setText(TextUtils.join("\n", up));
    } else {
      // The stored distance is in steps of 10 km, so a stored 3 shows as "30km".
      tvStart.setText(SP.getData(this, "KOREALOGIS_start_distance", 0) * 10 + "km");
    }

    if (SP.getData(this, "KOREALOGIS_end_status", false)) {
      tvEnd.setText(TextUtils.join("\n", down));
    } else {
      tvEnd.setText(SP.getData(this, "KOREALOGIS_end_distance", 0) * 10 + "km");
    }

    tvTon.setText(TextUtils.join("\n", ton));
    tvType.setText(TextUtils.join("\n", type));
    tvHow.setText(SP.getData(this, "KOREALOGIS_dockcha", "독차/혼적"));
  }

  /**
   * Saves the push flag on every change. The listener is attached in onCreate, before onResume's
   * loadSetting sets the box, so setting it there writes the same value back.
   */
  private void initCheckBox() {
    cbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SP.setData(NanuriManagerActivity.this, "KOREALOGIS_settting_nanuri_push", isChecked);
      }
    });
  }

  /**
   * Runs on each onResume and replaces any earlier listener.
   */
  private void initSlidingLayer() {
    slidingLayer
        .setOnInteractListener(new SlidingLayer.OnInteractListener() {

          @Override
          public void onShowPreview() {

          }

          @Override
          public void onPreviewShowed() {
            Log.i("zest", "onPreviewShowed");
          }

          @Override
          public void onOpen() {
            selectedButton.setBackground(ContextCompat
                .getDrawable(NanuriManagerActivity.this, R.drawable.shape_selected));
          }

          @Override
          public void onOpened() {

          }

          @Override
          public void onClose() {
            // Turns all six buttons gray, whichever one was highlighted. Any exception thrown
            // while doing this is caught and ignored, so the steps after it still run.
            try {
              btnManager01.setBackgroundColor(getResources().getColor(R.color.gray));
              btnManager02.setBackgroundColor(getResources().getColor(R.color.gray));
              btnManager03.setBackgroundColor(getResources().getColor(R.color.gray));
              btnManager04.setBackgroundColor(getResources().getColor(R.color.gray));
              btnManager05.setBackgroundColor(getResources().getColor(R.color.gray));
              btnManager06.setBackgroundColor(getResources().getColor(R.color.gray));
            } catch (Exception e) {

            }
            closeListener.onSave();
            // Reloads the rows that the closed fragment may have changed, then shows again the
            // blocks that the click handlers hid.
            init();
            NM01.setVisibility(View.VISIBLE);
            NM02.setVisibility(View.VISIBLE);
            NM03.setVisibility(View.VISIBLE);
            llPushSetting.setVisibility(View.VISIBLE);
          }

          @Override
          public void onClosed() {

          }
        });
  }

  /**
   * Sizing needs real view heights, so it waits for a layout pass instead of running in onCreate.
   */
  private void initSlidingHeight() {
    slidingLayer.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            NM01.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
            int nm01Height = NM01.getHeight();

            toolbar.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
            int headerHeight = toolbar.getHeight();

            // The sliding layer fills the screen below the header and the NM01 block
            slidingLayer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                getScreenSize() - nm01Height - headerHeight));
            slidingLayer.setStickTo(-4);
          }
        });
  }

  private void loadSetting() {
    // When the key is unset, push defaults to on. saveMatching and clickAll use the same default.
    cbPush.setChecked(SP.getData(this, "KOREALOGIS_settting_nanuri_push", true));
  }

  /**
   * Scales a fare step to currency and adds the won sign; for example, 3 is formatted from 30000.
   */
  private String moneyText(int money) {
    return TextUtil.MoneyFormat(String.valueOf(money * 10000)) + "원";
  }

  /**
   * Builds the request from preferences, not from the text views, so only values already saved by
   * the rows and fragments are sent.
   */
  private void saveMatching() {
    // Util.ringstop is called only while the alarm setting is on. That setting defaults to on.
    if (SP.getData(this, "KOREALOGIS_setting_alarm", true)) {
      Util.ringstop(this);
    }

    final ArrayList<String> up = new ArrayList<>();
    final ArrayList<String> down = new ArrayList<>();
    final ArrayList<String> ton = new ArrayList<>();
    final ArrayList<String> type = new ArrayList<>();

    for (CodeVo codeVo : SP.loadList(NanuriManagerActivity.this,
        "KOREALOGIS_up_status")) {
      if (codeVo.isChecked()) {
        up.add(codeVo.code);
      }
    }

    for (CodeVo codeVo : SP.loadList(NanuriManagerActivity.this,
        "KOREALOGIS_down_status")) {
      if (codeVo.isChecked()) {
        down.add(codeVo.code);
      }
    }

    for (CodeVo codeVo : SP.loadList(NanuriManagerActivity.this,
        "KOREALOGIS_ton_status")) {
      if (codeVo.isChecked()) {
        ton.add(codeVo.codeName);
      }
    }

    // Unlike init, type sends codes here, not display names.
    for (CodeVo codeVo : SP.loadList(NanuriManagerActivity.this,
        "KOREALOGIS_type_status")) {
      if (codeVo.isChecked()) {
        type.add(codeVo.code);
      }
    }

    String sup = TextUtils.join("|", up);
    String sdown = TextUtils.join("|", down);
    String sTon = TextUtils.join("|", ton);
    String sType = TextUtils.join("|", type);
    // Example: a fare step of 5 is sent as "50000".
    String sCost = String.valueOf(SP.getData(this, "KOREALOGIS_money_status", 0) * 10000);

    // Codes and distance never both apply: when the codes flag is set, distance is sent as "0",
    // and otherwise the codes are sent as "N" with the distance times 10.
    if (SP.getData(this, "KOREALOGIS_start_status", false)) {
      startCodes = sup;
      startDistance = "0";
    } else {
      startCodes = "N";
      startDistance = String.valueOf(SP.getData(this, "KOREALOGIS_start_distance", 0) * 10);
    }

    if (SP.getData(this, "KOREALOGIS_end_status", false)) {
      endCodes = sdown;
      endDistance = "0";
    } else {
      endCodes = "N";
      endDistance = String.valueOf(SP.getData(this, "KOREALOGIS_end_distance", 0) * 10);
    }

    // matching_all becomes true only when each list is exactly the single entry "전체", there is no
    // distance and no fare, and the load mode maps to "1|5". Two or more checked entries join with
    // "|" and so fail the check.
    if (startCodes.equals("전체")
        && endCodes.equals("전체")
        && startDistance.equals("0")
        && endDistance.equals("0")
        && sCost.equals("0")
        && sTon.equals("전체")
        && sType.equals("전체")
        && getMulti().equals("1|5")) {
      SP.setData(this, "KOREALOGIS_matching_all", true);
    } else {
      SP.setData(this, "KOREALOGIS_matching_all", false);
    }

    RetrofitClient.getRetro()
        .saveNMData(DB.get().getCarCode(realm), startCodes, endCodes, startDistance,
            endDistance, sCost,
            getMulti(), sTon, sType,
            SP.getData(NanuriManagerActivity.this, "KOREALOGIS_settting_nanuri_push", true) ? "Y"
                : "N", "전체")
        .enqueue(new Callback<ResultVo>() {
          @Override
          public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
            if (response.isSuccessful()) {
              // A true result sets result code 18 for the caller before finishing. A false result
              // finishes with no result code. An HTTP error or a network failure only shows the
              // call-center toast and leaves the activity open.
              if (response.body().result) {
                setResult(18);
                finish();
              } else {
                finish();
              }
            } else {
              Toast.makeText(NanuriManagerActivity.this, R.string.call_center, Toast.LENGTH_SHORT)
                  .show();
            }
          }

          @Override
          public void onFailure(Call<ResultVo> call, Throwable t) {
            Toast.makeText(NanuriManagerActivity.this, R.string.call_center, Toast.LENGTH_SHORT)
                .show();
          }
        });
  }

  /**
   * Each panel button works as a toggle: while the layer is open it only closes it, and otherwise
   * it loads its fragment into llContainer and opens the layer.
   */
  @OnClick(R.id.btnManager01)
  protected void click01() {
    if (slidingLayer.isOpened()) {
      slidingLayer.closeLayer(true);
    } else {
      selectedButton = btnManager01;
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

      ft.replace(R.id.llContainer, FragmentStart.newInstance());

      ft.commit();
      slidingLayer.openLayer(true);
      llPushSetting.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.btnManager02)
  protected void click02() {
    if (slidingLayer.isOpened()) {
      slidingLayer.closeLayer(true);
    } else {
      selectedButton = btnManager02;
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

      ft.replace(R.id.llContainer, FragmentEnd.newInstance());

      ft.commit();
      slidingLayer.openLayer(true);
      llPushSetting.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.btnManager03)
  protected void click03() {
    // At 99 the count stays the same, but it is still written back and shown.
    if (moneyCount < 99) {
      moneyCount++;
    } else {
      Toast.makeText(NanuriManagerActivity.this, "더 이상 운송료를 늘릴수 없습니다.", Toast.LENGTH_SHORT)
          .show();
    }
    SP.setData(this, "KOREALOGIS_money_status", moneyCount);
    tvMoney.setText(String.valueOf(moneyCount));

    if (!(moneyCount == 0)) {
      btnMinus.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Cycles the load mode through "독차" → "혼적" → "독차/혼적" → "독차". Any unexpected stored value goes to
   * "독차". The first setText is always overwritten by the branch below.
   */
  @OnClick(R.id.btnManager04)
  protected void click04() {
    tvHow.setText(SP.getData(this, "KOREALOGIS_dockcha", "독차/혼적"));

    if (SP.getData(this, "KOREALOGIS_dockcha", "독차/혼적").equals("독차")) {
      SP.setData(this, "KOREALOGIS_dockcha", "혼적");
      tvHow.setText("혼적");
    } else if (SP.getData(this, "KOREALOGIS_dockcha", "독차/혼적").equals("혼적")) {
      SP.setData(this, "KOREALOGIS_dockcha", "독차/혼적");
      tvHow.setText("독차/혼적");
    } else {
      SP.setData(this, "KOREALOGIS_dockcha", "독차");
      tvHow.setText("독차");
    }
  }

  @OnClick(R.id.btnManager05)
  protected void click05() {
    if (slidingLayer.isOpened()) {
      slidingLayer.closeLayer(true);
    } else {
      selectedButton = btnManager05;
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

      ft.replace(R.id.llContainer, FragmentTon.newInstance());

      ft.commit();
      slidingLayer.openLayer(true);

      // The ton and type panels also hide NM01 and NM03, whereas start and end hide only the push
      // row. onClose shows all of them again.
      NM01.setVisibility(View.GONE);
      NM03.setVisibility(View.GONE);
      llPushSetting.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.btnManager06)
  protected void click06() {
    if (slidingLayer.isOpened()) {
      slidingLayer.closeLayer(true);
    } else {
      selectedButton = btnManager06;
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.replace(R.id.llContainer, FragmentType.newInstance());

      ft.commit();
      slidingLayer.openLayer(true);

      NM01.setVisibility(View.GONE);
      NM03.setVisibility(View.GONE);
      llPushSetting.setVisibility(View.GONE);
    }
  }

  /**
   * The all flag is set before the request and stays set even if the request fails. The request
   * sends the same values that saveMatching would send for an all-default state.
   */
  @OnClick(R.id.btnAll)
  protected void clickAll() {
    SP.setData(this, "KOREALOGIS_matching_all", true);

    RetrofitClient.getRetro()
        .saveNMData(DB.get().getCarCode(realm), "N", "N", "0",
            "0", "0",
            "1|5", "전체", "전체",
            SP.getData(NanuriManagerActivity.this, "KOREALOGIS_settting_nanuri_push", true) ? "Y"
                : "N", "전체")
        .enqueue(new Callback<ResultVo>() {
          @Override
          public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
            if (response.isSuccessful()) {
              if (response.body().result) {
                // Each stored list must be non-empty, because after unchecking every entry the
                // code checks entry 0, which the rows then show as "전체".
                List<CodeVo> up = SP.loadList(NanuriManagerActivity.this, "KOREALOGIS_up_status");

                for (CodeVo codeVo : up) {
                  codeVo.setChecked(false);
                }

                up.get(0).setChecked(true);

                SP.saveList(NanuriManagerActivity.this, "KOREALOGIS_up_status", up);

                List<CodeVo> down =
                    SP.loadList(NanuriManagerActivity.this, "KOREALOGIS_down_status");

                for (CodeVo codeVo : down) {
                  codeVo.setChecked(false);
                }

                down.get(0).setChecked(true);

                SP.saveList(NanuriManagerActivity.this, "KOREALOGIS_down_status", down);

                List<CodeVo> ton = SP.loadList(NanuriManagerActivity.this, "KOREALOGIS_ton_status");

                for (CodeVo codeVo : ton) {
                  codeVo.setChecked(false);
                }

                ton.get(0).setChecked(true);

                SP.saveList(NanuriManagerActivity.this, "KOREALOGIS_ton_status", ton);

                List<CodeVo> type =
                    SP.loadList(NanuriManagerActivity.this, "KOREALOGIS_type_status");

                for (CodeVo codeVo : type) {
                  codeVo.setChecked(false);
                }

                type.get(0).setChecked(true);

                SP.saveList(NanuriManagerActivity.this, "KOREALOGIS_type_status", type);

                // Sets both start and end to code mode with zero distance, so that a later init
                // shows the codes that were just reset.
                SP.setData(NanuriManagerActivity.this, "KOREALOGIS_end_status", true);
                SP.setData(NanuriManagerActivity.this, "KOREALOGIS_end_distance", 0);
                SP.setData(NanuriManagerActivity.this, "KOREALOGIS_start_status", true);
                SP.setData(NanuriManagerActivity.this, "KOREALOGIS_start_distance", 0);
                SP.setData(NanuriManagerActivity.this, "KOREALOGIS_money_status", 0);
                SP.setData(NanuriManagerActivity.this, "KOREALOGIS_dockcha", "독차/혼적");

                moneyCount = 0;
                tvStart.setText("전체");
                tvEnd.setText("전체");
                tvMoney.setText("0");
                tvTon.setText("전체");
                tvType.setText("전체");
                tvHow.setText("독차/혼적");
                btnMinus.setVisibility(View.GONE);
              } else {
                // When the server returns a false result, the activity closes without resetting
                // anything.
                finish();
              }
            } else {
              Toast.makeText(NanuriManagerActivity.this, R.string.call_center, Toast.LENGTH_SHORT)
                  .show();
            }
          }

          @Override
          public void onFailure(Call<ResultVo> call, Throwable t) {
            Toast.makeText(NanuriManagerActivity.this, R.string.call_center, Toast.LENGTH_SHORT)
                .show();
          }
        });
  }

  @OnClick(R.id.btnMinus)
  protected void clickMinus() {
    // The count is decremented before it is stored. Because the button is hidden at 0, the lowest
    // value stored here is 0.
    SP.setData(this, "KOREALOGIS_money_status", --moneyCount);
    tvMoney.setText(String.valueOf(moneyCount));

    if (moneyCount == 0) {
      btnMinus.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.btnSave)
  protected void clickSave() {
    saveMatching();
  }

  /**
   * Receives the bus event, presumably posted by a panel fragment, to close the layer. The
   * activity is registered in onCreate and unregistered in onDestroy.
   */
  @Subscribe
  public void close(Close close) {
    slidingLayer.closeLayer(true);
  }

  /**
   * Returns the display height in pixels, as reported by the default display.
   */
  public int getScreenSize() {
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    return size.y;
  }

  /**
   * Back first closes an open panel. Otherwise it saves, and the activity closes only when the
   * server reply arrives.
   */
  @Override
  public void onBackPressed() {
    if (slidingLayer.isOpened()) {
      slidingLayer.closeLayer(true);
    } else {
      saveMatching();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nanuri_manager);
    ButterKnife.bind(this);
    // Registering with the bus here lets close() receive Close events while the activity exists.
    BusProvider.getInstance().register(this);
    setupToolbar();
    getSupportActionBar().setTitle("나누리매니저");
    // initSlidingHeight has to run after setupToolbar, because its layout callback reads the
    // toolbar's height.
    initSlidingHeight();

    setOnCloseListener(new onCloseListener() {
      @Override
      public void onSave() {
      }
    });

    init();
    initCheckBox();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    BusProvider.getInstance().unregister(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button behaves like back: it closes the panel if one is open, and
    // otherwise it saves.
    if (item.getItemId() == android.R.id.home) {
      if (slidingLayer.isOpened()) {
        slidingLayer.closeLayer(true);
      } else {
        onBackPressed();
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Attaches the sliding-layer listener on each resume, and loadSetting then sets the push box
    // from the stored flag.
    initSlidingLayer();
    loadSetting();
  }

  public void setOnCloseListener(onCloseListener listener) {
    this.closeListener = listener;
  }

  public interface onCloseListener {
    void onSave();
  }

  public class NMData {
    @Expose
    @SerializedName("data")
    public NMVo data;
    @Expose
    @SerializedName("result")
    public Boolean result;
  }
}
