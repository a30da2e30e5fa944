package unnamed;

/** TODO */
public class Format {
}
