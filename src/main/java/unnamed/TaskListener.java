package unnamed;

/**
 * Listens to a scheduled start-up task; ScheduledTask.setListener takes one. No caller asks it
 * anything yet.
 */
public interface TaskListener {
}
