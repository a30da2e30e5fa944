/*
 * Makes a JDK AbstractExecutorService hand back Guava ListenableFutures. The inherited submit
 * methods wrap each task through newTaskFor, which here always creates a ListenableFutureTask.
 * That is why the casts in the submit overrides hold. Subclasses supply only execute and the
 * shutdown and termination methods.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

@Beta
@CanIgnoreReturnValue
@GwtIncompatible
public abstract class AbstractListeningExecutor extends AbstractExecutorService
        implements ListeningExecutorService {
    @Override
    public <T> ListenableFuture<T> submit(
            Runnable task, @NullableDecl T result) {
        // The cast is valid only because super.submit builds its future with newTaskFor below.
        return (ListenableFuture<T>) super.submit(task, result);
    }

    @Override
    public <T> ListenableFuture<T> submit(Callable<T> task) {
        return (ListenableFuture<T>) super.submit(task);
    }

    @Override
    public ListenableFuture<?> submit(Runnable task) {
        return (ListenableFuture<?>) super.submit(task);
    }

    /**
     * Final so a subclass cannot return a plain FutureTask, which would make every submit cast
     * throw ClassCastException.
     */
    @Override
    public final <T> RunnableFuture<T> newTaskFor(
            Runnable runnable, T value) {
        return ListenableFutureTask.create(runnable, value);
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return ListenableFutureTask.create(callable);
    }

}
