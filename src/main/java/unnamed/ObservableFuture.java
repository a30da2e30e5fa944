package unnamed;

/** TODO */
public class ObservableFuture {
}
