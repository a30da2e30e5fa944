package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.michat.common.base.MichatBaseActivity;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list and tab fragments: inflates getContentView(), binds its views and runs
 * initView, initListener and initData; lazyLoad runs once the page is first visible with its view
 * in place, and onPageShow / onPageHide as its visibility changes. A permission answer is split
 * into onPermissionsGranted and onPermissionsDenied.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public FragmentActivity activity;
    /** The page's root view while it exists. */
    public View contentView;
    /** True while the page's view is in place. */
    public boolean isPrepared;
    private boolean loaded;

    public abstract int getContentView();

    public void initView() {
    }

    /** Sets the page's views up; by default initView(). */
    public void initView(View view) {
        initView();
    }

    public void initListener() {
    }

    public void initData() {
    }

    /** Loads the page's data the first time it is shown. */
    public void lazyLoad() {
    }

    /** The page has become visible. */
    public void onPageShow() {
    }

    /** The page has been hidden. */
    public void onPageHide() {
    }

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
        initView(view);
        initListener();
        initData();
        isPrepared = true;
        loaded = false;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared) {
            if (isVisibleToUser) {
                onPageShow();
            } else {
                onPageHide();
            }
        }
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        contentView = null;
    }

    /** Finds a view in the page's root view. */
    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            onPermissionsDenied(requestCode, denied);
        }
    }

    /** Some of the permissions asked for with requestCode were granted. */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /** Some of the permissions asked for with requestCode were denied. */
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public void showShortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Closes the host screen's loading dialog. */
    public void dismissLoading() {
        if (activity instanceof MichatBaseActivity) {
            ((MichatBaseActivity) activity).dismissLoading();
        }
    }

    private void tryLazyLoad() {
        if (isPrepared && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }
}
