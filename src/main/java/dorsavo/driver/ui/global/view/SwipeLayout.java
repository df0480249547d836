/*
 * Decides in onInterceptTouchEvent whether a gesture is a horizontal swipe and, once it is, moves
 * the top child in onTouchEvent. The down position, the dragging flag and the clampReached flag
 * are shared by both handlers and reset on each down. Movement is capped by clampOf, which
 * measures the action view on the side being revealed. On release the content slides back unless
 * the clamp was reached, in which case it stays open until reset or animateReset is called.
 */
package dorsavo.driver.ui.global.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row that slides its last child (the content) sideways over the action views laid out under it.
 * Moving the content to the right reveals the left action (the left swipe), moving it to the left
 * reveals the right one. Dragging as far as the revealed action's width reaches the clamp.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Callbacks fired from the touch handlers; moveToRight is true when the content moves right,
     * which reveals the left action.
     */
    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    /**
     * Smallest horizontal travel, in pixels scaled for the display, that can start a swipe.
     */
    private final int touchSlop;
    private OnSwipeListener swipeListener;
    /**
     * swipeEnabled gates both directions; the two side flags gate each direction on its own, both
     * when a gesture is claimed and while dragging.
     */
    private boolean swipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;

    private float downX;
    private float downY;
    /**
     * Set once this layout claims a gesture; cleared on down, up and cancel.
     */
    private boolean dragging;
    /**
     * Makes onSwipeClampReached fire at most once per gesture.
     */
    private boolean clampReached;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public OnSwipeListener getSwipeListener() {
        return swipeListener;
    }

    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isLeftSwipeEnabled() {
        return leftSwipeEnabled;
    }

    public void setLeftSwipeEnabled(boolean leftSwipeEnabled) {
        this.leftSwipeEnabled = leftSwipeEnabled;
    }

    public boolean isRightSwipeEnabled() {
        return rightSwipeEnabled;
    }

    public void setRightSwipeEnabled(boolean rightSwipeEnabled) {
        this.rightSwipeEnabled = rightSwipeEnabled;
    }

    /** Puts the content back to its rest position at once. */
    public void reset() {
        View content = getContent();
        if (content != null) content.setTranslationX(0f);
    }

    /** Slides the content back to its rest position. */
    public void animateReset() {
        View content = getContent();
        if (content != null) content.animate().translationX(0f).setDuration(200).start();
    }

    private View getContent() {
        // In a FrameLayout the last child is drawn on top, so it is the one that moves and the
        // earlier children stay in place underneath.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is the origin for every later dx; down itself is never
                // intercepted, so children still receive taps.
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                clampReached = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Example with touchSlop 8: dx 12 and dy 5 claims a rightward swipe; dx 12 and dy
                // 15 does not, because vertical motion wins and a parent list can scroll.
                if (swipeEnabled && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && (dx > 0 ? leftSwipeEnabled : rightSwipeEnabled)) {
                    dragging = true;
                    // Keeps scrolling parents from taking the rest of the gesture away from this
                    // layout.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (swipeListener != null) swipeListener.onBeginSwipe(this, dx > 0);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        // With no claimed drag or no child to move, touches get FrameLayout's default handling.
        if (!dragging || content == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // A disabled direction holds the content at rest rather than ending the drag, so
                // moving back past the origin stops at zero.
                if (dx > 0 && !leftSwipeEnabled || dx < 0 && !rightSwipeEnabled) dx = 0;
                // Example: with a 120 px left action, dx 200 gives a translation of 120, while dx
                // -50 uses the right side's clamp and gives -50 when that clamp is above 50.
                float clamp = clampOf(dx > 0);
                content.setTranslationX(Math.max(-clamp, Math.min(clamp, dx)));
                // The raw dx is compared, not the capped translation, so the callback fires on the
                // first move at or past the clamp; dx 0 is excluded because a zero clamp would
                // otherwise match at rest.
                if (!clampReached && dx != 0 && Math.abs(dx) >= clamp) {
                    clampReached = true;
                    if (swipeListener != null) swipeListener.onSwipeClampReached(this, dx > 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A drag that reached the clamp stays open there; any other drag slides back to
                // rest.
                if (!clampReached) animateReset();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed so the drag continues.
                return true;
        }
    }

    /** Width of the action view on the revealed side, or a third of the row when there is none. */
    private float clampOf(boolean moveToRight) {
        // Checks every child except the content, in order, and returns the first match.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            // A child counts as a side action when its edge touches that padded edge of the row; a
            // child with zero width or spanning the whole row is skipped.
            boolean onLeft = child.getLeft() <= getPaddingLeft();
            boolean onRight = child.getRight() >= getWidth() - getPaddingRight();
            if (child.getWidth() > 0 && child.getWidth() < getWidth() && (moveToRight ? onLeft : onRight)) {
                return child.getWidth();
            }
        }
        // Example: with no matching action on a 300 px row, the clamp is 100 px.
        return getWidth() / 3f;
    }
}
