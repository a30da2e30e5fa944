/*
 * Lays out a list of trend pictures as image views. One picture becomes a single view sized from
 * its aspect ratio. Two or more become rows of equal square cells: two columns for exactly four
 * pictures and three otherwise. Sizing depends on the static containerWidth, which all instances
 * share. Until a measure pass supplies that width, setList shows only an empty view, and onMeasure
 * later calls setList again to build the real layout. Each view loads its cover url through Glide
 * and reports clicks, with its picture index, to the registered OnItemClickListener.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NewMultiImageView extends LinearLayout
{
    /**
     * Shared by every instance and set only once, by the first measure that yields a nonzero
     * width; every cell and single-image size is derived from it.
     */
    public static int containerWidth;
    private boolean isSelf;
    private List<TrendsModel.PicturesBean> pictures;

    //   图片宽带

    private int imageSize               = 0;
    /**
     * Gap in pixels between cells, used both between columns and between rows.
     */
    private int imageSpacing            = DensityUtils.dipToPx(getContext(),3);

    /**
     * Columns per row; layoutImages overwrites it on every multi-picture layout, and
     * createImageView reads it to decide which cell starts a row.
     */
    private int columnCount             = 3;

    /**
     * Half of containerWidth, used as the maximum height of a single picture.
     */
    private int maxImageHeight;

    private LayoutParams singleImageParams;
    private LayoutParams inRowParams;
    private LayoutParams multiImageParams;
    private LayoutParams rowParams;
    private OnItemClickListener itemClickListener;
    private String trendId;
    public NewMultiImageView(Context context)
    {
        super(context);
    }

    public NewMultiImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    /**
     * 图片点击事件
     */
    public class PositionClickListener implements OnClickListener
    {
        /**
         * Index into pictures, passed to the listener unchanged.
         */
        private int position;

        public PositionClickListener(int position)
        {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {

            // Clicks are dropped when no listener is registered.
            if (itemClickListener != null)
            {
                itemClickListener.onItemClick( v, position);

            }

        }

    }

    /*******************
     * getter  and setter
     *******************/

    public static OnItemClickListener getItemClickListener(NewMultiImageView changeImage)
    {
        // Static accessor; it returns null if no listener was set on the given view.
        return changeImage.itemClickListener;
    }


    /**
     * Builds the view for pictures[pos]; multi-image cells take the square params prepared by
     * initLayoutParams, so that method must have run first.
     */
    private ImageView createImageView(int pos, boolean isMultiImage)
    {

        TrendsModel.PicturesBean picturesBean=pictures.get(pos);


        NewColorFilterImageView imageView = new NewColorFilterImageView(getContext());
        imageView.setType(1);
        imageView.setBorderRadius(8);

        if (isMultiImage)
        {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            // The first cell of each row has no left margin and the others get imageSpacing on the
            // left; with four pictures and two columns, positions 0 and 2 start rows.
            LayoutParams params = pos % columnCount == 0 ? inRowParams : multiImageParams ;
            imageView.setLayoutParams(params);
        }

        else
        {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setMaxHeight(maxImageHeight);

            int width,height;
            if (picturesBean.width != 0&&picturesBean.height != 0){
                width=picturesBean.width;
                height=picturesBean.height;

                // Aspect ratio width/height. Example with containerWidth 1080: a 1000x500 picture
                // has ratio 2.0, so it is drawn 720 wide and 360 high. A 600x1000 picture has
                // ratio 0.6, so it is drawn 504 wide (1080/15*7) and 840 high before setMaxHeight
                // applies. Any ratio from 0.8 to 1.3 becomes a 540 square.
                float pImage = (float) width / height;

                if (pImage > 1.3){
                    width = containerWidth/3*2;
                    height = (int) (width / pImage);
                    singleImageParams=new LayoutParams(width, height);

                }else if (pImage < 0.8){
                    width = containerWidth/15*7;
                    height = (int) (width/pImage);
                    singleImageParams=new LayoutParams(width, height);
                }else{
                    width = containerWidth/2;
                    height = containerWidth/2;
                    singleImageParams=new LayoutParams(width, height);
                }

            } else{

                // Without stored dimensions the picture gets a half-width square.
                singleImageParams=new LayoutParams(containerWidth/2, containerWidth/2);
                width= containerWidth/2;
                height= containerWidth/2;

            }

            // If a computed side truncated to zero, such as the height of a very wide picture, the
            // singleImageParams built above are applied instead.
            if (width != 0&& height != 0) {
                if (width == 0 || height == 0) {
                   width= maxImageHeight;
                   height= maxImageHeight;
                }
                imageView.setLayoutParams(new LayoutParams(width, height));
            } else {
                imageView.setLayoutParams(singleImageParams);
            }
        }

        // The view id comes from the hash of the picture url, not from its position.
        imageView.setId(picturesBean.url.hashCode());

        imageView.setOnClickListener(new PositionClickListener(pos));

        imageView.setBackgroundColor(getResources().getColor(R.color.white));

        // Loads the cover url converurl, not url.
        setImage(picturesBean.converurl,imageView,isMultiImage);

        return imageView;
    }

    /**
     * Requires imageSize to be computed first; setList does that just before calling here.
     */
    private void initLayoutParams()
    {
        singleImageParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        inRowParams = new LayoutParams(imageSize, imageSize);
        multiImageParams = new LayoutParams(imageSize, imageSize);
        multiImageParams.setMargins(imageSpacing, 0, 0, 0);

        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

    }

    /**
     * Rebuilds all children from pictures and containerWidth, removing earlier children first so
     * repeated calls do not stack views.
     */
    private void layoutImages()
    {

        setOrientation(VERTICAL);

        removeAllViews();
        // Without a width no size can be computed, so an empty child is added and the real layout
        // waits for onMeasure.
        if (containerWidth == 0)
        {
            View view = new View(getContext());
            addView(view);
            return;
        }

        if (pictures == null || pictures.size() == 0)
        {
            return;
        } else if (pictures.size() == 1)
        {
            ImageView imageView = createImageView(0, false);
            addView(imageView);
        } else
        {

            int size = pictures.size();
            if (size == 4)
            {
                columnCount = 2;
            } else
            {
                columnCount = 3;
            }

            // Ceiling division: five pictures in three columns give 1 + 1 = 2 rows.
            int rowCount = size / columnCount + (0 < size % columnCount ? 1 : 0);

            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++)
            {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);

                if (rowCursor != 0)
                {
                    rowLayout.setPadding(0, imageSpacing, 0, 0);
                }

                // Only the last row may be short. For five pictures it holds 5 % 3 = 2 cells,
                // starting at offset 3; full rows hold columnCount cells.
                int columnCursor = (size % columnCount == 0 ? columnCount : size
                        % columnCount);

                if (rowCursor != rowCount - 1)
                {
                    columnCursor = columnCount;

                }

                addView(rowLayout);

                int rowOffset = rowCursor * this.columnCount;
                for (int columnCurson = 0; columnCurson < columnCursor; columnCurson++)
                {
                    ImageView imageView = createImageView(columnCurson
                            + rowOffset, true);
                    rowLayout.addView(imageView);

                }

            }

        }

    }

    /**
     * Only EXACTLY returns the spec size. AT_MOST gives min(0, size), which is 0 for any
     * non-negative size, and UNSPECIFIED gives 0, so wrap_content widths never set containerWidth.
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

        // The first measure with an exact width stores it statically and reruns setList, so the
        // children exist with real sizes before super.onMeasure measures them.
        if(containerWidth==0) {
            int width = parseMeasureSize(widthMeasureSpec);
            if (width > 0) {
                containerWidth = width;

                if (null != pictures && pictures.size() > 0) {
                    setList(pictures);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**********************
     * public method
     ***********************/
    public void setList(List<TrendsModel.PicturesBean> pics) throws IllegalArgumentException
    {
        // Null lists are rejected; an empty list is accepted and leaves no children.
        if (pics == null)
        {
            throw new IllegalArgumentException("imageList is null...");
        }
        pictures = pics;


        if (containerWidth > 0)
        {

            // Three cells and two gaps fill the width: with 1080 pixels and a 9 pixel gap, each
            // cell is (1080 - 18) / 3 = 354.
            imageSize = (containerWidth- imageSpacing*2)/3;
            maxImageHeight = containerWidth/2;
            initLayoutParams();
        }

        layoutImages();
    }

    /**
     * Loads imageUrl into imageView at high priority, with the placeholder shown while loading and
     * on failure, no fade-in, and caching in both memory and disk. Exceptions thrown while
     * building the request are logged and not rethrown.
     */
    public void  setImage(String imageUrl, ImageView imageView, boolean isMulti){

        if(isSelf ){
            try
            {
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.shanlian_placeholder)
                        .error(R.drawable.shanlian_placeholder)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }catch (Exception e){
                Logger.error(" Glide  load  ==== "+e.getMessage());
            }
        }else{
            try
            {
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.shanlian_placeholder)
                        .error(R.drawable.shanlian_placeholder)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }catch (Exception e){
                Logger.error(" Glide  load  ==== "+e.getMessage());
            }
        }


    }

    /**********
     * Interface
     ***********/
    public interface OnItemClickListener
    {
        /**
         * position is the picture's index in the list given to setList.
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    public void setTrendid(String trendID){
        this.trendId=trendID;
    }

    public void setisSelf(boolean isSelf){
        this.isSelf=isSelf;

    }

}
