package com.mm.michat.liveroom.fragment.wishlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * The anchor's wish list (anchor_id, anchor_name, room_id) as a viewer sees it.
 */
public class FragmentforWishlistViewer extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.h7_fragmentfor_wishlist_viewer;
    }

    /** Lists the arguments the dialog was opened with. */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StringBuilder text = new StringBuilder();
        if (getArguments() != null) {
            for (String key : getArguments().keySet()) {
                text.append(key).append(": ").append(getArguments().get(key)).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.h7_content)).setText(text);
        view.findViewById(R.id.h7_close).setOnClickListener(v -> dismiss());
    }
}
