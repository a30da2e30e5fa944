package unnamed;

import com.mm.michat.home.entity.SearchLabelBean;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Collections;
import java.util.List;

/**
 * The keywords the user searched for, kept as SearchLabelBean rows.
 */
public class SearchHistoryStore {

    /** The saved keywords, newest first. */
    public static List<SearchLabelBean> loadAll() {
        List<SearchLabelBean> rows = BaseModel.rowsOf(SearchLabelBean.class);
        Collections.sort(rows, (a, b) -> Long.compare(b.time, a.time));
        return rows;
    }

    public static void clearAll() {
        for (SearchLabelBean row : BaseModel.rowsOf(SearchLabelBean.class)) {
            row.delete();
        }
    }
}
