package app.drag;

/**
 * States of a drag gesture: which toggle or seek area is dragged, a conflict between them,
 * no drag at all, or the end of a drag.
 */
public enum DragState {
    /**
     * Conflict states mark a touch that could belong to more than one toggle or the seek area.
     */
    DRAGGING_LEFT_TOGGLE, DRAGGING_RIGHT_TOGGLE, DRAGGING_SEEK_TOGGLE,
    DRAGGING_CONFLICT_LEFT_SEEK_TOGGLE, DRAGGING_CONFLICT_RIGHT_SEEK_TOGGLE, DRAGGING_CONFLICT_ALL_TOGGLE,
    /**
     * Three separate end states exist, so code must tell range, seek and generic drag ends apart.
     */
    NO_DRAGGING, DRAGGING_RANGE_END, DRAGGING_SEEK_END, DRAGGING_END
}
