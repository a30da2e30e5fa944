package unnamed;

/** Posted when the head photos taken at face verification are saved. */
public class FaceAuthOkEvent {
    public final String temp_headpho;
    public final String temp_smallheadpho;
    public final String temp_midleheadpho;
    public final String state;

    public FaceAuthOkEvent(String temp_headpho, String temp_smallheadpho, String temp_midleheadpho, String state) {
        this.temp_headpho = temp_headpho;
        this.temp_smallheadpho = temp_smallheadpho;
        this.temp_midleheadpho = temp_midleheadpho;
        this.state = state;
    }
}
