/*
 * Reads freight orders aloud in Korean through the com.google.android.tts engine and pauses speech
 * during phone calls. The one instance from getInstance loads the engine and, on SUCCESS,
 * registers a call listener that records callState and calls stop. speak builds one sentence from
 * an OrderVo and queues it behind any speech already playing. engineLoad, the init callback,
 * canAddOrder and stop all share engineStatus.
 */
package fenmera.truck.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Locale;

import fenmera.truck.KoreaLogis;
import fenmera.truck.objects.OrderVo;

public class TTSHelper {

    TextToSpeech tts;
    /**
     * Single shared helper; getInstance is not synchronized, and only the first caller's context
     * is kept.
     */
    static TTSHelper instance = null;

    private final float TTSSpeed = 1.2f;
    private final float TTSPitch = 1.0f;

    Context context;
    KoreaLogis app;

    final public static int NOT_INSTALLED = -2;
    final public static int ERROR = -1;
    final public static int SUCCESS = 0;

    int callState = TelephonyManager.CALL_STATE_IDLE;

    // TextToSpeech 엔진의 상태값
    int engineStatus = ERROR;


    /**
     * Called back once the engine finishes initialising, which can be after engineLoad already set
     * SUCCESS; rate 1.2 and pitch 1.0 apply only on success.
     */
    TextToSpeech.OnInitListener initListener = new TextToSpeech.OnInitListener() {

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                engineStatus = SUCCESS;

                // 언어(한국어)와 읽기 속도를 설정
                tts.setLanguage(Locale.KOREAN);
                tts.setSpeechRate(TTSSpeed);
                tts.setPitch(TTSPitch);

            } else {
                // 초기화 에러가 발생한 경우에는 TTS 엔진 상태값에 ERROR 저장
                engineStatus = ERROR;
            }
        }
    };

    private boolean canAddOrder() {
        // 전화 수신중이면 추가하지 않음
        if (callState == TelephonyManager.CALL_STATE_RINGING || callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            return false;
        }
        // TTS 엔진이 초기화되지 않았으면 추가하지 않음
        if (engineStatus != SUCCESS) {
            return false;
        }
        return true;
    }

    public static TTSHelper getInstance(Context context){
        if(instance == null){
            instance = new TTSHelper(context);
        }

        return instance;
    }

    private TTSHelper(Context context){
        this.context = context;
        app = (KoreaLogis) context.getApplicationContext();
        // The listener is registered only when the engine loaded; otherwise callState stays IDLE.
        if (engineLoad() == SUCCESS) {
            setPhoneStateListener();
        }
    }

    private String replaceStringForTTS(String txt){
        // The steps run in order on lower-cased text, and kg is shortened to k so both forms end
        // as 킬로그램: 1.5t becomes 1.5톤 plus a space, 25kg becomes 25킬로그램 plus a space. Listed
        // separator symbols become commas.
        return txt.toLowerCase()
                .replace("t","톤 ").toLowerCase()
                .replace("ic","아이씨 ").toLowerCase()
                .replace("m","미터 ").toLowerCase()
                .replace("kg","k").toLowerCase()
                .replace("k","킬로그램 ").toLowerCase()
                .replace("x","에 ")
                .replace("-",",")
                .replace("_",",")
                .replace("~",",")
                .replace("|",",")
                .replace("｜",",")
                .replace("/",",")
                .replace("*",",")
                .replace("+",",")
                .replace("ㄱ","기역")
                .replace("지/지", "지게차 상하차");
    }

    private void setPhoneStateListener() {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        PhoneStateListener phoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Every state change is saved, including the return to idle, so canAddOrder sees
                // the current state.
                callState = state;
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // 통화 중에는 읽기를 멈춤
                        stop();
                        break;
                }
            }
        };
        telManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public int engineLoad(){
        // TTS 엔진이 구글 TTS 엔진이 설치되었는지 체크한다.
        if (!Util.InstalledPackage(context, "com.google.android.tts")) {
            engineStatus = NOT_INSTALLED;
            return NOT_INSTALLED;
        }
        // 해당 앱에 TTS 객체가 생성되었는지 체크한다.
        try {
            if (engineStatus != SUCCESS) {
                // SUCCESS is set as soon as the object exists, before the callback reports. While
                // it reads SUCCESS, later calls build no second engine.
                tts = new TextToSpeech(context, initListener, "com.google.android.tts");
                engineStatus = SUCCESS;
            }
        } catch (Exception e) {
            engineStatus = ERROR;
        }

        return engineStatus;
    }

    public void shutdown(){
        // engineStatus is left unchanged, so while it reads SUCCESS engineLoad builds no new
        // engine, and speak ends in its swallowed exception.
        tts.shutdown();
        tts = null;
    }

    public void speak(OrderVo orderVo){

        try {
            StringBuilder st = new StringBuilder();

            // Example: weight 5t, charge 300000 and fee 0 give 5톤 ,,, then the processed start
            // address, 에서, the destination, 까지, 300000원.
            st.append(replaceStringForTTS(orderVo.carWeight));
            st.append(",,,");
            st.append(replaceStringForTTS(orderVo.startAddr));
            st.append(" 에서, ");
            st.append(replaceStringForTTS(orderVo.destAddr));
            st.append(" 까지, ");
            st.append(orderVo.chargeAMT);
            st.append("원");
            st.append(", ");
            // The fee is spoken only when takeAMT is non-zero. A null takeAMT throws, and like any
            // failure here it is swallowed, so nothing is queued.
            if(orderVo.takeAMT.intValue() != 0){
                st.append(" 수수료 ");
                st.append(orderVo.takeAMT);
                st.append("원");
                st.append(". ");
            }

            // QUEUE_ADD plays this after whatever is already queued instead of cutting it off.
            tts.speak(st.toString(), TextToSpeech.QUEUE_ADD, null);
        } catch (Exception e) {

        }
    }

    public void stop() {
        if (engineStatus != SUCCESS) {
            return;
        }
        try {
            // tts is null after shutdown, and stop is only requested while speech is playing.
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        } catch (IllegalArgumentException e) {
            // Do nothing.
        }
    }

}
