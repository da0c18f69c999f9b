package app.resources.styleable;

import com.fenvaro.cutter1.R;

/**
 * Styleable attributes of the time stepper (CTimeStepView).
 */
public abstract class StyleableAttrIds {
    public static int[] timeStepView = R.styleable.timeStepView;
    public static int defaultValue = R.styleable.timeStepView_defaultValue;
    public static int textColor = R.styleable.timeStepView_textColor;
    public static int textSize = R.styleable.timeStepView_textSize;
}
