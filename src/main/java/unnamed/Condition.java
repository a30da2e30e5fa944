package unnamed;

/** TODO */
public class Condition {
}
