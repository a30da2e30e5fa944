package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the application's start-up tasks: add() queues them, start() runs the queued ones in order
 * on the calling thread and empties the queue. A failing task is logged and the others still run.
 */
public class TaskManager {

    /** One step of the application's start-up. */
    public interface Task {
        void run(Context context);
    }

    private static TaskManager instance;

    private final Context context;
    private final List<Task> tasks = new ArrayList<>();

    private TaskManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context) {
        instance = new TaskManager(context);
    }

    public static TaskManager get() {
        if (instance == null) {
            throw new IllegalStateException("TaskManager.init was not called");
        }
        return instance;
    }

    public TaskManager add(Task task) {
        tasks.add(task);
        return this;
    }

    public void start() {
        List<Task> queued = new ArrayList<>(tasks);
        tasks.clear();
        for (Task task : queued) {
            try {
                task.run(context);
                StartupTracer.get().log(task.getClass().getSimpleName());
            } catch (RuntimeException e) {
                Logger.e("TaskManager", task.getClass().getSimpleName(), e);
            }
        }
    }
}
