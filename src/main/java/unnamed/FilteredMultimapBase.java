package unnamed;

/** TODO */
public class FilteredMultimapBase {
}
