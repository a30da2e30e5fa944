/*
 * Describes a unit of work for a scheduler: its code and executor, a priority from -2 to 19, state
 * flags, and the task classes it depends on.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;
import androidx.annotation.IntRange;

public interface ScheduledTask {
    Runnable getRunnable();

    Executor getExecutor();

    @IntRange(from = -2, to = 19)
    int priority();

    boolean isReady();

    boolean isPersisted();

    boolean isRecurring();

    boolean isCancelled();

    void setListener(TaskListener listener);

    List<Class<? extends BaseTask>> getDependencies();

    void run();
}
