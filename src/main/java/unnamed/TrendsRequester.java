package unnamed;

/** TODO */
public class TrendsRequester {
}
