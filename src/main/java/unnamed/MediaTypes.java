package unnamed;

/**
 * The media actions of the media picker besides picking from the gallery: take a photo, record a
 * video, record audio.
 */
public class MediaTypes {

    private static final int TAKE_PHOTO = 1;
    private static final int RECORD_VIDEO = 2;
    private static final int RECORD_AUDIO = 3;

    public static int takePhoto() {
        return TAKE_PHOTO;
    }

    public static int recordVideo() {
        return RECORD_VIDEO;
    }

    public static int recordAudio() {
        return RECORD_AUDIO;
    }
}
