package app.drag;

import android.view.MotionEvent;

/**
 * A drag state together with the position it belongs to.
 */
public final class DragEvent {

    /**
     * Fields are final, so an event never changes after construction.
     */
    public final float x;
    public final float y;
    public final DragState state;

    public DragEvent(DragState state, float x, float y) {
        this.state = state;
        this.x = x;
        this.y = y;
    }

    /**
     * For the MotionEvent this creates a DragEvent with the co-ordinates.
     */
    public static DragEvent of(DragState state, MotionEvent motionEvent) {
        // Takes the co-ordinates of the event's first pointer.
        return new DragEvent(state, motionEvent.getX(), motionEvent.getY());
    }

    /**
     * Creates a drag event without drag and zero co-ordinates.
     */
    public static DragEvent noDrag() {
        return new DragEvent(DragState.NO_DRAGGING, 0, 0);
    }

    /**
     * Creates a drag event for a left toggle drag.
     */
    public static DragEvent leftToggle(MotionEvent motionEvent) {
        // The motion event is ignored and the co-ordinates are always zero; use of() to keep the
        // position.
        return new DragEvent(DragState.DRAGGING_LEFT_TOGGLE, 0, 0);
    }

    /**
     * Creates a drag event for a right toggle drag.
     */
    public static DragEvent rightToggle(MotionEvent motionEvent) {
        // Like leftToggle, the co-ordinates here are always zero whatever the motion event holds.
        return new DragEvent(DragState.DRAGGING_RIGHT_TOGGLE, 0, 0);
    }


    /**
     * Creates a drag event for a seek toggle drag.
     */
    public static DragEvent seekToggle(MotionEvent motionEvent) {
        // Like the other toggle factories, this discards the motion event's position.
        return new DragEvent(DragState.DRAGGING_SEEK_TOGGLE, 0, 0);
    }

    /**
     * No getter exists for y; read the public field directly.
     */
    public DragState getState() {
        return state;
    }

    public float getX() {
        return x;
    }

}
