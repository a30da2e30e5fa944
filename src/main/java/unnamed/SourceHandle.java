package unnamed;

/** TODO */
public class SourceHandle {
}
