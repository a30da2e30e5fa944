package unnamed;

/** TODO */
public class DataSource {
}
