package unnamed;

/** TODO */
public class Fetcher {
}
