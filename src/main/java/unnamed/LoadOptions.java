package unnamed;

/** TODO */
public class LoadOptions {
}
