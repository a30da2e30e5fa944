package unnamed;

/** Notice for the followed-lives list. */
public class LiveNoticeEvent {
}
