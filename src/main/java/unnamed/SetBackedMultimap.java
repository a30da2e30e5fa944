package unnamed;

/** TODO */
public class SetBackedMultimap {
}
