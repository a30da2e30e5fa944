package unnamed;

/** TODO */
public class SegmentIndex {
}
