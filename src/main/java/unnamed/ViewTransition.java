package unnamed;

/** TODO */
public class ViewTransition {
}
