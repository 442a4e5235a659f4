/*
 * Supplies the frame picker grid with one image row per entry of a TextFrameSource, showing each
 * entry's icon bitmap. Rows are inflated once and reused through a ViewHolder stored as the view
 * tag. Every holder created is also kept in a list, so recycle() can later free the bitmaps still
 * shown in all of them. With a null source the grid has no rows.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import java.util.ArrayList;
import java.util.List;

public class FrameGridAdapter extends BaseAdapter {

	/**
	 * Every holder ever created, so recycle() can reach rows the grid no longer shows; the list
	 * only grows until recycle() clears it.
	 */
	private List<ViewHolder> holders;
	private Context context;
	private TextFrameSource frameSource = null;
	
	public FrameGridAdapter(Context context, TextFrameSource frames) {
		this.context = context;
		frameSource = frames;
		holders = new ArrayList<>();
	}
	
	@Override
	public int getCount() {
		if(frameSource != null) {
			return frameSource.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if(frameSource != null) {
			return frameSource.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the layout params declared on the item layout's root
			// are not applied inside the grid.
			convertView = mInflater.inflate(R.layout.text_frame_item, null);
			holder = new ViewHolder();
			holder.image = convertView.findViewById(R.id.text_frame_iamge);
			convertView.setTag(holder);
			holders.add(holder);
		}else {
			// reused row: free the previous icon before showing the new one
			holder = (ViewHolder) convertView.getTag();
			holder.recycle();
		}

		if(frameSource != null) {
			holder.image.setImageBitmap(frameSource.get(position).getIconBitmap());
		}

		return convertView;
	}
	
	
	private static class ViewHolder {
        public ImageView image;


        /**
         * Detaches the drawable from the view before recycling its bitmap, so the view never draws
         * a recycled bitmap; the isRecycled check makes a second call on the same bitmap do
         * nothing.
         */
        private void recycleImage(ImageView v) {
        	if(v != null) {
	        	Drawable d = v.getDrawable();
				v.setImageBitmap(null);
	        	if(d != null) {
	        		BitmapDrawable bd = (BitmapDrawable) d;
					bd.setCallback(null);
	        		Bitmap bmp = bd.getBitmap();
	            	if(bmp != null) {
	            		if(!bmp.isRecycled())
	            			bmp.recycle();
	            	}
	        	}
        	}
        }

        public void recycle() {
            recycleImage(image);
        }
    }
	
	
	/**
	 * Frees each holder's current bitmap and forgets all holders; rows still on screen keep their
	 * views but show no image.
	 */
	public void recycle() {
		for(ViewHolder holder : holders) {
			holder.recycle();
		}
		holders.clear();
	}

}
