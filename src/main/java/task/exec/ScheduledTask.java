/*
 * Immutable pairing of an Executor with a Runnable, both held in final fields assigned once by the
 * constructor.
 */
package task.exec;

import com.google.mlkit.common.sdkinternal.zzq;

import java.util.concurrent.Executor;

public final class ScheduledTask {

    public final Executor executor;
    public final Runnable runnable;

    public ScheduledTask(Executor executor2, Runnable runnable2, zzq zzq) {
        this.executor = executor2;
        this.runnable = runnable2;
    }
}
