package ringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.audio.RingtoneTypes;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class RingtoneSetterTest {
    @Before
    public void setUp() {
        Phone.install();
    }

    @Test
    public void settingTheDefaultRingtone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long id = Phone.songId("Morning Bell");

        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        RingtoneSetter.setRingtone(activity, id);
        assertEquals(-1, RingtoneTypes.getTypes().getRingtone());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        RingtoneSetter.setRingtone(activity, id);
        assertEquals(id, RingtoneTypes.getTypes().getRingtone());
        assertEquals(-1, RingtoneTypes.getTypes().getAlarm());
        assertEquals("\"Morning Bell\" is now your ringtone", ShadowToast.getTextOfLatestToast());
    }
}
