package unnamed;

/** TODO */
public class RendererConfiguration {
}
