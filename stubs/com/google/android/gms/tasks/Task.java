// Stand-in for Play services' Task (play-services-tasks): the outcome of a call that is already done,
// either a result or the exception it failed with. Read it with Tasks.await.
package com.google.android.gms.tasks;

public class Task<TResult> {
    final TResult result;
    final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }
}
