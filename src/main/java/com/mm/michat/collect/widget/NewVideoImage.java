/*
 * Shows one video cover as a square built from three children: a gray backing square inset by 10
 * dp, the rounded cover image loaded by Glide, and a centered play icon drawn on top. Like the
 * picture grid, it relies on the static containerWidth shared by all instances. setContentImage
 * builds children only once that width is known, and the first measure with an exact width stores
 * it and rebuilds. After that, onMeasure forces the view to an exact square of two thirds of the
 * width plus spacing.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;

import unnamed.DensityUtils;
import unnamed.StringUtils;
import com.bumptech.glide.Glide;

public class NewVideoImage extends RelativeLayout
{
    /**
     * Shared by all instances; set once by the first measure that yields a nonzero exact width.
     */
    public static int containerWidth;

    //   图片宽带
    public int imageSize               = 0;
    private String contentUrl;

    private int imageSpacing            = DensityUtils.dipToPx(getContext(),3);

    private OnVideoClickListener itemClickListener;

    public com.mm.michat.home.ui.widget.RoundImageView contentImage;
    public ImageView playButton;

    public NewVideoImage(Context context)
    {
        super(context);
    }


    public NewVideoImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    /**
     * 图片点击事件
     */
    public class ContentClickListener implements OnClickListener
    {
        private ContentClickListener()
        {
        }

        @Override
        public void onClick(View v)
        {

            if (itemClickListener != null)
            {
                itemClickListener.onItemClick( v);

            }

        }

    }


    /*******************
     * getter  and setter
     *******************/



    public static OnVideoClickListener getItemClickListener(NewVideoImage changeImage)
    {
        return changeImage.itemClickListener;
    }

    /**
     * 创建Image
     */
    private View createPlaceholderView(){
        ImageView view=new ImageView(getContext());
        LayoutParams params=new LayoutParams(imageSize- DensityUtils.dipToPx(getContext(),20),imageSize-DensityUtils.dipToPx(getContext(),20));
        // -1 is RelativeLayout.TRUE, which enables the rule.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        params.setMargins(DensityUtils.dipToPx(getContext(),10),DensityUtils.dipToPx(getContext(),10),DensityUtils.dipToPx(getContext(),10),DensityUtils.dipToPx(getContext(),10));
        view.setBackgroundResource(R.color.background_gray1);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * 创建RoundImage
     */
    private View createContentView(){

        // Kept in a field because createPlayButton calls generateViewId through it, so this method
        // must run first.
        contentImage=new RoundImageView(getContext(),null);
        LayoutParams params=new LayoutParams(imageSize,imageSize);
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentImage.setType(1);
        contentImage.setBorderRadius(4);
        contentImage.setLayoutParams(params);
        int id = contentImage.generateViewId(); // set unique id
        contentImage.setId(id);

        contentImage.setOnClickListener(new ContentClickListener());
        // Loads contentUrl center-cropped at high priority, with the placeholder shown during
        // loading and on failure, and no animation.
        Glide.with(contentImage.getContext())
                .load(contentUrl)
                .centerCrop()
                .priority(Priority.HIGH)
                .dontAnimate()
                .placeholder(R.drawable.shanlian_placeholder)
                .error(R.drawable.shanlian_placeholder)
                .into(contentImage);



        return contentImage;
    }

    /**
     * 创建播放按钮
     */
    private View createPlayButton(){


        playButton =new ImageView(getContext());
        LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        playButton.setBackgroundResource(R.drawable.btn_playvideo);
        playButton.setLayoutParams(params);

        // generateViewId is static, so calling it through contentImage only needs contentImage to
        // be set.
        int id = contentImage.generateViewId(); // set unique id
        playButton.setId(id);
        return playButton;


    }

    private void layoutViews()
    {
        // Children are rebuilt from scratch; the order they are added in places the placeholder at
        // the bottom and the play button on top.
        removeAllViews();
        if (containerWidth == 0)
        {
            View view = new View(getContext());
            addView(view);
            return;
        }
        // With no url nothing is shown.
        if (StringUtils.isEmpty(contentUrl))
        {
            return;
        }
        addView(createPlaceholderView());
        addView(createContentView());
        addView(createPlayButton());

    }

    /**
     * Same rule as the picture grid: only an EXACTLY spec yields a nonzero size.
     */
    private int parseMeasureSize(int measureSpec)
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY)
        {
        }
        else if (mode == MeasureSpec.AT_MOST)
        {
            size = Math.min(0, size);

        }
        else
        {
            size = 0;
        }
        return size;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {


        if (containerWidth == 0)
        {
            int width = parseMeasureSize(widthMeasureSpec);
            if (width > 0)
            {
                containerWidth = width;
                if (!StringUtils.isEmpty(contentUrl))
                {
                    setContentImage(contentUrl);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else{

            // Example with containerWidth 1080 and a 9 pixel gap: (1080 - 18) / 3 * 2 + 18 = 726.
            // This is the same value setContentImage stores in imageSize, so the square matches
            // its children.
            int width = (containerWidth-imageSpacing*2)/3*2+imageSpacing*2;
            int heigt = (containerWidth-imageSpacing*2)/3*2+imageSpacing*2;
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heigt, MeasureSpec.EXACTLY));

        }

    }

    /**********************
     * public method
     ***********************/
    public void setContentImage(String url) throws IllegalArgumentException
    {
        // Urls that StringUtils.isEmpty reports as empty are rejected.
        if (StringUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is null...");
        }
        this.contentUrl = url;

        if (containerWidth > 0) {
            // Nothing is recomputed while containerWidth is 0, and layoutViews then adds only an
            // empty view.
            imageSize = (containerWidth - imageSpacing * 2) / 3 * 2 + imageSpacing*2;
        }

        layoutViews();
    }

    /**********
     * Interface
     ***********/
    public interface OnVideoClickListener {
        public void onItemClick(View view);
    }

    public void setOnItemClickListener(OnVideoClickListener listener) {
        this.itemClickListener = listener;
    }
}
