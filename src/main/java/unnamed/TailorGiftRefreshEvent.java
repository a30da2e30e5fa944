package unnamed;

/** Asks the list of tailor-made gifts to reload. */
public class TailorGiftRefreshEvent {
}
