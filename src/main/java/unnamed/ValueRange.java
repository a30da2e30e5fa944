package unnamed;

/** TODO */
public class ValueRange {
}
