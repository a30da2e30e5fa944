package unnamed;

/** TODO */
public class LoginDialogManager {
}
