package cn.raldetia.fpf.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.driftAudio.DriftAudioSDK;
import com.raldetia.sdk.huawei.HuaweiGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughTheManifestAndRegistersTheThreeSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        LSGame game = Robolectric.buildActivity(LSGame.class).setup().get();

        SDKManager manager = SDKManager.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), manager.getMainApplication());
        assertEquals("1105", manager.getGameid());
        assertSame(game, manager.getMainActivity());
        assertTrue(manager.getSDKObj("DriftAudio") instanceof DriftAudioSDK);
        assertTrue(manager.getSDKObj("huawei") instanceof HuaweiGameSDK);
        assertEquals("weichat", manager.getSDKObj("weichat").getSdkName());
    }
}
