/*
 * Prepares the mobile ads library in four steps. It creates a WebView once, then builds an s_2
 * configuration from a device hash and passes it to MobileAds.c when the hash is non-empty.
 * Finally it calls MobileAds.a with the context and MobileAds.b with the user's consent. The hash
 * is the uppercased MD5 hex of ANDROID_ID from md5Hex, and it is produced only when the
 * application is an AdsConfigProvider reporting debug.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;

import config.AdsConfigProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import rf.o_2;

import u8.s_2;

import utils.ContextUtils;

import xi.c_2;

/**
 * 广告相关
 */
public abstract class AdsUtils {
    public static void initializeAds(Context context) {
        // 创建一次 WebView，失败时只打印异常
        try {
            new WebView(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty when the application is not an AdsConfigProvider in debug, so the configuration
        // step below is skipped.
        String deviceHashId = getHashedAndroidId(context);
        if (!TextUtils.isEmpty(deviceHashId)) {
            s_2 configuration =
                    new s_2.a_2()
                            .b(o_2.o(new String[]{deviceHashId}))
                            .a();
            MobileAds.c(configuration);
        }
        Application application = ContextUtils.getApplication(context);
        // An application that does not implement AdsConfigProvider is treated as giving no
        // consent.
        boolean userConsent = application instanceof AdsConfigProvider ? ((AdsConfigProvider) application).hasUserConsent() : false;
        // The consent flag reaches MobileAds.b only after MobileAds.a(context) has run.
        MobileAds.a(context);
        MobileAds.b(userConsent);
    }

    // 调试时返回 ANDROID_ID 的 MD5（大写），否则返回空串
    public static String getHashedAndroidId(Context context) {
        Application application = ContextUtils.getApplication(context);
        boolean isDebug = application instanceof AdsConfigProvider ? ((AdsConfigProvider) application).isDebug() : false;
        String deviceHashId = null;
        if (isDebug) {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            deviceHashId = md5Hex(androidId).toUpperCase(Locale.ROOT);
        } else {
            deviceHashId = "";
        }
        return deviceHashId;
    }

    /**
     * Encodes the input with c_2.b, digests it, and writes each of the 16 MD5 bytes as two
     * lowercase hex digits, giving 32 characters.
     */
    public static String md5Hex(String input) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = input.getBytes(c_2.b);
            messageDigest.update(bytes);
            byte[] messages = messageDigest.digest();
            StringBuilder hexString = new StringBuilder();
            int index = 0;
            for (int length = messages.length; index < length; ++index) {
                // Masking with 255 maps the signed byte into 0..255. Byte -1 becomes 255 and
                // prints as ff, while 0x0a prints as a and is padded to 0a below.
                String hex = Integer.toHexString(255 & messages[index]);
                while (hex.length() < 2) {
                    hex = '0' + hex;
                }
                hexString.append(hex);
            }
            String string = hexString.toString();
            return string;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returned only when the MD5 algorithm is unavailable.
        return "";
    }
}
