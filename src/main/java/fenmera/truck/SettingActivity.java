/*
 * Runs a settings screen with notification check boxes, an auto-seconds choice, a GPS distance
 * slider, a media volume slider, and links to the bell, font and layout screens. onCreate binds
 * the views, installs the check box listeners and sets up both sliders. onResume then reloads the
 * stored values into the boxes, the button text and the bell labels. Each control writes its value
 * through SP. The push, group push and distance controls also send their values to the server with
 * Retrofit and show a call-center toast when a call fails.
 */
package fenmera.truck;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.objects.SettingBellEnum;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.TTSHelper;

public class SettingActivity extends ToolBarActivity {

  @BindView(R.id.cbPush) CheckBox cbPush;
  @BindView(R.id.cbGroupPush) CheckBox cbGroupPush;
  @BindView(R.id.cbAlarm) CheckBox cbAlarm;
  @BindView(R.id.cbTTS) CheckBox cbTTS;
  @BindView(R.id.cbSound) CheckBox cbSound;
  @BindView(R.id.cbWake) CheckBox cbWake;
  @BindView(R.id.sbVolume) SeekBar sbVolume;
  @BindView(R.id.btnAuto) Button btnAuto;
  @BindView(R.id.llKm) LinearLayout llKm;
  @BindView(R.id.seekbar) SeekBar sbGps;
  /**
   * Kept after initVolume so the volume slider's listener can set the stream level on each move.
   */
  private AudioManager audioManager;


  @BindView(R.id.tvPushBellName)
  TextView tvPushBellName;

  @BindView(R.id.tvNewFreightBellName)
  TextView tvNewFreightBellName;

  /**
   * Both bell rows open the same screen and differ only in the bellStatus extra: 1 from this
   * push-bell row, 0 from the new-freight row.
   */
  @OnClick(R.id.llPushBellSetting)
  public void clickPushBellSetting() {
    Intent intent = new Intent(this, SettingBellActivity.class);
    intent.putExtra("bellStatus", 1);
    startActivity(intent);
  }

  @OnClick(R.id.llNewFreightBellSetting)
  public void clickNewFreightBellSetting() {
    Intent intent = new Intent(this, SettingBellActivity.class);
    intent.putExtra("bellStatus", 0);
    startActivity(intent);
  }

  @OnClick(R.id.btnFontSize)
  public void clickFontSize() {
    startActivity(new Intent(this, FontActivity.class));
  }

  @OnClick(R.id.btnLayoutSize)
  public void clickLayoutSize() {
    startActivity(new Intent(this, LayoutActivity.class));
  }


