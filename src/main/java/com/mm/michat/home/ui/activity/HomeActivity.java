package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mm.michat.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The home screen: a bottom tab bar ("first", "live", "trends", "mine") over the selected tab's
 * page. currentTab names the selected tab for the pages that check it.
 */
public class HomeActivity extends AppCompatActivity {

    public static HomeActivity instance;
    public static String currentTab = "first";

    @BindView(R.id.home_tabs)
    public LinearLayout homeTabs;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        unbinder = ButterKnife.bind(this);
        instance = this;
        for (int i = 0; i < homeTabs.getChildCount(); i++) {
            homeTabs.getChildAt(i).setOnClickListener(v -> selectTab((String) v.getTag()));
        }
        selectTab(currentTab);
    }

    /** Marks the tab as selected and shows its page. */
    public void selectTab(String tab) {
        currentTab = tab;
        for (int i = 0; i < homeTabs.getChildCount(); i++) {
            TextView view = (TextView) homeTabs.getChildAt(i);
            view.setTextColor(ContextCompat.getColor(this,
                    tab.equals(view.getTag()) ? R.color.tab_text_selected : R.color.tab_text_normal));
        }
        Fragment page = getSupportFragmentManager().findFragmentByTag(tab);
        if (page == null) {
            page = createPage(tab);
            if (page == null) {
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.home_content, page, tab).commitNow();
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.getView().setVisibility(fragment == page ? View.VISIBLE : View.GONE);
        }
    }

    /** The page of each tab; a tab whose page is not in the build yet shows none. */
    private Fragment createPage(String tab) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (instance == this) {
            instance = null;
        }
    }
}
