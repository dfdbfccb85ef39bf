// Stand-in for Play services' Tasks (play-services-tasks): makes finished Tasks and awaits them.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

/**
 * await returns at once and, unlike the SDK, allows calls on the main thread.
 */
public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (task.exception != null) {
            throw new ExecutionException(task.exception);
        }
        return task.result;
    }
}
