package unnamed;

/** TODO */
public class ByteReader {
}
