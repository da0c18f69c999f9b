/*
 * Declares final int constants 0 to 3 and reuses them under second names, so _all is 0,
 * clickListener 1, item 2 and viewModel 3. As compile-time constants, they are inlined wherever
 * they are used.
 */
package app.resources.styleable;

public abstract class Mode {
    public static final int modeNone = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;

    // the data binding variable ids (BR)
    public static final int _all = modeNone;
    public static final int clickListener = modeOne;
    public static final int item = modeTwo;
    public static final int viewModel = modeThree;
}