  /**
   * Preselects the dialog entry that matches the stored seconds plus the 초 suffix, so a stored 10
   * is looked for as "10초". With no match, position stays 0; with duplicates, the last match wins
   * because the loop never stops early.
   */
  @OnClick(R.id.btnAuto) public void clickAuto() {
    int position = 0;
    for (int i = 0; i < DialogFactory.ArrSecond.length; i++) {
      if (DialogFactory.ArrSecond[i]
          .equals(String.valueOf(SP.getData(this, "KOREALOGIS_auto_second", 10) + "초"))) {
        position = i;
      }
    }
    DialogFactory.getAutoSecondDialog(this, position, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The chosen label loses its suffix before it is stored and shown, so picking "15초" stores
        // 15 and puts 15 into the auto_second text.
        String autoSecond = DialogFactory.ArrSecond[which];
        SP.setData(SettingActivity.this, "KOREALOGIS_auto_second",
            Integer.parseInt(autoSecond.replace("초", "")));
        btnAuto.setText(String.format(getResources().getString(R.string.auto_second),
            autoSecond.replace("초", "")));
        dialog.dismiss();
      }
    }).show();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_setting);
    // Binding must come before the init calls, because they use the bound views.
    ButterKnife.bind(this);
    initToolBar();
    getSupportActionBar().setTitle("환경설정");
    initCheckBoxs();
    initGpsKm();
    initVolume();
  }

  @Override public void onResume() {
    super.onResume();
    // Reloading on every resume picks up bell names chosen on SettingBellActivity once the user
    // returns from it.
    loadSetting();
  }

  private void initCheckBoxs() {
    cbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference is saved before the server call, so a failed call leaves the local flag
        // on the new value while the server keeps the old one.
        SP.setData(SettingActivity.this, "KOREALOGIS_settting_push", isChecked);
        notifyPushYN(isChecked);
      }
    });
    cbGroupPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SP.setData(SettingActivity.this, "KOREALOGIS_settting_group_push", isChecked);
        notifyGroupPushYN(isChecked);
      }
    });
    cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SP.setData(SettingActivity.this, "KOREALOGIS_setting_sound", isChecked);
      }
    });
    cbTTS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // initTTS may set this box back to false, which re-enters this listener, saves false and
        // then returns early from initTTS.
        SP.setData(SettingActivity.this, "KOREALOGIS_setting_tts", isChecked);
        initTTS(isChecked);
      }
    });
    cbWake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SP.setData(SettingActivity.this, "KOREALOGIS_setting_wake", isChecked);
      }
    });
    cbAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SP.setData(SettingActivity.this, SP.SETTING_ALARM, isChecked);
      }
    });
  }

  private void loadSetting() {
    // setChecked fires the listeners from initCheckBoxs whenever the state changes, so a reload
    // that flips a push box also resends that flag to the server. Defaults: push, group push,
    // alarm, sound and wake on, TTS off.
    cbPush.setChecked(SP.getData(this, "KOREALOGIS_settting_push", true));
    cbGroupPush.setChecked(SP.getData(this, "KOREALOGIS_settting_group_push", true));
    cbTTS.setChecked(SP.getData(this, "KOREALOGIS_setting_tts", false));
    cbSound.setChecked(SP.getData(this, "KOREALOGIS_setting_sound", true));
    cbWake.setChecked(SP.getData(this, "KOREALOGIS_setting_wake", true));
    cbAlarm.setChecked(SP.getData(this, SP.SETTING_ALARM, true));
    // Falls back to 10 seconds when nothing is stored, the same default that clickAuto uses.
    int autoSecond = SP.getData(this, "KOREALOGIS_auto_second", 10);
    btnAuto.setText(String.format(
        getResources().getString(R.string.auto_second), String.valueOf(autoSecond)));

    //벨설정
    SettingBellEnum pushBell = SettingBellEnum.getBellSoundFromTitleName(SP.getData(this, "KOREALOGIS_setting_push_bell", "Point Blank"));
    SettingBellEnum newFreightBell = SettingBellEnum.getBellSoundFromTitleName(SP.getData(this, "KOREALOGIS_setting_freight_bell", "Beyond Doubt"));
    // The labels show the resolved enum's own title. Defaults are "Point Blank" for the push bell
    // and "Beyond Doubt" for the new-freight bell.
    tvPushBellName.setText(pushBell.getTitleName());
    tvNewFreightBellName.setText(newFreightBell.getTitleName());
  }

  private void initGpsKm() {
    // The distance is stored as the text "10", "20" or "30" km and mapped to slider steps 0, 1 and
    // 2; any other stored text shows as step 0.
    String km = SP.getData(this, "KOREALOGIS_setting_km", "10");
    int progress = 0;
    if (km.equals("20")) progress = 1;
    else if (km.equals("30")) progress = 2;
    // Progress is set before the listener is attached, so showing the stored value sends nothing
    // to the server.
    sbGps.setProgress(progress);
    sbGps.getProgress();
    sbGps.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      // Every change, whether from a drag or from code, stores the distance and sends it at once.
      // For example, step 2 gives "30", and any step other than 1 or 2 gives "10".
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String km = "10";
        if (progress == 1) {
          km = "20";
        } else if (progress == 2) {
          km = "30";
        }
        SP.setData(SettingActivity.this, "KOREALOGIS_setting_km", km);
        // The server call uses the car code that the DB helper reads with realm; only a failed or
        // non-2xx reply is reported, as a call-center toast.
        RetrofitClient.getRetro().pushDistance(DB.get().getCarCode(realm), km).enqueue(new Callback<ResultVo>() {
          @Override public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
            if (!response.isSuccessful()) {
              Toast.makeText(SettingActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
          }

          @Override public void onFailure(Call<ResultVo> call, Throwable t) {
            Toast.makeText(SettingActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
          }
        });
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
  }

  private void notifyGpsYn(boolean isOn) {
    // "0" turns the distance push off; the stored distance is kept
    String km = isOn ? SP.getData(this, "KOREALOGIS_setting_km", "10") : "0";
    if (!km.equals("0")) {
      SP.setData(this, "KOREALOGIS_setting_km", km);
    }
    RetrofitClient.getRetro().pushDistance(DB.get().getCarCode(realm), km).enqueue(new Callback<ResultVo>() {
      @Override public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
        response.isSuccessful();
      }

      @Override public void onFailure(Call<ResultVo> call, Throwable t) {

      }
    });
  }

  /**
   * Sends "Y" or "N" with the car code and an empty second argument; a failed or non-2xx reply
   * shows the call-center toast, and the saved preference is not rolled back.
   */
  private void notifyPushYN(boolean isOn) {
    String yn = isOn ? "Y" : "N";
    RetrofitClient.getRetro()
        .notifyPushYN(DB.get().getCarCode(realm), "", yn)
        .enqueue(new Callback<ResultVo>() {
          @Override public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
            if (!response.isSuccessful()) {
              Toast.makeText(SettingActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
          }

          @Override public void onFailure(Call<ResultVo> call, Throwable t) {
            Toast.makeText(SettingActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * Works like notifyPushYN but sends the group push flag to its own endpoint.
   */
  private void notifyGroupPushYN(boolean isOn) {
    String yn = isOn ? "Y" : "N";
    RetrofitClient.getRetro()
        .notifyGroupPushYN(DB.get().getCarCode(realm), "", yn)
        .enqueue(new Callback<ResultVo>() {
          @Override public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
            if (!response.isSuccessful()) {
              Toast.makeText(SettingActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
          }

          @Override public void onFailure(Call<ResultVo> call, Throwable t) {
            Toast.makeText(SettingActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
          }
        });
  }


  /**
   * Does nothing when TTS is switched off. When it is on, asks TTSHelper to load the engine and
   * reacts only to the -2 and -1 results, leaving the box checked for any other result.
   */
  private void initTTS(boolean isChecked) {
    if (!isChecked) {
      return;
    }

    TTSHelper helper = TTSHelper.getInstance(this);
    int engineLoad = helper.engineLoad();
    // -2: TTS engine not installed
    if (engineLoad == -2) {
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      dialog.setTitle("설치확인");
      dialog.setMessage("화물 읽기 엔진이 설치되지 않았습니다.\n설치하시겠습니까?");
      dialog.setNegativeButton("취소", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          // Cancelling unchecks the box, and the box's listener then stores false.
          cbTTS.setChecked(false);
          dialog.dismiss();
        }
      });
      dialog.setPositiveButton("확인", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          // Opens the speech engine's store listing through a market: link; when no app can handle
          // that link, the box is switched off instead.
          intent.setData(Uri.parse("market://details?id=com.google.android.tts"));
          try {
            SettingActivity.this.startActivity(intent);
            // The box is already checked at this point, so this call changes nothing and fires no
            // listener.
            cbTTS.setChecked(true);
          } catch (ActivityNotFoundException e) {
            cbTTS.setChecked(false);
          }
          dialog.dismiss();
        }
      });
      dialog.show();
    } else if (engineLoad == -1) {
      // -1: TTS engine failed to load
      Toast.makeText(SettingActivity.this, "TTS 엔진 로드 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
    }
  }

  private void initVolume() {
    // Any exception during setup is swallowed, which can leave the slider without its range or
    // listener.
    try{
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // The slider's range is the media stream's range, so each slider step is one volume step.
    sbVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    sbVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flags 0 set the media volume without showing the system volume panel or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });}catch (Exception ignore){

    }
  }
}
