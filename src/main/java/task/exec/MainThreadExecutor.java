/*
 * Single-instance Executor that posts each Runnable through the object MLTaskExecutor.a returns
 * for the shared MLTaskExecutor instance.
 */
package task.exec;

import androidx.annotation.NonNull;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor
{
  INSTANCE
  ;

  @Override
  public final void execute(@NonNull Runnable command) {
    MLTaskExecutor.a(MLTaskExecutor.getInstance()).post(command);
  }
}
