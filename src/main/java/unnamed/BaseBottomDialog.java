package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment that sits at the bottom of the screen, full width: inflates getLayoutId()
 * and hands the view to initView once it is created.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /** Set when the dialog is dismissed before it was shown: such a dialog stays closed. */
    private boolean dismissedBeforeShown;

    /** Shows the dialog, tagged with its class name, unless it was dismissed before. */
    public void showDialog(FragmentManager manager) {
        if (!dismissedBeforeShown) {
            show(manager, getClass().getSimpleName());
        }
    }

    /** Closes the dialog; one that was never shown has nothing to close and is not shown later. */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        } else {
            dismissedBeforeShown = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
