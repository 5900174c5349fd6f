/*
 * Checks PermissionUtil under Robolectric: first its permission queries, then its two request
 * helpers. The shadow application grants permissions and sets the default dialer. The shadow
 * activity records each intent started for a result, so every check reads what PermissionUtil did
 * without a device. Grants persist within a test method, so the order of assertions in
 * permissionChecks matters.
 */
package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.provider.Settings;
import android.telecom.TelecomManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    private Application app;
    private Activity activity;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void permissionChecks() {
        // With no names at all, isGranted reports true, so an empty request counts as granted.
        assertTrue(PermissionUtil.isGranted());
        assertFalse(PermissionUtil.isGranted(Manifest.permission.CAMERA));
        assertFalse(PermissionUtil.isGran(new String[]{Manifest.permission.CAMERA}, app));
        // Granting CAMERA through the shadow flips both isGranted and isGran; isGran takes an
        // array and a context.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtil.isGranted(Manifest.permission.CAMERA));
        assertTrue(PermissionUtil.isGran(new String[]{Manifest.permission.CAMERA}, app));
        // With several names, a single ungranted one (CALL_PHONE) makes the whole check false.
        assertFalse(PermissionUtil.isGranted(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE));

        // These four grants are not yet enough for isCheckPermission; it also needs
        // ANSWER_PHONE_CALLS, as the next two assertions show.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertFalse(PermissionUtil.isCheckPermission(app));
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        assertTrue(PermissionUtil.isCheckPermission(app));

        // A null context makes each of these three checks return false rather than throw.
        assertFalse(PermissionUtil.isCheckPermission(null));
        assertFalse(PermissionUtil.isCanDrawOverlays(null));
        assertFalse(PermissionUtil.isCanWrite(null));
        assertFalse(PermissionUtil.isDefaultTelecom(activity));
        // Making this app's package the default dialer is what turns isDefaultTelecom true.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        assertTrue(PermissionUtil.isDefaultTelecom(activity));
    }

    @Test
    public void defaultDialerRequestAsksForTheRoleUnlessHeld() {
        RoleManager roles = app.getSystemService(RoleManager.class);
        // The dialer role must be available and not held for settingCallShow to start the role
        // request, which goes out with request code 1638.
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
        PermissionUtil.settingCallShow(activity);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1638, request.requestCode);

        // Once the role is held, settingCallShow starts nothing.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
        PermissionUtil.settingCallShow(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void overlayRequestOpensTheSettingsOnlyWithoutThePermission() {
        PermissionUtil.requestOverlayPermission(activity);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The overlay request uses code 2 and a package: URI, so the settings screen opens on this
        // app.
        assertEquals(2, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:" + app.getPackageName(), request.intent.getDataString());

        // Once overlay drawing is allowed, isCanDrawOverlays is true and the helper starts no
        // activity.
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(PermissionUtil.isCanDrawOverlays(activity));
        PermissionUtil.requestOverlayPermission(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
