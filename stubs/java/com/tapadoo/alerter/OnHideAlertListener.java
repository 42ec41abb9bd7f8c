// Stand-in for Alerter (com.tapadoo.alerter, not served on Maven Central): only the members this app calls.
package com.tapadoo.alerter;

/**
 * Called once the alert has been taken off the screen.
 */
public interface OnHideAlertListener {
    void onHide();
}
