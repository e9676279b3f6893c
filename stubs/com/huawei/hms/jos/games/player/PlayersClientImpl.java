// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the signed-in account's player, its extra
// info, and its game sessions: a GAMEBEGIN event opens the session eventId, a GAMEEND closes it.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call fails with 7018 unless HuaweiIdAuthManager holds an account, and for events that
 * account's open id must equal playerId. Any event type but GAMEBEGIN closes a session, failing
 * with 7219 if none is open; all instances share the static sessions map.
 */
public class PlayersClientImpl {
    public static final int NOT_SIGNED_IN = 7018;
    public static final int NO_SESSION = 7219;
    /** Open sessions: id, begin time. */
    public static final Map<String, Long> sessions = new HashMap<String, Long>();

    public Task<Player> getCurrentPlayer() {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        if (account == null) {
            return notSignedIn();
        }
        return Task.forResult(new Player(account.getOpenId(), account.getDisplayName(),
                String.valueOf(System.currentTimeMillis())));
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        if (account == null) {
            return notSignedIn();
        }
        Long begin = sessionId == null ? null : sessions.get(sessionId);
        long duration = begin == null ? 0 : System.currentTimeMillis() - begin;
        return Task.forResult(new PlayerExtraInfo(account.getOpenId(), duration));
    }

    /** Answers with the session id. */
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        if (account == null || !account.getOpenId().equals(playerId)) {
            return notSignedIn();
        }
        if ("GAMEBEGIN".equals(eventType)) {
            sessions.put(eventId, System.currentTimeMillis());
        } else if (sessions.remove(eventId) == null) {
            return Task.forException(new ApiException(new Status(NO_SESSION, "no such session")));
        }
        return Task.forResult(eventId);
    }

    private static <T> Task<T> notSignedIn() {
        return Task.forException(new ApiException(new Status(NOT_SIGNED_IN, "player not signed in")));
    }
}
