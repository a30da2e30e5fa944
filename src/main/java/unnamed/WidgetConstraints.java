package unnamed;

/** TODO */
public class WidgetConstraints {
}
