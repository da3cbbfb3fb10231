/*
 * Runs one gesture at a time. ACTION_DOWN asks the callbacks which item is under the finger,
 * anchor records that item's geometry and the finger layout, and each move rebuilds the geometry
 * as the anchor plus the finger change before handing it to transformItem. TouchState is refilled
 * from each event before any of this runs. Whenever the number of fingers changes the anchor is
 * taken again, so the item continues from where it is instead of jumping.
 */
package com.km.stylishname.editor;

import android.view.MotionEvent;

/**
 * Turns touches into item moves: down on an item selects it, one finger drags it, two fingers
 * scale it by the change of their distance and rotate it by the change of their angle. A touch
 * that ends without moving is a tap on the item.
 */
public class TouchHandler {
    /**
     * How far, in pixels, the finger centre may drift from the anchor before the touch stops
     * counting as a tap.
     */
    private static final float TAP_SLOP = 10.0f;

    private final Callbacks callbacks;
    private final TouchState touchState = new TouchState();
    /**
     * start is the item's geometry at the anchor; geometry is a single object refilled on every
     * move.
     */
    private final ItemListener start = new ItemListener();
    private final ItemListener geometry = new ItemListener();
    private Object item;
    private boolean moved;
    private float startX;
    private float startY;
    private float startDistance;
    private float startAngle;

    public TouchHandler(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean onTouchEvent(MotionEvent event) {
        touchState.read(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // selectItem runs even when hitTest finds nothing, receiving a null item.
                item = callbacks.hitTest(touchState);
                callbacks.selectItem(item, touchState);
                anchor();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Adding or lifting a finger always rules out a tap. Re-anchoring stops the centre
                // from jumping between one finger's position and the midpoint of two.
                moved = true;
                anchor();
                break;
            case MotionEvent.ACTION_MOVE:
                if (item != null) {
                    transform();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap needs ACTION_UP, not ACTION_CANCEL, on an item whose centre never moved
                // more than TAP_SLOP. onItemClicked runs before notifyAction.
                if (item != null && !moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    callbacks.onItemClicked(item, touchState);
                    callbacks.notifyAction(item, touchState);
                }
                // Every gesture ends with the selection cleared, whether or not it was a tap.
                item = null;
                callbacks.selectItem(null, touchState);
                break;
        }
        return true;
    }

    // Starts a gesture from the item's present geometry and the fingers now down.
    private void anchor() {
        if (item == null) {
            return;
        }
        // reportGeometry fills start, so the item's own state is the base that every later move
        // adds to.
        callbacks.reportGeometry(item, start);
        startX = touchState.centreX();
        startY = touchState.centreY();
        startDistance = touchState.distance();
        startAngle = touchState.angle();
    }

    private void transform() {
        float dx = touchState.centreX() - startX;
        float dy = touchState.centreY() - startY;
        if (Math.abs(dx) > TAP_SLOP || Math.abs(dy) > TAP_SLOP) {
            moved = true;
        }
        float ratio = 1.0f;
        float turn = 0.0f;
        // startDistance is 0 when the anchor had one finger, or two fingers on the same spot, and
        // dividing by it would fail.
        if (touchState.getPointerCount() > 1 && startDistance > 0) {
            // Example: fingers 200 px apart at the anchor and 300 px now give ratio 1.5, so an
            // anchored scale of 2 becomes 3. Angles are radians from atan2, so a quarter turn of
            // the fingers adds about 1.57.
            ratio = touchState.distance() / startDistance;
            turn = touchState.angle() - startAngle;
        }
        // All three flags are true, so the uniform scale, the per-axis scales and the angle are
        // all replaced.
        geometry.setGeometry(start.getX() + dx, start.getY() + dy,
                true, unscaledAsOne(start.getScale()) * ratio,
                true, unscaledAsOne(start.getScaleX()) * ratio, unscaledAsOne(start.getScaleY()) * ratio,
                true, start.getAngle() + turn);
        callbacks.transformItem(item, geometry, touchState);
    }

    // A scale of 0 is what a sticker reports before it was ever scaled: its natural size.
    private static float unscaledAsOne(float scale) {
        return scale == 0.0f ? 1.0f : scale;
    }

    /**
     * The pointers of the last touch event, less one that is being lifted.
     */
    public static class TouchState {
        /**
         * Pointers past the tenth are dropped, and only the first two are used for centre,
         * distance and angle.
         */
        private static final int MAX_POINTERS = 10;
        private final float[] xs = new float[MAX_POINTERS];
        private final float[] ys = new float[MAX_POINTERS];
        private final float[] pressures = new float[MAX_POINTERS];
        private int pointerCount;
        private boolean down;

        void read(MotionEvent event) {
            int action = event.getActionMasked();
            // On ACTION_POINTER_UP the lifting finger is still in the event, so it is skipped
            // here. The anchor taken next then sees only the fingers that stay down.
            int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            pointerCount = 0;
            for (int i = 0; i < event.getPointerCount() && pointerCount < MAX_POINTERS; i++) {
                if (i != lifted) {
                    xs[pointerCount] = event.getX(i);
                    ys[pointerCount] = event.getY(i);
                    pressures[pointerCount] = event.getPressure(i);
                    pointerCount++;
                }
            }
            down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        }

        public void set(TouchState other) {
            System.arraycopy(other.xs, 0, xs, 0, MAX_POINTERS);
            System.arraycopy(other.ys, 0, ys, 0, MAX_POINTERS);
            System.arraycopy(other.pressures, 0, pressures, 0, MAX_POINTERS);
            pointerCount = other.pointerCount;
            down = other.down;
        }

        float centreX() {
            return pointerCount > 1 ? (xs[0] + xs[1]) / 2 : xs[0];
        }

        float centreY() {
            return pointerCount > 1 ? (ys[0] + ys[1]) / 2 : ys[0];
        }

        float distance() {
            return pointerCount > 1 ? (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]) : 0.0f;
        }

        float angle() {
            return pointerCount > 1 ? (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]) : 0.0f;
        }

        public boolean isDown() {
            return down;
        }

        public float getX() {
            return xs[0];
        }

        public float getY() {
            return ys[0];
        }

        /**
         * Returns the internal array itself; only the first getPointerCount entries belong to the
         * last event.
         */
        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getPressures() {
            return pressures;
        }

        public int getPointerCount() {
            return pointerCount;
        }
    }

    /**
     * What the view that owns the items does for the handler.
     */
    public interface Callbacks {
        Object hitTest(TouchState touchState);

        void selectItem(Object item, TouchState touchState);

        void reportGeometry(Object item, ItemListener listener);

        boolean transformItem(Object item, ItemListener listener, TouchState touchState);

        void notifyAction(Object item, TouchState touchState);

        void onItemClicked(Object item, TouchState touchState);
    }
}
