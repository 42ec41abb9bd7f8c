/*
 * Shows an order and makes the user confirm or cancel it, but only after a phone call has ended.
 * onCreate binds the views and registers a call-state listener that suits the platform level. It
 * fills the screen either from an OrderVo extra or, if that fails, from a server lookup by the
 * extra's id. When an off-hook call returns to idle, the listener plays a sound once, and start()
 * arms a countdown with beeps and vibration plus an automatic cancel. Confirming logs history "12"
 * and returns result 626; cancelling logs "10" and sends an error state to the server.
 */
package fenmera.truck;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tapadoo.alerter.OnHideAlertListener;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.constants.Const;
import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.CommonUtil;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.TextUtil;

public class OrderDetailBackDiableActivity extends BaseActivity {
  @BindView(R.id.tvCompany)
  TextView tvCompany;
  @BindView(R.id.tvUpLoadNm)
  TextView tvUpLoadNm;
  @BindView(R.id.tvDnLoadNm)
  TextView tvDnLoadNm;
  @BindView(R.id.tvLclInfo)
  TextView tvLclInfo;
  @BindView(R.id.tvFee)
  TextView tvFee;
  @BindView(R.id.tvMoney)
  TextView tvMoney;
  @BindView(R.id.tvCarType)
  TextView tvCarType;
  @BindView(R.id.tvDockcha)
  TextView tvDockcha;
  @BindView(R.id.tvWeight)
  TextView tvWeight;
  @BindView(R.id.tvGoodsType)
  TextView tvGoodsType;
  @BindView(R.id.tvUnloadType)
  TextView tvUnloadType;
  @BindView(R.id.tvTelnumber)
  TextView tvTelnumber;
  @BindView(R.id.tvStart)
  TextView tvStart;
  @BindView(R.id.tvEnd)
  TextView tvEnd;
  @BindView(R.id.tvHowToPay)
  TextView tvHowToPay;
  @BindView(R.id.tvCount)
  TextView tvCount;
  @BindView(R.id.btnOk)
  Button btnOk;
  @BindView(R.id.btnNo)
  Button btnNo;
  @BindView(R.id.llOk)
  LinearLayout llOk;

  /**
   * Set by the first back press and reset 10 s later, so the reminder toast appears at most once
   * per window.
   */
  boolean backPressWarned;

  OrderVo order;

  ToneGenerator toneGenerator;
  Vibrator vibrator;

  /**
   * Becomes true once a call goes from off-hook to idle; both buttons refuse to act until then.
   */
  boolean callEnded;

  /**
   * Created on the first call end only; the null check in the listeners stops later call ends from
   * starting a second player.
   */
  private MediaPlayer mMediaPlayer;

  /**
   * Only ever set to OFFHOOK and never back to IDLE, so after the first answered call every later
   * IDLE report also counts as a call end.
   */
  private int mState = TelephonyManager.CALL_STATE_IDLE;

  /**
   * Shown and decremented once per tick from 30 down to 0, which gives 31 ticks; after that the
   * ticks no longer change anything.
   */
  int countdownSeconds = 30;

  /**
   * Created only in start() and stays null if no call ended, which is why onDestroy checks it.
   */
  Timer countdownTimer;

