package unnamed;

/**
 * Picks the file name a downloaded address is saved under.
 */
public interface FileNameResolver {
    String getFileName(String url);
}
