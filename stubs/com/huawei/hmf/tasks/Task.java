// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: a task that is already done
// when it is handed out, so each listener is called at once, or one that is never done.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;
    private final boolean done;

    private Task(T result, Exception exception, boolean done) {
        this.result = result;
        this.exception = exception;
        this.done = done;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<T>(result, null, true);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<T>(null, exception, true);
    }

    public static <T> Task<T> pending() {
        return new Task<T>(null, null, false);
    }

    /**
     * Listeners are not kept, so a pending task never calls them; an HMS task calls them when it
     * later completes.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (done && exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
