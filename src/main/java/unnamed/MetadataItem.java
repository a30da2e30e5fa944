package unnamed;

/** An item of a media file's metadata, named by its key. */
public class MetadataItem {
    private final String key;

    public MetadataItem(String key) {
        this.key = key;
    }
}
