// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: told when anti-addiction ends the game.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
