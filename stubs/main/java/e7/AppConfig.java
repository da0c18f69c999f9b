// Stand-in of the vendor SDK's app-configuration interface (not served by any registry): the values
// an app hands to the SDK, as CooApplication implements them.
package e7;

public interface AppConfig {
    String getAppName();

    boolean isTestMode();

    int getDefaultThemeId();

    String getPolicyUrl();
}
