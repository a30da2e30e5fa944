package unnamed;

/** TODO */
public class ReadRequest {
}
