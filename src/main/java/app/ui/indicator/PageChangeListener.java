package app.ui.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds no members to ViewPager.OnPageChangeListener, so implementers supply exactly its methods.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
