package unnamed;

/** TODO */
public class MarkerAnnotation {
}
