package unnamed;

/** TODO */
public class EmoticonHelper {
}
