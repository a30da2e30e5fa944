package unnamed;

/** Marks the followed-lives list for reloading. */
public class ReloadFollowListEvent {
}
