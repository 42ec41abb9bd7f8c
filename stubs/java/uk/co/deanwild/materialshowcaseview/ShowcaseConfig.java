// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, not served on Maven Central): only the members this app calls.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Typeface;

import uk.co.deanwild.materialshowcaseview.shape.OvalShape;

/**
 * Settings shared by every step of a sequence. The steps are plain dialogs, so only the delay
 * and the dismiss text style change what is shown; mask colour, shape and the navigation bar
 * setting are accepted and have nothing to draw on.
 */
public class ShowcaseConfig {

    long delay;
    Typeface dismissTextStyle;

    public void setRenderOverNavigationBar(boolean renderOverNav) {
    }

    /**
     * Milliseconds to wait before each step after the first.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setMaskColor(int maskColor) {
    }

    public void setShape(OvalShape shape) {
    }

    public void setDismissTextStyle(Typeface dismissTextStyle) {
        this.dismissTextStyle = dismissTextStyle;
    }
}
