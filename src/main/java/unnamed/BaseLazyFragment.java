package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * A tab fragment that inflates and binds getContentView() (the subclass sets its views up) and
 * runs lazyFetchData once, the first time the page is visible with its view in place.
 */
public abstract class BaseLazyFragment extends Fragment {

    public Context context;
    public FragmentActivity activity;
    /** The page's root view while it exists. */
    public View contentView;
    private boolean viewReady;
    private boolean fetched;

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void lazyFetchData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        viewReady = true;
        tryFetch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryFetch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        contentView = null;
    }

    public void showShortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private void tryFetch() {
        if (viewReady && !fetched && getUserVisibleHint()) {
            fetched = true;
            lazyFetchData();
        }
    }
}
