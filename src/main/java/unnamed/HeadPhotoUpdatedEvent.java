package unnamed;

/** Posted when the head photo in its three sizes was saved. */
public class HeadPhotoUpdatedEvent {
    public final String headpho;
    public final String smallheadpho;
    public final String midleheadpho;
    public final String sex;

    public HeadPhotoUpdatedEvent(String headpho, String smallheadpho, String midleheadpho, String sex) {
        this.headpho = headpho;
        this.smallheadpho = smallheadpho;
        this.midleheadpho = midleheadpho;
        this.sex = sex;
    }
}
