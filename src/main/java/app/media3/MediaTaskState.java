/*
 * Names the states a media task can be in; no transitions are defined here.
 */
package app.media3;

public enum MediaTaskState {
    INIT,
    STARTED,
    SAVING,
    FINISH,
    FAILED,
    CANCELED
}
