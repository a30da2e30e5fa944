package unnamed;

/** Event for the rank screen. */
public class RankEvent {
}
