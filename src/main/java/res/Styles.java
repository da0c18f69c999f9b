package res;

import com.fenvaro.cutter1.R;

/**
 * Style resource ids of the permission prompts.
 */
public final class Styles {
    /**
     * The R.style id used as the prompts' dialog theme.
     */
    public static int dialogTheme = R.style.dialogTheme;
}
