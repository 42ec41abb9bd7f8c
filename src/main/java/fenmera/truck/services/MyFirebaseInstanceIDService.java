package fenmera.truck.services;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.R;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

/**
 * When the FCM token is refreshed, reports the new token to the server with the car code and the
 * alarm setting.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private void sendRegistrationToServer(String token) {

        // The alarm setting defaults to on, so "Y" is sent if it was never saved.
        String alarmYn = SP.getData(this, "KOREALOGIS_setting_alarm",true)? "Y":"N";

        // "0" is sent when Realm cannot be opened or the lookup throws. The error is swallowed.
        String carCode = "0";

        Realm realm = null;
        try{
            realm = Realm.getDefaultInstance();
            carCode = DB.get().getCarCode(realm);

        }catch (Exception e){
        }finally {
            // Realm is closed before the network call because only the car code string is needed
            // afterwards.
            if(realm != null) realm.close();
        }

        RetrofitClient.getRetro().notifyPushYN(carCode, token, alarmYn).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if(!response.isSuccessful()) {
                    // HTTP errors and network failures show the same call_center message. Nothing
                    // is retried.
                    Toast.makeText(MyFirebaseInstanceIDService.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                Toast.makeText(MyFirebaseInstanceIDService.this,R.string.call_center,Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onTokenRefresh() {
        /**
         * Called if InstanceID token is updated. This may occur if the security of
         * the previous token had been compromised. Note that this is called when the InstanceID token
         * is initially generated so this is where you would retrieve the token.
         */
        super.onTokenRefresh();
        // Get updated InstanceID token.

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("Debug", "fcm:" + refreshedToken);
        // getToken() can return null before a token exists, and the value is passed on unchanged.
        sendRegistrationToServer(refreshedToken);
    }
}
