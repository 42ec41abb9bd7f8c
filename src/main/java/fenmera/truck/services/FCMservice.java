package fenmera.truck.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import java.util.Map;

import fenmera.truck.KoreaLogis;
import fenmera.truck.realmObjects.PushCodeVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.NewMessageNotification;

/**
 * Handles incoming FCM data messages.
 */
public class FCMservice extends FirebaseMessagingService {


    /**
     * Only when isBackgroundCheck() is true: shows a notification and records the message's
     * OrderSeq in Realm. Otherwise the message is only logged.
     */
    private void sendNotification(Map<String, String> data) {
        if(KoreaLogis.get().isBackgroundCheck()){
            NewMessageNotification.notify(getApplicationContext(), data);

            Realm realm=Realm.getDefaultInstance();
            PushCodeVo vo=new PushCodeVo();
            // Map.get returns null when the payload has no "OrderSeq" key, so a null seq is
            // stored.
            vo.seq = data.get("OrderSeq");
            DB.get().insertDB(realm,vo);
            realm.close();
        }else{
            Log.e("푸쉬는안가는중","푸쉬는안가는중");
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        final Map<String, String> data = remoteMessage.getData();
        Log.e("테스트",remoteMessage.getData().toString());

        sendNotification(remoteMessage.getData());

        for (final String key : data.keySet()) {

        }
    }
}
