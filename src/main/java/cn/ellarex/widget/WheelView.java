/*
 * The wheel's position is currentItem plus scrollingOffset. Drags reach doScroll directly from the
 * gesture detector; flings and the settling move run on a Scroller that computeScroll drains into
 * doScroll frame by frame. doScroll turns each whole item height of offset into an item change,
 * and justify ends every movement by animating the leftover offset to zero or to a full item.
 */
package cn.ellarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel that shows the adapter's items with the current one in the middle, and an
 * optional label beside it. Dragging or flinging moves the wheel; when it stops it settles on the
 * nearest item. A cyclic wheel wraps around; otherwise it stops at the first and last items.
 */
public class WheelView extends View {
    /**
     * The measured height is five item heights, and onDraw draws three rows on each side of the
     * center.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;

    private WheelAdapter adapter;
    private int currentItem;
    private String label;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels, 40 dp: at density 3 it is 120.
     */
    private final int itemHeight;
    private final int labelGap;

    /**
     * Pixels the items are moved from their resting place; positive moves them down, toward the
     * earlier items.
     */
    private int scrollingOffset;
    /**
     * Set by startScrolling and cleared only in justify once no offset remains, so a drag, a
     * following fling and the settle count as one movement for the scrolling listeners.
     */
    private boolean isScrollingPerformed;
    /**
     * Scroller position already passed to doScroll; reset to 0 before each fling or settle, since
     * both start the scroller at y 0, so computeScroll applies only the difference.
     */
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        labelGap = (int) (6 * density);
        itemPaint.setTextSize(18 * scaledDensity);
        itemPaint.setColor(0xFF999999);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(20 * scaledDensity);
        valuePaint.setColor(0xFF333333);
        valuePaint.setFakeBoldText(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(16 * scaledDensity);
        labelPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or settle and leaves the offset where it is, so
                // the finger takes over from there.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous y minus the new y, so it is negated: a finger moving
                // down gives a positive delta, which moves the items down toward earlier ones.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The bounds are so large that they never limit the fling; the ends of a
                // non-cyclic wheel are enforced in doScroll instead.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0,
                        -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at its first item with no offset, without telling the changing
        // listeners.
        currentItem = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index, int count) {
        // Java's remainder keeps the sign of the index, so count is added before the second
        // remainder: wrap(-1, 5) is 4 and wrap(7, 5) is 2.
        return ((index % count) + count) % count;
    }

    private void setCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * Moves the items by delta pixels; every whole item height passed changes the current item.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Division truncates toward zero, so the part of an item height left over stays in the
        // offset: with itemHeight 120 and offset 250, items is 2, the current item goes back two
        // and 10 px remain; -250 goes forward two and leaves -10.
        int items = scrollingOffset / itemHeight;
        int pos = currentItem - items;
        if (cyclic) {
            pos = wrap(pos, count);
        } else if (pos < 0) {
            items = currentItem;
            pos = 0;
        } else if (pos >= count) {
            items = currentItem - count + 1;
            pos = count - 1;
        }
        scrollingOffset -= items * itemHeight;
        setCurrentItem(pos);
        // Offset past the first or last item would show empty space beyond it, so it is cleared.
        if (!cyclic && ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            // A fling that reaches an end of a non-cyclic wheel stops there.
            scroller.forceFinished(true);
        }
        invalidate();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Settles on the nearest item, then reports the end of scrolling.
     */
    private void justify() {
        if (scrollingOffset != 0) {
            int delta;
            // Less than half an item (rounded down) returns to the current item; more runs on to a
            // full item height, which doScroll turns into an item change: itemHeight 120 and
            // offset 70 give delta 50, so the offset reaches 120, the wheel goes back one item and
            // the offset is 0.
            if (Math.abs(scrollingOffset) < itemHeight / 2) {
                delta = -scrollingOffset;
            } else {
                delta = (scrollingOffset > 0 ? itemHeight : -itemHeight) - scrollingOffset;
            }
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
            invalidate();
        } else if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing after an invalidate; each frame applies only the
        // scroller's movement since the previous frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector has already handled this event, so a fling has started before this check
        // and keeps the scroller busy, leaving justify to computeScroll; only a plain release
        // settles here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private float getItemsWidth() {
        int length = adapter == null ? 0 : adapter.getMaximumLength();
        // The widest item is estimated as the adapter's maximum length times the width of the
        // digit 0, with at least one character.
        return valuePaint.measureText("0") * Math.max(length, 1);
    }

    private float getLabelWidth() {
        return label == null || label.length() == 0 ? 0 : labelPaint.measureText(label) + labelGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Item and label widths plus padding and one gap on each side; resolveSize then applies
        // the parent's exact or maximum size.
        int width = (int) (getItemsWidth() + getLabelWidth()) + getPaddingLeft() + getPaddingRight() + 2 * labelGap;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float itemsCenterX = (getWidth() - getLabelWidth()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        // half is 3, so seven rows are drawn, one more on each side than fit, so a row is already
        // in place as it scrolls into view.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Only the center row uses the bold value style, even while it is partly scrolled
            // away.
            Paint paint = i == 0 ? valuePaint : itemPaint;
            float y = centerY + i * itemHeight + scrollingOffset;
            // ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
            // vertical middle on y.
            canvas.drawText(text, itemsCenterX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (label != null && label.length() > 0) {
            // The label starts a gap after the right edge of the items' estimated width,
            // left-aligned by labelPaint's default alignment.
            float x = itemsCenterX + getItemsWidth() / 2 + labelGap;
            canvas.drawText(label, x, centerY - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
        }
    }
}
