package unnamed;

import com.mm.michat.home.entity.OtherUserInfoHonors;

/** Posted when an honour was worn (action 1) or taken off. */
public class HonorChangeEvent {
    private OtherUserInfoHonors honor;
    private int action;

    public void setHonor(OtherUserInfoHonors honor) {
        this.honor = honor;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
