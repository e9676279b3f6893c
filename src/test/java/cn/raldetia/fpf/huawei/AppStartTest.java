/*
 * Checks that launching the game's activity through the manifest sets up SDKManager. The
 * application, game id and main activity must be stored, and the three plug-ins must be registered
 * under their names.
 */
package cn.raldetia.fpf.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.driftAudio.DriftAudioSDK;
import com.raldetia.sdk.huawei.HuaweiGameSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends GameTestBase {

    @Test
    public void startsThroughTheManifestAndRegistersTheThreeSdks() {
        SDKManager manager = SDKManager.getInstance();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertSame(RuntimeEnvironment.getApplication(), manager.getMainApplication());
        assertEquals("1105", manager.getGameid());
        assertSame(game, manager.getMainActivity());
        assertTrue(manager.getSDKObj("DriftAudio") instanceof DriftAudioSDK);
        assertTrue(manager.getSDKObj("huawei") instanceof HuaweiGameSDK);
        // Checks that the registration name reached the plug-in itself.
        assertEquals("weichat", manager.getSDKObj("weichat").getSdkName());
    }
}
