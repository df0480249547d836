/*
 * Holds a TaskQueue for the current thread while the session is open. The constructor records this
 * thread through TaskQueue.a and fails its state check if a thread was already recorded. close
 * clears the record and then calls TaskQueue.b.
 */
package task.exec;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.sdkinternal.TaskQueue;
import com.google.mlkit.common.sdkinternal.zzs;

import java.io.Closeable;

public final class QueueSession implements Closeable {

    public final TaskQueue queue;

    public QueueSession(TaskQueue taskQueue, zzs zzs) {
        this.queue = taskQueue;

        // getAndSet returns the prior value, so a second session opened before close finds it
        // non-null.
        boolean claimed = TaskQueue.a(taskQueue).getAndSet(Thread.currentThread()) == null;
        Preconditions.checkState(claimed);
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        TaskQueue.a(queue).set(null);
        TaskQueue.b(queue);
    }
}
