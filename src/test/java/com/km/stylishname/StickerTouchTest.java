/*
 * Sends synthesized MotionEvents through StylishNameView's normal dispatch and checks how its
 * touch handling moves, scales and rotates the first name sticker. open records the sticker's
 * starting centre and a point on its text before each test. Each test then compares the sticker's
 * position, text size or rotation with those values. send is static so that TextArtTest can reuse
 * it for taps.
 */
package com.km.stylishname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.km.stylishname.editor.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Fingers on the real editor's view, moving its name sticker through TouchHandler.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTouchTest {
    private StylishNameView view;
    private TextSticker sticker;
    /**
     * x and y hold the sticker's centre before any touch. Tests compare with them to show
     * movement, or its absence.
     */
    private float x;
    private float y;
    // A point on the text: just above its baseline, which is the top of position1.
    private float onTextX;
    private float onTextY;

    @Before
    public void open() {
        StylishNameActivity activity = Editors.open("", "");
        view = Editors.view(activity);
        sticker = Editors.sticker(activity, 0);
        x = sticker.getPosX();
        y = sticker.getPosY();
        RectF box = Editors.position1InView(activity);
        // Moving 20 to the right of position1's left edge keeps the point within the text
        // horizontally.
        onTextX = box.left + 20;
        onTextY = box.top - 10;
    }

    /**
     * xy holds one x,y pair per pointer, and an odd trailing value is dropped by the integer
     * division. Pointer ids equal their index, so a finger keeps its id across events. Pointer
     * down and up actions must carry their index in the action bits, as the callers do with
     * ACTION_POINTER_INDEX_SHIFT. Down time and event time are both set to now.
     */
    static void send(StylishNameView view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A single move event carries the whole offset, so the sticker has to follow the finger's
     * total travel from one event.
     */
    private void drag(float fromX, float fromY, float dx, float dy) {
        send(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        send(view, MotionEvent.ACTION_MOVE, fromX + dx, fromY + dy);
        send(view, MotionEvent.ACTION_UP, fromX + dx, fromY + dy);
    }

    @Test
    public void draggingANameMovesItsBoxByTheFingersTravel() {
        drag(onTextX, onTextY, 30, 40);
        assertEquals(x + 30, sticker.getPosX(), 0.01f);
        assertEquals(y + 40, sticker.getPosY(), 0.01f);
        assertTrue(sticker.containsPoint(onTextX + 30, onTextY + 40));
    }

    /**
     * The second finger's offset from the first goes from (50,0) to (0,100). The distance goes
     * from 50 to 100, a factor of 2, and the angle goes from 0 to π/2. So the text size must
     * double and the rotation must become exactly π/2.
     */
    @Test
    public void twoFingersSpreadingAndTurningScaleAndRotateTheName() {
        float textSize = sticker.getPaint().getTextSize();
        send(view, MotionEvent.ACTION_DOWN, onTextX, onTextY);
        // Index 1 in the action bits marks the second pointer as the one going down.
        send(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), onTextX, onTextY, onTextX + 50, onTextY);
        // The second finger goes twice as far and a quarter turn round the first.
        send(view, MotionEvent.ACTION_MOVE, onTextX, onTextY, onTextX, onTextY + 100);
        send(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), onTextX, onTextY, onTextX, onTextY + 100);
        send(view, MotionEvent.ACTION_UP, onTextX, onTextY);
        assertEquals(2 * textSize, sticker.getPaint().getTextSize(), 0.01f);
        assertEquals(Math.PI / 2, sticker.getRotation(), 0.0001);
    }

    /**
     * A move 1000 pixels to the left takes the sticker past the allowed margin. The whole move is
     * refused and the centre stays exactly at its start instead of being clamped to an edge.
     */
    @Test
    public void aDragPastTheMarginIsRefused() {
        drag(onTextX, onTextY, -1000, 0);
        assertEquals(x, sticker.getPosX(), 0.01f);
        assertEquals(y, sticker.getPosY(), 0.01f);
    }

    /**
     * The drag starts 5 pixels from the view's bottom-right corner, away from the sticker, so no
     * sticker is picked up.
     */
    @Test
    public void touchingEmptySpaceMovesNothing() {
        drag(view.getWidth() - 5, view.getHeight() - 5, -60, -60);
        assertEquals(x, sticker.getPosX(), 0.01f);
        assertEquals(y, sticker.getPosY(), 0.01f);
    }
}
