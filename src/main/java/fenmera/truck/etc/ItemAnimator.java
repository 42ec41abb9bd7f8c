/*
 * Runs a flip-in animation for items added to a RecyclerView. animateAppearance tilts each new
 * item view 90 degrees about its X axis, lifts it by half its measured height and queues its
 * holder. runPendingAnimations then animates every queued view back to no rotation and no offset
 * over the add duration. It reports each holder finished when that view's animation ends.
 */
package fenmera.truck.etc;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Only appearance touches the view. Change, disappearance and persistence return false, meaning no
 * animation is queued for them; disappearance and persistence are reported finished at once.
 */
public class ItemAnimator extends RecyclerView.ItemAnimator {

    /**
     * Holders posed by animateAppearance wait here until runPendingAnimations starts them;
     * clearing the list afterwards keeps a holder from being animated twice.
     */
    private final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();

    public ItemAnimator() {
        setAddDuration(300);
        setRemoveDuration(300);
    }

    @Override
    public void runPendingAnimations() {
        // Each appeared item turns and drops back into place, then RecyclerView is told it is done.
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            ViewCompat.animate(holder.itemView).rotationX(0.0f).translationY(0.0f).setDuration(getAddDuration())
                    .withEndAction(() -> dispatchAnimationFinished(holder)).start();
        }
        pendingAdditions.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
    }

    @Override
    public void endAnimations() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        ViewCompat.setRotationX(viewHolder.itemView, 90.0f);
        View itemView = viewHolder.itemView;
        // Integer division halves the height before negating, e.g. a 101-pixel view moves up 50
        // pixels; a view with measured height 0 is not moved.
        ViewCompat.setTranslationY(itemView, -(itemView.getMeasuredHeight() / 2));
        pendingAdditions.add(viewHolder);
        // Returning true asks RecyclerView to call runPendingAnimations, which dispatches this
        // holder's finish when its animation ends.
        return true;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
        // Reporting completion at once lets RecyclerView finish with the view without waiting for
        // an animation.
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }
}
