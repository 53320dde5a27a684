/*
 * Lets the user pick one sticker from a grid and returns it to the calling activity as a Bitmap.
 * onCreate attaches a StickerListAdapter to the grid, then fills it with four fixed ImageModel
 * entries whose images load asynchronously. Tapping a loaded sticker puts its Bitmap in the result
 * Intent under "BitmapImage", sets RESULT_OK and finishes. Tapping one that is still loading only
 * shows the adapter's wait toast and leaves the screen open.
 */
package com.learning.stickerCamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralberel.R;

import java.util.ArrayList;

public class StickerPickerActivity extends Activity {

    GridView gv;
    private StickerListAdapter stickerListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_picker_activitiy);
        gv = (GridView) findViewById(R.id.gridView);
        // A selector of colour 0, which is fully transparent, stops the grid from drawing its
        // default highlight over tapped stickers.
        gv.setSelector(new ColorDrawable(0));
        stickerListAdapter = new StickerListAdapter(this);
        gv.setAdapter(stickerListAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The first call filters out unloaded items. Once it passes, the second call
                // returns the same stored Bitmap without a toast.
                if (stickerListAdapter.getBitmap(i) !=null)
                {
                    Intent in = new Intent();
                    in.putExtra("BitmapImage", stickerListAdapter.getBitmap(i));
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });

        // The order of this list sets each sticker's grid position, which is the index getBitmap
        // receives on a tap.
        ArrayList<ImageModel> arrayList = new ArrayList<>();
        ImageModel imageModel = new ImageModel();
        imageModel.setUrlPath("https://cdn.shopify.com/s/files/1/1061/1924/files/Hugging_Face_Emoji_2028ce8b-c213-4d45-94aa-21e1a0842b4d_large.png?15202324258887420558 ");

        ImageModel imageModel2 = new ImageModel();
        imageModel2.setUrlPath("https://www.tagheuer.com/sites/default/files/2017-09/carrera-calibre-5-black-steel.png");

        ImageModel imageModel3 = new ImageModel();
        imageModel3.setUrlPath("http://www.telegraph.co.uk/content/dam/technology/2017/11/01/emoji_update_2017_11_trans_NvBQzQNjv4BqqVzuuqpFlyLIwiB6NTmJwfSVWeZ_vEN7c6bHu2jJnT8.png");

        ImageModel imageModel4 = new ImageModel();
        imageModel4.setUrlPath("http://stickers.bobblekeyboard.net/preview/sticker_original_58f705fb6f7b3.png");

        arrayList.add(imageModel);
        arrayList.add(imageModel2);
        arrayList.add(imageModel3);
        arrayList.add(imageModel4);

        stickerListAdapter.setList(arrayList);
    }
}
