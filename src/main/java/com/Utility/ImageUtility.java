/*
 * Static helpers that load remote images into views, mostly through Glide and through Sketch for
 * GIFs. Along the way they apply corner rounding, circular cropping, downscaling and progress-view
 * handling. Several Glide helpers replace a null URL with an empty string before loading. Several
 * pass a custom bitmap target that wraps the decoded bitmap in a RoundedBitmapDrawable with its
 * own corner radius or circular shape. The isUseCache flags choose between a reduced
 * sizeMultiplier and a full-size load. Progress views are shown before a request and hidden from
 * its success or failure callback.
 */
package com.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ralberel.R;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

public class ImageUtility {


    /**
     * With isUseCache true the image is decoded at 40% of the target size; for example, a
     * 100-pixel view gets a 40-pixel bitmap. Otherwise it loads at full size. Both paths pass 7
     * and 0 to RoundedCornersTransformation and skip the fade animation.
     */
    public static void displayRoundVerySmall(Context mContext, String url, ImageView img, boolean isUseCache) {

        if (url == null)
            url = "";

        if (isUseCache)
            Glide.with(mContext).load(url).sizeMultiplier(.4f).bitmapTransform(new RoundedCornersTransformation(mContext, 7, 0)).dontAnimate().into(img);
        else
            Glide.with(mContext).load(url).bitmapTransform(new RoundedCornersTransformation(mContext, 7, 0)).dontAnimate().into(img);

    }

    /**
     * Same 40%-or-full choice as the variant above, passing 9 and 0 to
     * RoundedCornersTransformation.
     */
    public static void displayRoundSmall(Context mContext, String url, ImageView img, boolean isUseCache) {

        if (url == null)
            url = "";

        if (isUseCache)
            Glide.with(mContext).load(url).sizeMultiplier(.4f).bitmapTransform(new RoundedCornersTransformation(mContext, 9, 0)).dontAnimate().into(img);
        else
            Glide.with(mContext).load(url).bitmapTransform(new RoundedCornersTransformation(mContext, 9, 0)).dontAnimate().into(img);

    }

    /**
     * Passes 25 and 0 to RoundedCornersTransformation; the flag again picks a 40% or full-size
     * decode.
     */
    public static void displayRoundMedium(Context mContext, String url, ImageView img, boolean isUseCache) {

        if (url == null)
            url = "";

        if (isUseCache)
            Glide.with(mContext).load(url).sizeMultiplier(.4f).bitmapTransform(new RoundedCornersTransformation(mContext, 25, 0)).dontAnimate().into(img);
        else
            Glide.with(mContext).load(url).bitmapTransform(new RoundedCornersTransformation(mContext, 25, 0)).dontAnimate().into(img);

    }

    /**
     * Hands the URL to Sketch with GIF decoding turned on, showing the result in the given
     * SketchImageView.
     */
    public static void displayGifImage(SketchImageView view, String gifUrl, View loaderView, Context mContext) {

        Sketch.with(mContext).display(gifUrl, view).decodeGifImage().commit();
    }

