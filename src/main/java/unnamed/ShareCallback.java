package unnamed;

/**
 * Told that the user has shared through one of the share sheet's channels.
 */
public interface ShareCallback {

    void onSuccess();
}
