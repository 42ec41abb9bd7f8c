/*
 * Declares one callback with no arguments and no result, which implementers supply to react to a
 * back press.
 */
package fenmera.truck.interfaces;

public interface OnBackPressedListener {
    void onBackPressed();
}
