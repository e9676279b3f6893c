// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the game buoy, here only whether it shows.
package com.huawei.hms.jos.games;

public class BuoyClient {
    private boolean showing;

    public void showFloatWindow() {
        showing = true;
    }

    public void hideFloatWindow() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
