package unnamed;

/** TODO */
public class EmptyOutput {
}