    /**
     * Center-crops and then rounds all corners by roundSize in the bitmap transform. It rounds
     * again when setResource wraps the bitmap in a RoundedBitmapDrawable with the same radius.
     * isUseCache true decodes at 10% of the target size (a 300-pixel view gets 30 pixels); false
     * loads at full size.
     */
    public static void displayRoundMedium(Context mContext, String url, ImageView img, boolean isUseCache, int roundSize, final View loaderView) {

        if (url == null)
            url = "";

        Transformation<Bitmap> multi = new MultiTransformation<>(
                new CenterCrop(mContext),
                new RoundedCornersTransformation(mContext, roundSize, 0, RoundedCornersTransformation.CornerType.ALL));

        // The optional loader stays visible while the request runs; both listener callbacks hide
        // it.
        if (loaderView!=null)
            loaderView.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .sizeMultiplier(isUseCache ? 0.1f : 1)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        if (loaderView!=null)
                            loaderView.setVisibility(View.GONE);
                        // Returning false keeps Glide's normal handling, so the target still
                        // receives the bitmap or the failure.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (loaderView!=null)
                            loaderView.setVisibility(View.GONE);
                        return false;
                    }
                }).transform(multi).into(new BitmapImageViewTarget(img) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(roundSize);
                img.setImageDrawable(circularBitmapDrawable);

            }
        });
    }


    /**
     * With isUseCache true it behaves like the 40% variants, passing roundSize to the
     * transformation. Otherwise it loads at full size and center-crops. It then rounds twice, once
     * in the transform and once through RoundedBitmapDrawable. No progress view is involved.
     */
    public static void displayRoundMedium(Context mContext, String url, ImageView img, boolean isUseCache, int roundSize) {

        if (url == null)
            url = "";



        if (isUseCache)
            Glide.with(mContext).load(url).sizeMultiplier(.4f).bitmapTransform(new RoundedCornersTransformation(mContext, roundSize, 0)).dontAnimate().into(img);
        else {

             Transformation<Bitmap> multi = new MultiTransformation<>(
                    new CenterCrop(mContext),
                    new RoundedCornersTransformation(mContext, roundSize, 0, RoundedCornersTransformation.CornerType.ALL));

            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .transform(multi).dontAnimate().into(new BitmapImageViewTarget(img) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(roundSize);
                    img.setImageDrawable(circularBitmapDrawable);

                }
            });
        }
    }



    /**
     * The non-cache path applies no crop or bitmap transform. Its SimpleTarget gets the bitmap at
     * Glide's default original size, and only the drawable's corner radius rounds it.
     */
    public static void displayRoundMediumAAAAA(Context mContext, String url, ImageView img, boolean isUseCache, int roundSize) {

        if (url == null)
            url = "";



        if (isUseCache)
            Glide.with(mContext).load(url).sizeMultiplier(.4f).bitmapTransform(new RoundedCornersTransformation(mContext, roundSize, 0)).dontAnimate().into(img);
        else {


            Glide.with(mContext) .load(url)
                    .asBitmap()
                    .dontAnimate().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(roundSize);
                    img.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    /**
     * A null or empty URL shows the bundled user or group icon and returns without starting a
     * request. Otherwise that same icon is the placeholder and a 30% thumbnail loads first.
     * setResource makes each bitmap it receives circular.
     */
    public static void GlideImageShowCircle(final Context mContext, final ImageView imgView, String url, boolean isGroupChat) {

        if (TextUtils.isEmpty(url)) {
            if (!isGroupChat)
                imgView.setImageResource(R.drawable.ic_user_round);
            else
                imgView.setImageResource(R.drawable.ic_group_round);
            return;
        }

        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .centerCrop().placeholder(!isGroupChat ? R.drawable.ic_user_round : R.drawable.ic_group_round)
                .thumbnail(0.3f)
                .dontAnimate()
                .into(new BitmapImageViewTarget(imgView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imgView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }


    /**
     * pbar is shown here and hidden once a bitmap arrives or the load fails.
     */
    public static void displayImageGlideTouchView(Context c, final View pbar, String imgUrl, final ZoomableImageView imgView) {
        pbar.setVisibility(View.VISIBLE);

        // Because a 20% thumbnail is requested, onResourceReady can run for the thumbnail before
        // the full image, and pbar hides on the first one.
        Glide.with(c)
                .load(imgUrl)
                .asBitmap()
                .thumbnail(0.2f).dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        pbar.setVisibility(View.GONE);
                        super.onLoadFailed(e, errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        // Large bitmaps are shrunk by a factor chosen from their height. Under
                        // 2000 they are kept as is; 2000 to 3999 are halved; 4000 to 7999 are
                        // divided by 3; 8000 and above by 4. Integer division applies to both
                        // sides, so 3000×5000 becomes 1000×1666. The zoom is reset to 1 after each
                        // image is set.
                        if (resource.getHeight() < 2000) {

                            imgView.setImageBitmap(resource);
                            pbar.setVisibility(View.GONE);
                            imgView.setZoom(1f);

                        } else if (resource.getHeight() >= 2000 && resource.getHeight() < 4000) {
                            Bitmap bmp = Bitmap.createScaledBitmap(resource, resource.getWidth() / 2, resource.getHeight() / 2, false);
                            imgView.setImageBitmap(bmp);
                            pbar.setVisibility(View.GONE);
                            imgView.setZoom(1f);

                        } else if (resource.getHeight() >= 4000 && resource.getHeight() < 8000) {
                            Bitmap bmp = Bitmap.createScaledBitmap(resource, resource.getWidth() / 3, resource.getHeight() / 3, false);
                            imgView.setImageBitmap(bmp);
                            pbar.setVisibility(View.GONE);
                            imgView.setZoom(1f);

                        } else {
                            Bitmap bmp = Bitmap.createScaledBitmap(resource, resource.getWidth() / 4, resource.getHeight() / 4, false);
                            imgView.setImageBitmap(bmp);
                            pbar.setVisibility(View.GONE);
                            imgView.setZoom(1f);
                        }
                    }
                });

    }

    /**
     * An empty URL returns without touching pbar or the view. pbar may be null. It hides on the
     * first delivered bitmap, possibly the 10% thumbnail, or on failure.
     */
    public static void GlideImageShow(Context c, final ImageView imgView, String imgUrl, final View pbar, boolean isAlreadyShown) {

        if (TextUtils.isEmpty(imgUrl))
            return;

        Glide.with(c)
            .load(imgUrl)
            .asBitmap()
            .thumbnail(0.1f).dontAnimate()
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (pbar != null)
                        pbar.setVisibility(View.GONE);
                    super.onLoadFailed(e, errorDrawable);
                }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                if (pbar != null)
                    pbar.setVisibility(View.GONE);
                imgView.setImageBitmap(resource);
            }


        });
    }

    /**
     * Center-crops into the view with the background_image placeholder and a 25% thumbnail; no
     * corner transformation is applied here.
     */
    public static void roundedEdgeGlide(Context c, String imgUrl, final ImageView imgView) {

        Glide.with(c)
                .load(imgUrl)
                .asBitmap()
                .centerCrop().placeholder(R.drawable.background_image)
                .thumbnail(0.25f)
                .dontAnimate()
                .into(imgView);

    }
}
