package unnamed;

/**
 * A read into a buffer: the bytes read go into buffer from its position on.
 */
public class ReadRequest {
}
