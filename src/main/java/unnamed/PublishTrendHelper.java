package unnamed;

/** TODO */
public class PublishTrendHelper {
}
