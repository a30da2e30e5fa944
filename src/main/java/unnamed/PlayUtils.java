package unnamed;

/** TODO */
public class PlayUtils {
}
