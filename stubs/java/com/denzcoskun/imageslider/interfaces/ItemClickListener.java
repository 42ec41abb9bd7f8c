// Stand-in for ImageSlideshow (com.denzcoskun.imageslider, not served on Maven Central): only the members this app calls.
package com.denzcoskun.imageslider.interfaces;

/**
 * Called with the position, in the image list, of the slide that was tapped.
 */
public interface ItemClickListener {
    void onItemSelected(int position);
}
