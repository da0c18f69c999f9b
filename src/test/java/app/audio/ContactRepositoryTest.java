/*
 * Runs ContactRepository after Phone.install in setUp. It checks the contacts' order, their
 * letters, their ringtones and the filter.
 */
package app.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.fenvaro.cutterbase.entity.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.theme.FileNameValidator;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class ContactRepositoryTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        Phone.install();
    }

    @Test
    public void contactsSortByLetterWithTheirRingtones() {
        List<Contact> contacts = ContactRepository.loadContacts(context);

        List<String> rows = new ArrayList<>();
        // Each row joins letter, name and ring title, so one assertion checks both order and
        // content.
        for (Contact c : contacts) rows.add(c.getLetter() + " " + c.getName() + " / " + c.getRingTitle());
        // The expected order files a name starting with a digit under "#", first. Lowercase "bob"
        // goes under "B", and "张伟" goes under "Z".
        assertEquals(List.of(
                "# 112 Emergency / Ringtone",
                "A Alice Smith / Sea Breeze",
                "B bob Jones / Ringtone",
                "Z 张伟 / Ringtone"), rows);
        // Alice's ring id must equal the id of the song titled "Sea Breeze".
        assertEquals(Phone.songId("Sea Breeze"), contacts.get(1).getRingId());
        // Bob's ringtone is expected to be the default one.
        assertEquals(FileNameValidator.INSTANCE.getDefaultRingtone(), contacts.get(2).getRingtone());

        // Filtering "BOB" must return only "bob Jones", so the match ignores case.
        assertEquals(List.of(contacts.get(2)), ContactRepository.filterContacts(contacts, "BOB"));
    }
}
