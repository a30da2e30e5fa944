/*
 * Feeds a pager one fragment per picture, each drawing the picture's url into an image view.
 * getItem builds a new PhotoFragment and passes only the url through its arguments;
 * FragmentStatePagerAdapter removes pages away from the current one, saving their state, and asks
 * getItem again when they come back.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

/** Pages of a trend's pictures shown one at a time, each filling the screen. */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private final List<TrendsModel.PicturesBean> pictures;

    public PhotoPagerAdapter(FragmentManager fm, List<TrendsModel.PicturesBean> pictures) {
        super(fm);
        this.pictures = pictures;
    }

    @Override
    public Fragment getItem(int position) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // The url goes in the arguments so a fragment the system recreates still has it.
        args.putString("url", pictures.get(position).url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager shows nothing.
        return pictures == null ? 0 : pictures.size();
    }

    /** One picture, fitted to the page. */
    public static class PhotoFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(getArguments().getString("url")).into(imageView);
            return imageView;
        }
    }
}
