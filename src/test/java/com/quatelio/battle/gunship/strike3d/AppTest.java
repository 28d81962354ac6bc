/*
 * Robolectric tests that check the built app's manifest and resources against the code that uses
 * them: the launcher activity, the push-messaging permission, the generated resource ids, the
 * Unity Ads layouts and the file-paths XML. All tests read through the three fields, which are
 * taken from the Robolectric application, and none depends on another's order.
 */
package com.quatelio.battle.gunship.strike3d;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import android.view.*;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context context = RuntimeEnvironment.getApplication();
    Resources res = context.getResources();
    PackageManager pm = context.getPackageManager();

    @Test
    public void start() throws Exception {
        // The activity class comes from the manifest's launch intent, so `setup()` creates, starts
        // and resumes whatever the manifest declares.
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        Class<?> type = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof com.unity3d.player.UnityPlayerActivity);
        assertEquals(res.getString(R.string.app_name), activity.getTitle());
        assertEquals(R.style.UnityThemeSelector, activity.getThemeResId());
    }

    @Test
    public void gcm() throws Exception {
        String[] requested = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // `Manifest` resolves to the app's own generated class in this package, because
        // `android.Manifest` is not imported.
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).protectionLevel);
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // For each nested class of `R` and each field, the id must map back to the same type and
        // name, e.g. `R.layout.unityads_button_pause` gives "layout" and "unityads_button_pause".
        for (Class<?> type : R.class.getClasses())
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
            }
    }

    @Test
    public void unityAdsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        View play = inflater.inflate(R.layout.unityads_view_video_play, null);
        // The pause button is skipped here because it lives in a separate layout, which is checked
        // on its own below.
        for (Field field : R.id.class.getFields())
            if (field.getInt(null) != R.id.unityAdsPauseButton)
                assertNotNull(field.getName(), play.findViewById(field.getInt(null)));
        View toggle = play.findViewById(R.id.unityAdsAudioToggleView);
        assertNotNull(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerWaves));
        assertNotNull(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerX));
        assertNotNull(inflater.inflate(R.layout.unityads_button_pause, null).findViewById(R.id.unityAdsPauseButton));
    }

    @Test
    public void filePaths() throws Exception {
        XmlResourceParser parser = res.getXml(R.xml.file_paths);
        // A fresh parser sits before the document, so the first `next()` must report
        // `START_DOCUMENT`; the root tag must be "paths" and its first child must carry a `path`
        // attribute.
        assertEquals(XmlResourceParser.START_DOCUMENT, parser.next());
        parser.nextTag();
        assertEquals("paths", parser.getName());
        parser.nextTag();
        assertNotNull(parser.getAttributeValue(null, "path"));
    }
}
