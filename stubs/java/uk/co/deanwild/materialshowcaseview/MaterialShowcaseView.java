// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, not served on Maven Central): only the members this app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

/**
 * One step of a showcase: its title, content, dismiss and skip texts. MaterialShowcaseSequence
 * shows it as a dialog; the target view is not highlighted and the mask colour is not drawn.
 */
public class MaterialShowcaseView {

    CharSequence titleText;
    CharSequence contentText;
    CharSequence dismissText;
    CharSequence skipText;

    private MaterialShowcaseView() {
    }

    public static class Builder {

        private final MaterialShowcaseView showcaseView = new MaterialShowcaseView();

        public Builder(Activity activity) {
        }

        public Builder setMaskColour(int maskColour) {
            return this;
        }

        public Builder setTarget(View target) {
            return this;
        }

        public Builder setSkipText(CharSequence skipText) {
            showcaseView.skipText = skipText;
            return this;
        }

        public Builder setTitleText(CharSequence titleText) {
            showcaseView.titleText = titleText;
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            showcaseView.dismissText = dismissText;
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            showcaseView.contentText = contentText;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
