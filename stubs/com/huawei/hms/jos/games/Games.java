// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: hands out the players client and the buoy.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.player.PlayersClientImpl;

public class Games {
    private static final BuoyClient BUOY = new BuoyClient();

    public static PlayersClientImpl getPlayersClient(Activity activity) {
        return new PlayersClientImpl();
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return BUOY;
    }
}
