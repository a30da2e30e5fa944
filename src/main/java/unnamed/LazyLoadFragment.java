package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A pager page that inflates getContentView(), runs initView and initData once its view exists,
 * and lazyFetchData each time it becomes visible with its view in place.
 */
public abstract class LazyLoadFragment extends Fragment {

    /** True while the page's view is in place. */
    public boolean isReady;

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void lazyFetchData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        isReady = true;
        if (getUserVisibleHint()) {
            lazyFetchData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isReady) {
            lazyFetchData();
        }
    }

    /** A view of the page's layout (once the view exists). */
    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isReady = false;
    }
}
