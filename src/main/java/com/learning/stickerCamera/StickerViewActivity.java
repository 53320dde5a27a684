/*
 * Lets the user take a photo, lay draggable stickers over it and save the composite as a JPEG. The
 * camera button goes through the inherited media picker, whose single-image callback stores the
 * photo in photoBitmap and shows it. The sticker button starts StickerPickerActivity, and
 * onActivityResult adds each returned bitmap to stickerLayout as a centred StickerView. The save
 * button folds every sticker onto the photo in list order through createBitmap, then writes the
 * result with saveMyBitmap. Saving needs a photo to have been picked first; otherwise createBitmap
 * returns null and nothing is written.
 */
package com.learning.stickerCamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Utility.MediaPickerActivity;
import com.ralberel.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class StickerViewActivity extends MediaPickerActivity  {


    /**
     * Request code that lets onActivityResult recognise the sticker picker's result.
     */
    private static final int REQUEST_FOR_PICTURE = 550;
    /**
     * Photo from the last camera pick; stays null until one arrives, and it is the base image for
     * saving.
     */
    Bitmap photoBitmap;
    @BindView(R.id.src)
    ImageView main_iv;
    @BindView(R.id.sticker_layout)
    StickerViewLayout stickerLayout;


    @Override
    protected void onMediaPickCanceled(MediaPicker pickedWith) {

    }

    @Override
    protected void onVideoCaptured(String videoPath) {

    }

    @Override
    protected void onSingleImageSelected(int resId, File image, String uuid, Bitmap bitmap, String path) {
        photoBitmap = bitmap;
        main_iv.setImageBitmap(photoBitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_view);
        ButterKnife.bind(this);
    }

    /**
     * One handler for all three buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.pick_btn,R.id.save_btn,R.id.sticker_btn})
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.sticker_btn:
                startActivityForResult(new Intent(this,StickerPickerActivity.class),REQUEST_FOR_PICTURE);
                break;
            case R.id.pick_btn:
                PickMedia(com.Utility.MediaPickerActivity.MediaPicker.Camera);
                break;
            case R.id.save_btn:
                LinkedList<StickerView> stickerViewLinkedList =   stickerLayout.getStickerViewList();
                // With no stickers, a toast is shown and nothing is saved.
                if(stickerViewLinkedList.size() == 0){
                    Toast.makeText(this, "RD", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bmp = photoBitmap;
                System.out.println("");
                // Each pass draws one sticker onto the previous result, so later stickers in the
                // list land on top of earlier ones.
                for (StickerView stickerView : stickerViewLinkedList){
                    bmp = createBitmap(bmp, stickerView.getBitmap(),stickerView.getCenterPoint(),stickerView.getDegree(),stickerView.getScaleValue());
                }
                // bmp is null only when no photo has been picked, because createBitmap returns
                // null for a null source.
                if (bmp == null) {
                    return;
                }
                saveMyBitmap(bmp);
                break;
        }
    }


    /**
     * Returns a new bitmap the size of main_iv holding src with picBmp drawn on it, scaled,
     * rotated about its centre and placed at its on-screen position mapped into image pixels;
     * returns null if src is null.
     */
    private Bitmap createBitmap( Bitmap src, Bitmap picBmp, float[] centerPoints,  float degree ,float scaleValue) {

        if (src == null) {
            return null;
        }


          int w = main_iv.getWidth();
          int h = main_iv.getHeight();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //不进行维度缩放时，此时的比例为1
        float srcScale = (float) w / photoBitmap.getWidth();



        int picWidth = picBmp.getWidth();
        int picHeight = picBmp.getHeight();


        // Sticker scale is its own scale times srcScale, the ratio of view width to photo width; a
        // 1080 px view over a 2160 px photo gives 0.5.
        Matrix matrix = new Matrix();
        matrix.postScale(srcScale*scaleValue, srcScale*scaleValue);


        // Top-left of the sticker in image pixels: for centre x 600, view left 0, sticker width
        // 200 and scale 1, dx = (600 - 0 - 100) * 0.5 = 250.
        float dx = ((centerPoints[0]  -   main_iv.getLeft() - ((picWidth * scaleValue)/2)) * srcScale) ;
        float dy = ((centerPoints[1] -  main_iv.getTop()  -(picHeight * scaleValue)/2) * srcScale);

        // The rotation pivot is the sticker's centre in the same image coordinates.
        float cx = (centerPoints[0] - main_iv.getLeft()) * srcScale;
        float cy = (centerPoints[1] - main_iv.getTop()) * srcScale;

        Bitmap canvasBmp = null;
        Canvas cv = null;
        canvasBmp = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        cv = new Canvas(canvasBmp);
        cv.drawBitmap(src, 0, 0, null);//在 0，0坐标开始画入src

        // save and restore keep the rotation to the sticker draw only.
        cv.save();
        cv.rotate(degree,cx,cy);

        Bitmap tempBitmap = Bitmap.createBitmap(picBmp,0,0,picBmp.getWidth(),picBmp.getHeight(),matrix,true);
        cv.drawBitmap(tempBitmap, dx, dy,
                null);
        cv.restore();

        return canvasBmp;

    }

    /**
     * Writes the bitmap as a JPEG named after the current time to the external storage root, then
     * shows a toast.
     */
    public void saveMyBitmap(Bitmap mBitmap){
        Date date  = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String nowTime = simpleDateFormat.format(date);

        // The name has second resolution, so two saves within the same second map to the same
        // path.
        File f = new File(Environment.getExternalStorageDirectory().getPath()+"/"+nowTime+".jpg");

        // An existing file with that name is deleted before being written again.
        if(f.exists()){
            f.delete();
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // ok starts as the compress result and turns false on any flush or close error.
        boolean ok = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        }
        try {
            // Close runs even after a failed flush, so the stream is still released.
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        }
        if (!ok) {
            return;
        }

        // Shown only if compress, flush and close all succeeded.
        Toast.makeText(this, "已保存:"+f.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_FOR_PICTURE is handled; the sticker bitmap comes
        // from the "BitmapImage" extra.
        if(requestCode == REQUEST_FOR_PICTURE && resultCode == Activity.RESULT_OK){
            Bitmap tempBitmap = data.getParcelableExtra("BitmapImage");
            System.out.println("HHH "+tempBitmap.getWidth()+" - "+tempBitmap.getHeight());
            StickerView sv = new StickerView(this,tempBitmap);
            // Stickers start centred in stickerLayout at wrap-content size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            sv.setLayoutParams(params);
            System.out.println("HHH 1  "+sv.getWidth()+" - "+tempBitmap.getHeight());
            stickerLayout.addView(sv);
        }
    }
}
