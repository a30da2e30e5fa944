package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's dialog fragments: inflates getLayoutId() and binds its views; context is the
 * host it is attached to. A cancel (back key or outside tap) is reported to onDialogCancel.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public Context context;
    public FragmentActivity activity;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onDialogCancel(true);
    }

    public void initData() {
    }

    /** Gives the dialog window a transparent background, so only the layout shows. */
    public void initDialog() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Closes the dialog window directly (when dismissAllowingStateLoss cannot). */
    public void easyCancel() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /** The back key and outside taps no longer close the dialog. */
    public void disableCancel() {
        setCancelable(false);
    }

    /** Called with true when the user cancels the dialog. */
    public void onDialogCancel(boolean cancel) {
    }
}
