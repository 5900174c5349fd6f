/*
 * Checks PermissionDescriptions.map against PermissionCodes. Every static int constant, found by
 * reflection, must key a non-null PermissionExplanation, and the map may hold no extra entries. It
 * then spot-checks the camera entry's title, icon and label. Last, it checks that the SMS long
 * text contains the app name in quotation marks.
 */
package com.lorlarex.amqxzlsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hbzs.takeout.xswmzzz.base.R;
import com.hvnwuynnvadx.revbuueuwx.PermissionExplanation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class PermissionDescriptionsTest {

    @Test
    public void everyCodeHasItsExplanationWithTheAppName() throws Exception {
        int codes = 0;
        for (Field field : PermissionCodes.class.getDeclaredFields()) {
            // Only static int fields count: Kotlin const vals compile to such fields, and the
            // object's INSTANCE field is skipped because its type is PermissionCodes.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                codes++;
                assertNotNull(field.getName(), PermissionDescriptions.INSTANCE.getMap().get(field.getInt(null)));
            }
        }
        assertEquals(codes, PermissionDescriptions.INSTANCE.getMap().size());

        PermissionExplanation camera = PermissionDescriptions.INSTANCE.getMap().get(PermissionCodes.CODE_CAMERA);
        assertEquals("相机权限使用说明", camera.getTitle());
        assertEquals(R.mipmap.icon_permission_camera, camera.getIconRes());
        assertEquals("相机", camera.getLabel());
        // The name is read from resources, so the check holds whatever app_name is set to.
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertTrue(PermissionDescriptions.INSTANCE.getMap().get(PermissionCodes.CODE_SMS).getLongText().contains("“" + appName + "”"));
    }
}
