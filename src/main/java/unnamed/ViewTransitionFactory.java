package unnamed;

/** TODO */
public class ViewTransitionFactory {
}
