package unnamed;

/** TODO */
public class AppUpdateLoginHelper {
}
