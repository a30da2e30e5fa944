package unnamed;

/** TODO */
public class BaseTask {
}
