package unnamed;

import com.mm.michat.home.entity.SearchLabelBean;

/** The filter chosen on the search screen: marks, age range, area, VIP and certificate labels. */
public class SearchFilterEvent {
    public final String marks;
    public final String ageRange;
    public final String area;
    public final SearchLabelBean authen;
    public final SearchLabelBean certificate;

    public SearchFilterEvent(String marks, String ageRange, String area, SearchLabelBean authen, SearchLabelBean certificate) {
        this.marks = marks;
        this.ageRange = ageRange;
        this.area = area;
        this.authen = authen;
        this.certificate = certificate;
    }
}
