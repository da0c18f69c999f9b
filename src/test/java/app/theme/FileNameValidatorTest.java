package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileNameValidatorTest {
    @Test
    public void nameRules() {
        assertTrue(FileNameValidator.isValid("My ringtone (2)"));
        assertTrue(FileNameValidator.isValid("Chanson d'été"));
        for (String bad : new String[]{"", "   ", "a/b", "a\\b", "a:b", "a*b", "a?b", "a\"b", "a<b", "a>b", "a|b", "a\tb"}) {
            assertFalse(bad, FileNameValidator.isValid(bad));
        }
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Music/RingtoneCutter/AudioCutter").getAbsolutePath(),
                FileNameValidator.outputDirectory());
    }
}