  /**
   * Created with the activity on the main thread; it carries the auto-cancel runnable so that
   * cancel and onDestroy can remove it.
   */
  Handler handler = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_detail_diable);

    ButterKnife.bind(this);

    vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
    // Volume 100 is the top of ToneGenerator's 0–100 range, played on the alarm stream.
    toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, 100);


    TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
    // Below API 31 the listen call is used; from 31 a TelephonyCallback runs on the main executor.
    // The field initializers build only the listener that matches the running level and leave the
    // other null.
    if (Build.VERSION.SDK_INT < 31) telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    else telephonyManager.registerTelephonyCallback(getMainExecutor(), callStateListener);

    try {

      // A missing extra leaves order null, and the resulting NullPointerException in
      // GetOrderDetail lands in the same catch as a failed cast.
      order = getIntent().getParcelableExtra("order");
      GetOrderDetail();

    } catch (Exception ex) {// the extra holds only the order id: load the order from the server

      try {
        getDetail();
      } catch (Exception y) {
        // If even the server lookup throws, the screen closes instead of showing empty fields.
        finish();
      }

    }

  }

  /**
   * Used from API 31; it runs on the main executor, so it may touch views and start the countdown
   * directly.
   */
  @Nullable
  private CallStateListener callStateListener = Build.VERSION.SDK_INT>=31?new CallStateListener() {
    @Override
    public void onCallStateChanged(int state) {
      // An idle report counts as a call end only after an off-hook was seen, so a ring that is
      // never answered (ringing, then idle) is ignored.
      if (mState == TelephonyManager.CALL_STATE_OFFHOOK && state == TelephonyManager.CALL_STATE_IDLE) {
        callEnded = true;
        if (mMediaPlayer== null ) {

          mMediaPlayer = MediaPlayer.create(OrderDetailBackDiableActivity.this, R.raw.info);
          mMediaPlayer.start();

        }
        // start() is guarded by countdownPending, so repeated call ends arm the countdown once.
        start();
      }

      if (state == TelephonyManager.CALL_STATE_OFFHOOK) mState = state;
    }
  }:null;

  @Nullable
  private PhoneStateListener phoneStateListener = Build.VERSION.SDK_INT<31? new PhoneStateListener() {
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
      if (mState == TelephonyManager.CALL_STATE_OFFHOOK && state == TelephonyManager.CALL_STATE_IDLE) {
        callEnded = true;
        if (mMediaPlayer== null ) {

          mMediaPlayer = MediaPlayer.create(OrderDetailBackDiableActivity.this, R.raw.info);
          mMediaPlayer.start();

        }
        start();
      }

      if (state == TelephonyManager.CALL_STATE_OFFHOOK) mState = state;
    }
  }:null;

  /**
   * Saves the order's sequence number, then copies the order's fields into the views; multiGBN and
   * weight are written only when non-empty, so otherwise those views keep whatever text they had.
   */
  private void GetOrderDetail() {

    SP.saveOrder( this, order.orderSeq);

    tvCompany.setText(TextUtil.maskMiddle(order.orderCustName));
    tvUpLoadNm.setText(order.startAddr);
    tvTelnumber.setText(TextUtil.getSecretTel(order.orderTelNo));


    tvDnLoadNm.setText(order.destAddr);
    tvLclInfo.setText(order.goodsName);

    tvStart.setText("[" + order.header + "]");
    tvEnd.setText("[" + order.destHeader + "]");

    if (!TextUtils.isEmpty(order.multiGBN))
      tvDockcha.setText("[" + order.multiGBN + "]");

    tvFee.setText(TextUtil.InsertComma(order.getChargeAMT()));
    tvMoney.setText("(" + TextUtil.InsertComma(order.getTakeAMT()) + ")");
    tvHowToPay.setText("[" + order.payGBN + "]");
    tvCarType.setText(order.carTypeName + " " + order.carWeight);

    if (!TextUtils.isEmpty(order.weight))
      tvWeight.setText(order.weight + "t");

    tvGoodsType.setText(order.goodsType);
    tvUnloadType.setText(order.unloadType);

    order.orderTelNo.replace("-", "").replace(")", "");

  }

  /**
   * Stops the countdown ticks and removes the pending auto-cancel first, so cancel cannot run
   * twice. It then logs history "10" and asks the server to set the order to Const.STATE_ERROR.
   */
  private void cancel() {
    countdownTimer.cancel();
    handler.removeCallbacksAndMessages(null);
    history("10");

    RetrofitClient.getRetro().stateOrder(
        order.orderSeq,
        DB.get().getCarCode(realm),
        Const.STATE_ERROR).enqueue(new Callback<ResultVo>() {
          @Override
          public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
            // The screen closes only after a successful reply: the alert shows the server's
            // message and finish runs when it hides. HTTP errors and network failures only show a
            // toast, leaving the screen open with the countdown already stopped.
            if (response.isSuccessful()) {
              ResultVo result = response.body();
              if (result.result) Alert.showYes(OrderDetailBackDiableActivity.this, result.msg, new OnHideAlertListener() {
                @Override
                public void onHide() {
                  finish();
                }
              });
              else Alert.showNo(OrderDetailBackDiableActivity.this, result.msg, new OnHideAlertListener() {
                @Override
                public void onHide() {
                  finish();
                }
              });
            } else {
              Toast.makeText(OrderDetailBackDiableActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onFailure(Call<ResultVo> call, Throwable t) {
            Toast.makeText(OrderDetailBackDiableActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
          }
        });
  }

  @OnClick(R.id.btnNo)
  public void clickBtnNo() {

    // Before any call has ended, both buttons only show a reminder toast.
    if (!callEnded) {

      CommonUtil.showToast(this, "통화 종료 후 배차확인 / 취소를 결정해주시기 바랍니다.");

    } else {

      // A confirmation dialog sits between the tap and cancel(); only its positive button calls
      // through.
      DialogFactory.getMsgDialog(this, "정말 배차 취소하실건가요?", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          cancel();
        }
      }).show();

    }
  }

  @OnClick(R.id.btnOk)
  public void clickBtnOk() {

    if (!callEnded) {

      CommonUtil.showToast(this, "통화 종료 후 배차확인 / 취소를 결정해주시기 바랍니다.");

    } else {
      // Logs history "12" and hands result code 626 back to the starting activity; the pending
      // auto-cancel is removed later in onDestroy.
      history("12");
      setResult(626);
      finish();
    }
  }

  /**
   * Used when the extra is not an OrderVo: the extra is read as a string id and sent with the two
   * codes from the local database. On success the returned order replaces the field and fills the
   * views just as the direct path does.
   */
  private void getDetail() {

    RetrofitClient.getRetro().getOrderDetail(
        DB.get().getMcode(realm),
        DB.get().getCcode(realm),
        getIntent().getStringExtra("order")).enqueue(new Callback<OrderDetailActivity.OrderDetailData>() {
          @Override
          public void onResponse(Call<OrderDetailActivity.OrderDetailData> call, Response<OrderDetailActivity.OrderDetailData> response) {

            if (response.isSuccessful()) {

              OrderDetailActivity.OrderDetailData detail = response.body();

              if (detail.result) {
                order = detail.data;
                GetOrderDetail();
              } else {
                Toast.makeText(OrderDetailBackDiableActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
              }

            } else {
              // an unsuccessful response has no body
              Toast.makeText(OrderDetailBackDiableActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onFailure(Call<OrderDetailActivity.OrderDetailData> call, Throwable t) {
            Toast.makeText(OrderDetailBackDiableActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
          }
        });

  }

  /**
   * Response wrapper that adds an OrderVo, mapped from the JSON key "data", to ResultVo's result
   * and msg.
   */
  public class OrderDetailData extends ResultVo {
    @Expose
    @SerializedName("data") public OrderVo data;
  }

  /**
   * Fire-and-forget log of an action code for this order and car; both callbacks are empty, so a
   * failed log is neither retried nor reported.
   */
  private void history(String s) {
    RetrofitClient.getRetro().history(
        order.orderSeq,
        DB.get().getCarCode(realm),
        s).enqueue(new Callback<ResultVo>() {
          @Override
          public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {}

          @Override
          public void onFailure(Call<ResultVo> call, Throwable t) {}
        });
  }

  private void lastCheck() {
    llOk.setVisibility(View.VISIBLE);
  }

  /**
   * super is never called, so back never closes the screen. Each press posts a fresh 10 s reset on
   * a new Handler, which onDestroy does not clear.
   */
  @Override
  public void onBackPressed() {
    if (!backPressWarned) {
      backPressWarned = true;
      Toast.makeText(this, "배차확인 혹은 배차취소를 선택해 주세요.", Toast.LENGTH_LONG).show();
    }

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        backPressWarned = false;
      }
    }, 10000);
  }

  /**
   * Arms the countdown at most once: countdownPending is cleared at the end, so later call ends
   * fall through.
   */
  private void start() {

    if (callEnded && countdownPending) {


      countdownTimer = new Timer();

      // The first tick comes after 11 s, then one every second. Starting from 30, the ticks show
      // 30 down to 0 between 11 s and 41 s after the call ended, each with a 100 ms vibration and
      // tone.
      countdownTimer.scheduleAtFixedRate(new TimerTask() {
        @Override
        public void run() {

          // Timer threads cannot touch views, so each tick hops to the UI thread.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (countdownSeconds >= 0) {
                tvCount.setText(String.valueOf(countdownSeconds));
                vibrator.vibrate(100);
                toneGenerator.startTone(44, 100);
                countdownSeconds--;
              }
            }
          });

        }
      }, 11 * 1000, 1000);

      // no decision made in time: cancel the dispatch automatically
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Runs 42 s after the call ended, one second after the final 0 tick; cancel() also stops
          // the timer.
          history("0");
          cancel();
        }
      }, 42000);

      countdownPending = false;

    }
  }

  /**
   * Declared here but set with the other field initializers at construction, so it is already true
   * when the first call end reaches start().
   */
  boolean countdownPending = true;

  @Override
  protected void onDestroy() {
    super.onDestroy();

    TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
    // Unregisters through the same API-level branch used in onCreate, passing the listener that
    // branch created.
    if (Build.VERSION.SDK_INT < 31) telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    else telephonyManager.unregisterTelephonyCallback(callStateListener);

    // Removes the pending auto-cancel so it cannot run against a destroyed activity.
    handler.removeCallbacksAndMessages(null);

    // The player and the timer exist only if a call ended, so each release is checked for null.
    if (mMediaPlayer != null) {
      mMediaPlayer.release();
      mMediaPlayer = null;
    }

    if(countdownTimer != null){
      countdownTimer.cancel();
      countdownTimer = null;
    }

    if (toneGenerator != null) {
      toneGenerator.release();
      toneGenerator = null;
    }

    if (vibrator != null) {
      vibrator.cancel();
      vibrator = null;
    }
  }

  /**
   * Combines TelephonyCallback with its call-state interface so that one anonymous object can be
   * passed to registerTelephonyCallback; it is limited to API 31 and above.
   */
  @RequiresApi(31)
  private abstract static class CallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener{
    public abstract void onCallStateChanged(int callState);
  }

}
