package unnamed;

/** TODO */
public class FileNameResolver {
}
