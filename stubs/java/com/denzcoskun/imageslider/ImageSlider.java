// Stand-in for ImageSlideshow (com.denzcoskun.imageslider, not served on Maven Central): only the members this app calls.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current slide's image, loaded with Glide, and moves on to the next slide (after the
 * last, the first) every PERIOD_MILLIS. A new image list starts at its first slide; a tap reports
 * the current slide's position to the item click listener.
 */
public class ImageSlider extends ImageView {

    static final long PERIOD_MILLIS = 3000;

    private List<SlideModel> imageList = new ArrayList<>();
    private int currentPosition;
    private ItemClickListener itemClickListener;
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            show((currentPosition + 1) % imageList.size());
            postDelayed(this, PERIOD_MILLIS);
        }
    };

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null && currentPosition < imageList.size()) {
                    itemClickListener.onItemSelected(currentPosition);
                }
            }
        });
    }

    public void setImageList(List<SlideModel> imageList) {
        this.imageList = imageList;
        removeCallbacks(nextSlide);
        if (!imageList.isEmpty()) {
            show(0);
            postDelayed(nextSlide, PERIOD_MILLIS);
        }
    }

    private void show(int position) {
        currentPosition = position;
        SlideModel slide = imageList.get(position);
        setScaleType(slide.getScaleType().getImageScaleType());
        Glide.with(this).load(slide.getImageUrl()).into(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
