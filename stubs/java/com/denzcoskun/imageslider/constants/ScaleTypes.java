// Stand-in for ImageSlideshow (com.denzcoskun.imageslider, not served on Maven Central): only the members this app calls.
package com.denzcoskun.imageslider.constants;

import android.widget.ImageView;

/**
 * How a slide's image is fitted into the slider.
 */
public enum ScaleTypes {
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE);

    private final ImageView.ScaleType imageScaleType;

    ScaleTypes(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }
}
