package unnamed;

/**
 * A task a scheduled task can depend on: it is run before the tasks that name it.
 */
public interface BaseTask {
}
