/*
 * Full-screen pager that previews a list of trend pictures passed in the launching Intent, opening
 * at the given index. initView reads the extras, sets a PhotoPagerAdapter on the pager, attaches
 * the page listener and starts a viewing timer. The listener keeps currentIndex, currentPicture
 * and the counter text in step with the visible page. onDestroy reports the elapsed viewing time
 * in seconds for the user id extra and clears the image memory cache.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.widget.HackyViewPager;

import java.util.List;

import unnamed.StringUtils;
import unnamed.PhotoPagerAdapter;
import unnamed.ImageCacheUtil;
import unnamed.TrendsPhoPreViewActivity_ViewBinding;
import unnamed.EventReporter;

/**
 * 图片浏览页
 */
public class TrendsPhoPreViewActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys for the serialized picture list, the start index, the counter mode and the
     * user id reported when the viewer closes.
     */
    public static final String KEY_TRENDSPHOTO_INFO = "TRENDSPHOTO_INFO";
    public static final String KEY_CURRENT_ITEM = "CURRENT_ITEM";
    public static final String KEY_IS_SELF = "IS_SELF";
    public static final String KEY_SHOW="show";
    public static final String KEY_USERID="USERID";



    public HackyViewPager pager;
    public PhotoPagerAdapter pagerAdapter;
    /**
     * Picture on screen; set from the start index in initView and updated on every page change.
     */
    public TrendsModel.PicturesBean currentPicture = new TrendsModel.PicturesBean();

    public boolean pictureSelected = false;
    private int currentIndex;

    private List<TrendsModel.PicturesBean> pictures;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_pager)
    public RoundButton tvPager;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    private TrendsPhoPreViewActivity_ViewBinding<TrendsPhoPreViewActivity> unbinder;

    private String userId="";
    /**
     * Any non-empty show extra makes the page counter visible; an empty or absent one hides it.
     */
    public String showMode ="1";

    /**
     * 观看时间
     */
    private long startTime=0;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {

        ivTopback.setOnClickListener(this);
        pager = (HackyViewPager) findViewById(R.id.pager);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        pager = (HackyViewPager) findViewById(R.id.pager);
        Intent intent = getIntent();
        // The list extra must be present and currentIndex within its bounds, since pictures.get
        // below has no guard; the index defaults to 0 when the extra is absent.
        pictures = (List<TrendsModel.PicturesBean>) intent.getSerializableExtra(KEY_TRENDSPHOTO_INFO);
        currentIndex = intent.getIntExtra(KEY_CURRENT_ITEM, 0);
        showMode = intent.getStringExtra(KEY_SHOW);
        userId = intent.getStringExtra(KEY_USERID);
        // showMode comes straight from the extra and may be null, which StringUtils.isEmpty is
        // given here.
        if (StringUtils.isEmpty(showMode)){
            tvPager.setVisibility(View.GONE);
        }else {
            tvPager.setVisibility(View.VISIBLE);
        }
        currentPicture = pictures.get(currentIndex);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), pictures);
        pager.setAdapter(pagerAdapter);
        // The start page is set before setupPageListener attaches the listener, and
        // setupPageListener then writes the counter once for that page.
        pager.setCurrentItem(currentIndex);

        setupPageListener();
        //开始观看时间
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topback:
                // The back arrow is the only view routed here; it closes the viewer, which leads
                // to the report in onDestroy.
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        // The reported duration is uptime since initView divided by 1000 with integer division, so
        // 4500 ms reports 4 seconds.
        super.onDestroy();
        //结束观看时间
        EventReporter.reportViewDuration(userId,2,(SystemClock.uptimeMillis()-startTime)/1000,"pic");
        // Clears the in-memory image cache as the viewer closes.
        ImageCacheUtil.clearMemoryCache(this);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trendsphopreview;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setupPageListener() {
        // setOnPageChangeListener replaces any earlier listener rather than adding another.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This method will be invoked when a new page becomes selected.
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, pictures.size()));
                currentPicture = pictures.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during a drag, with position as the leftmost visible page, so
                // the counter follows the drag before onPageSelected fires.
                currentIndex = position;
                tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, pictures.size()));
                currentPicture = pictures.get(position);
            }
        });
        // The counter arguments are 1-based: index 2 of 5 pictures passes 3 and 5 to the select
        // format string.
        tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, pictures.size()));
    }
}
