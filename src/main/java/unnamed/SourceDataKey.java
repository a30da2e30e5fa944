package unnamed;

/** TODO */
public class SourceDataKey {
}
