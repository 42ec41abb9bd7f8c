/*
 * Starts NewOrderActivity for each broadcast received, passing along the parcelable stored under
 * "order" as it is.
 */
package fenmera.truck.broadCastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fenmera.truck.NewOrderActivity;
import fenmera.truck.objects.OrderVo;

public class ReceiverNewOrder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            OrderVo order = intent.getParcelableExtra("order");
            Intent newOrderIntent = new Intent(context, NewOrderActivity.class);
            // Needed because the receiver's context is not an Activity, and starting an activity
            // from such a context requires a new task.
            newOrderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newOrderIntent.putExtra("order", order);
            context.startActivity(newOrderIntent);
        } catch (Exception e) {}
    }

}
