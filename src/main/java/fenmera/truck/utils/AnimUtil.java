/*
 * Plays a one-off effect on a view: it grows to 2.5 times its size about its center while fading
 * out, both over 200 ms.
 */
package fenmera.truck.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimUtil {

    //2.5배 커지면서 사라지는 애니메이션
    public static void scaleAnimation(View v) {
        // false lets each child keep its own interpolator instead of a shared one.
        AnimationSet animSet = new AnimationSet(false);

        Animation scaleAnim = new ScaleAnimation(1.0f, 2.5f, 1.f, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);

        alphaAnim.setDuration(200);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);

        v.startAnimation(animSet);
    }

}
