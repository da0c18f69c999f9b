package app.drag;

/**
 * The two sides a toggle can be on.
 */
public enum DragSide {
    /**
     * Only two sides exist; code switching on this can treat the two as exhaustive.
     */
    LEFT, RIGHT
}
