package unnamed;

/** TODO */
public class SampleStream {
}
