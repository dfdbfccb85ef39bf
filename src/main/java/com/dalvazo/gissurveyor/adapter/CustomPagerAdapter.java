/*
 * Shows a list of Base64-encoded images as swipeable pages. For each page it inflates pager_item,
 * decodes the string at that position into a Bitmap and puts it in the page's ImageView. The page
 * count follows the captureImages list, and pages are added to and removed from the pager's
 * container when the pager asks for them. resizeBase64Image is a separate helper that re-encodes a
 * Base64 image as a PNG of fixed size.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalvazo.gissurveyor.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Custom pager adapter class for the pager
 */

public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;


    /**
     * The inflater is fetched once here and reused by every instantiateItem call.
     */
    public CustomPagerAdapter(Context context, ArrayList<String> captureImages) {
        mContext = context;
        this.captureImages= captureImages;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    ArrayList<String> captureImages;


    LayoutInflater mLayoutInflater;

    @Override
    public int getCount() {
        return captureImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so comparing by
        // identity is enough to match a view to its page.
        return view == object;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        byte[] decodedString = Base64.decode(captureImages.get(position), Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not an image it can decode, and the
        // ImageView is then left with no bitmap.
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        imageView.setImageBitmap(decodedByte);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, and it is cast to LinearLayout, so
        // the root of the pager_item layout must be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    public String resizeBase64Image(String base64image){
        byte [] encodeByte= Base64.decode(base64image.getBytes(),Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        Bitmap image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length,options);


        // An image at most 400 pixels on both sides is returned unchanged. Otherwise it is
        // stretched to exactly 1000x1000 whatever its aspect ratio, so an 800x600 image comes out
        // square.
        if(image.getHeight() <= 400 && image.getWidth() <= 400){
            return base64image;
        }
        image = Bitmap.createScaledBitmap(image, 1000, 1000, false);

        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. NO_WRAP then gives the result as a
        // single line of Base64.
        image.compress(Bitmap.CompressFormat.PNG,100, baos);

        byte [] b=baos.toByteArray();
        System.gc();
        return Base64.encodeToString(b, Base64.NO_WRAP);

    }
}
