/*
 * Feeds a grid with sticker images, loading each ImageModel's URL through Glide into a recycled
 * cell. When a load succeeds, the listener stores the Bitmap on that model and marks it
 * downloaded. getBitmap checks that flag before handing the Bitmap to a caller. setList must
 * supply the models before the grid shows anything, and until then getCount reports zero.
 */
package com.learning.stickerCamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralberel.R;

import java.util.ArrayList;

public class StickerListAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<ImageModel> materialList;

    StickerListAdapter(Context context)
    {
        this.context = context;
    }


    public void setList(ArrayList<ImageModel> materialList) {
        this.materialList = materialList;
    }

    // Returns null (and informs the user) while the sticker image is still loading
    public Bitmap getBitmap (int pos)
    {
        // Checking the flag rather than the bitmap field means an item counts as ready only after
        // onResourceReady has run for it.
        if(materialList.get(pos).isDownloaded)
        {
            return materialList.get(pos).getBitmap();
        }else {
            Toast.makeText(context, "Please wait while image is loading....", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    public int getCount() {
        return materialList == null ? 0: materialList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its ViewHolder as a tag, so findViewById runs only when
        // a new cell is inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_item_lay, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView is only asked for positions below getCount, so materialList is non-null here.
        final ImageModel imageModel = materialList.get(position);
        Glide.with(context).load(imageModel.getUrlPath()).asBitmap()
                .centerCrop()
                .placeholder(R.drawable.background_image)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        System.out.println("HHH SS"+resource.getWidth() +" - "+ resource.getHeight());
                        // The result is written to the captured model, so the downloaded flag and
                        // Bitmap belong to the item, not to the cell.
                        imageModel.setDownloaded(true);
                        imageModel.setBitmap(resource);
                        return false;
                    }
                }).into(holder.img);
        return convertView;
    }

    public final class ViewHolder {
        public ImageView img;
    }
}
