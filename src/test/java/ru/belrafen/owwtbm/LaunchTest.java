/*
 * Launches the app once and checks what the first start leaves behind: the menu screen, the
 * English question database copied from the raw resource byte for byte, the signed-out bar and the
 * opening analytics event. The database is compared as whole files, so any change to the copy step
 * or to the raw file name shows up here. The analytics event must carry the same debug string that
 * AppHelper builds, beginning with the English locale.
 */
package ru.belrafen.owwtbm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import app.storage.AppHelper;
import ru.belrafen.owwtbm.Activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final StartApp app = new StartApp();

    @Test
    public void launchShowsTheMenuSignedOutWithTheQuestionsCopied() throws IOException {
        Activity menu = app.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MillionerApplication);
        assertTrue(menu instanceof StartActivity);
        assertTrue(app.view("btnStart").isShown());
        assertTrue(app.view("btnInfo").isShown());

        // The copy lives at the database path under the same name as the raw resource.
        byte[] copied = Files.readAllBytes(menu.getDatabasePath("questions_en_cr").toPath());
        try (InputStream raw = menu.getResources().openRawResource(R.raw.questions_en_cr)) {
            assertArrayEquals(raw.readAllBytes(), copied);
        }

        assertEquals(menu.getString(R.string.signed_out_greeting), app.text("text_greeting"));
        assertEquals(View.VISIBLE, app.view("sign_in_bar").getVisibility());
        assertEquals(View.GONE, app.view("sign_out_bar").getVisibility());

        // The first event logged after launch is the app-open event.
        Pair<String, Bundle> open = FirebaseAnalytics.getInstance(menu).events.get(0);
        assertEquals("app_open", open.first);
        assertEquals(AppHelper.getDebugInfo(menu), open.second.getString("debugInfo"));
        assertTrue(open.second.getString("debugInfo").startsWith("Locale: en; version name: 3.2.3; size "));
    }
}
