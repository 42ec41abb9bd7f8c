/*
 * Wraps a single Intent in a public field so it can be passed along as one object.
 */
package fenmera.truck.Bus;

import android.content.Intent;

public class UpdateList {
    public Intent intent;
    public UpdateList(Intent intent) {
        this.intent = intent;
    }
}
