package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager, which no registry here serves. It holds only the
 * current page: a one-finger swipe of a quarter of its width moves to the next or previous page,
 * destroying the page it leaves. A gesture that used two fingers (a pinch) is no swipe.
 */
public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private Object page;
    private int currentItem;
    private float downX = Float.NaN;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        page = adapter.getCount() > 0 ? adapter.instantiateItem(this, 0) : null;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // An item out of range is ignored here; the support ViewPager clamps it to the nearest
        // page.
        if (item < 0 || item >= adapter.getCount() || (item == currentItem && page != null)) {
            return;
        }
        if (page != null) {
            adapter.destroyItem(this, currentItem, page);
        }
        currentItem = item;
        page = adapter.instantiateItem(this, item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe(event);
        return true;
    }

    private boolean swipe(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getPointerCount() > 1) {
            downX = Float.NaN;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) > getWidth() / 4f) {
            setCurrentItem(currentItem + (event.getX() < downX ? 1 : -1));
            return true;
        }
        return false;
    }
}
