/*
 * Shifts each ViewPager2 page toward the current one by overlap pixels per page of distance, along
 * the pager's orientation, so that neighbouring pages slide under or over it. transformPage finds
 * the owning ViewPager2 through getViewPager on every call in order to read the orientation.
 */
package app.config2;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * @Description: Page transformer that overlaps pages by defining a negative translation value
 * between them.
 */
public final class OverlapPageTransformer implements ViewPager2.PageTransformer {

    private final int overlap;
    private int maxOffset = 1;

    public OverlapPageTransformer(int overlap) {
        if (overlap < 0) {
            throw new IllegalArgumentException("Overlap must be non-negative");
        }
        this.overlap = overlap;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewPager2 viewPager = getViewPager(page);

        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            // Within one page of the centre the shift is -position * overlap; beyond that, the
            // extra term cancels the growth, so farther pages keep the neighbour's shift. Example
            // with overlap 100: position 1 gives -100, position 2 gives -200 + 100 = -100, and
            // position -2 gives 200 - 100 = 100.
            float offset = -position * overlap;

            if (position < -1) {
                page.setTranslationX(offset + overlap * (position + 1));
            } else if (position > maxOffset) {
                page.setTranslationX(offset + overlap * (position - 1));
            } else {
                page.setTranslationX(offset);
            }
        } else {
            float offset = -position * overlap;

            if (position < -1) {
                page.setTranslationY(offset + overlap * (position + 1));
            } else if (position > 1) {
                page.setTranslationY(offset + overlap * (position - 1));
            } else {
                page.setTranslationY(offset);
            }
        }

    }

    /**
     * ViewPager2 places its pages in an internal RecyclerView, so a page's parent is that
     * RecyclerView and its grandparent is the pager; any other layout throws.
     */
    private ViewPager2 getViewPager(@NonNull View page) {
        ViewParent parent = page.getParent();
        ViewParent parentParent = parent.getParent();

        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        }

        throw new IllegalStateException(
                "Expected the page view to be managed by a ViewPager2 instance.");
    }
}
