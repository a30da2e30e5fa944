package unnamed;

/** TODO */
public class Renderer {
}
