// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the player's real-name state and play time
// in the session, in milliseconds.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final String playerId;
    private final long playerDuration;

    PlayerExtraInfo(String playerId, long playerDuration) {
        this.playerId = playerId;
        this.playerDuration = playerDuration;
    }

    /**
     * Always true here, as is getIsAdult; HMS reports the player's own state.
     */
    public boolean getIsRealName() {
        return true;
    }

    public boolean getIsAdult() {
        return true;
    }

    public String getPlayerId() {
        return playerId;
    }

    public long getPlayerDuration() {
        return playerDuration;
    }
}
