package unnamed;

/** TODO */
public class QqLoginTask {
}
