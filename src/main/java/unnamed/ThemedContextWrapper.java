package unnamed;

/** TODO */
public class ThemedContextWrapper {
}
