// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the signed-in player.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String playerId;
    private final String displayName;
    private final String signTs;

    Player(String playerId, String displayName, String signTs) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.signTs = signTs;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Always 0 here; HMS gives the player's level.
     */
    public int getLevel() {
        return 0;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return "";
    }
}
