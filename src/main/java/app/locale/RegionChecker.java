/*
 * Reports whether the device's default locale names Russia as its country.
 */
package app.locale;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class RegionChecker {

    public static final RegionChecker INSTANCE = new RegionChecker();

    /**
     * Upper-cases the default locale's country code using that same locale, then returns true only
     * when the result equals "RU". An empty country gives false.
     */
    public static final boolean isRussia() {
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getDefault().country");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upperCountry = country.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCountry, "this as java.lang.String).toUpperCase(locale)");
        return TextUtils.isEmpty(upperCountry) ? false : TextUtils.equals("RU", upperCountry);
    }
}
