// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: starts the game service. init succeeds; a
// refusal of the privacy agreement, an init still pending and the anti-addiction exit happen only when a test asks
// for them.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class JosAppsClient {
    private static AntiAddictionCallback antiAddictionCallback;
    private static int nextRefusal;
    private static boolean holdNext;
    public static int inits;

    public Task<Void> init(AppParams appParams) {
        inits++;
        if (holdNext) {
            holdNext = false;
            return Task.pending();
        }
        if (nextRefusal != 0) {
            Status status = new Status(nextRefusal, "init refused");
            nextRefusal = 0;
            return Task.forException(new ApiException(status));
        }
        antiAddictionCallback = appParams.antiAddictionCallback;
        return Task.forResult(null);
    }

    /** The next init fails with statusCode (7401: the player refused the privacy agreement). */
    public static void refuseNextInit(int statusCode) {
        nextRefusal = statusCode;
    }

    /** The next init stays pending, as while HMS shows its own pages. */
    public static void holdNextInit() {
        holdNext = true;
    }

    /** Forgets the inits, refusals and holds of an earlier test. */
    public static void reset() {
        inits = 0;
        nextRefusal = 0;
        holdNext = false;
    }

    /** Anti-addiction ends the game of the last successful init. */
    public static void exitForAntiAddiction() {
        antiAddictionCallback.onExit();
    }
}
