/*
 * A RecyclerView adapter for the strip of sticker groups, with one extra item after the last group
 * that shows a settings drawable. Each group's icon comes from assets or from a file path,
 * depending on the source type of the group's first resource. The adapter keeps selectedPosition
 * for the highlight. A tap reports the position to the listener and then moves the highlight;
 * setSelectedPosition moves the highlight without calling the listener. Either way every item is
 * rebound, so only the selected one keeps the coloured background.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.ads2.IconFileLoader;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;

/**
 * 贴纸栏适配器
 */
public class StickerBarAdapter extends RecyclerView.Adapter<StickerBarAdapter.StickerViewHolder> {
	// 当前选中项
	private int selectedPosition = 0;

	/**
	 * Inner (non-static) holder, so it reads the adapter's context, listener and selectedPosition
	 * directly.
	 */
	class StickerViewHolder extends RecyclerView.ViewHolder {
		ImageView iconView;
		TextView nameView;
		FrameLayout rootContainer;
		int itemSize;

		public StickerViewHolder(final View view) {
			super(view);

			this.iconView = view.findViewById(R.id.img_main_center);
			this.nameView = view.findViewById(R.id.text_name);
			this.rootContainer = view.findViewById(R.id.ly_root_container);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener gets the tapped position before selectedPosition changes, so
					// during the callback the adapter still holds the previous selection.
					if (listener != null) {
						listener.onItemSelected(getLayoutPosition());
					}
					selectedPosition = getLayoutPosition();
					// A full rebind is needed because the highlight of the previously selected
					// item must also be cleared.
					notifyDataSetChanged();
				}
			});
			// Sizes come from the screen width. On a 1080-pixel-wide screen an item is 180 by 120,
			// and the icon margins are 45 left and right and 15 top and bottom.
			itemSize = ScreenUtils.getScreenWidth(context);
			view.getLayoutParams().width = itemSize / 6;
			view.getLayoutParams().height = itemSize / 9;

			FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
			rlp.setMargins(itemSize / 24, itemSize / 72, itemSize / 24, itemSize / 72);
		}

		/**
		 * Binds group icons for positions below the list size and the settings icon at exactly the
		 * list size, then applies the selection colours in both cases.
		 */
		public void bind(final List<StickerStyleRes> mList, int position) {
			if (position < mList.size()) {
				StickerStyleRes itemData = mList.get(position);
				FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
				// Margins are reset on every bind because a recycled holder that last showed the
				// settings item would otherwise keep that item's larger margins.
				rlp.setMargins(itemSize / 24, itemSize / 72, itemSize / 24, itemSize / 72);
				if (itemData != null) {
					// An empty group, or a first resource with neither source type, sets no
					// bitmap, so the view keeps whatever image it already had.
					if (itemData.getList_res() != null && itemData.getList_res().size() > 0) {
						StickerRes item = (StickerRes) itemData.getList_res().get(0);
						if (item.getSource() == FrameRes.IconType.ASSERT) {
							Bitmap bitmap;
							// The group's own icon file takes precedence over the path of its
							// first sticker.
							if (itemData.getIconFileName() != null) {
								bitmap = IconFileLoader.fromAsset(context, itemData.getIconFileName());
							} else {
								bitmap = IconFileLoader.fromAsset(context, item.getPath());
							}
							iconView.setImageBitmap(bitmap);
						} else if (item.getSource() == FrameRes.IconType.ONLINE) {
							Bitmap bitmap;
							if (itemData.getIconFileName() != null) {
								// For online groups the icon name is a file-system path, so it is
								// decoded from disk rather than from assets.
								bitmap = BitmapFactory.decodeFile(itemData.getIconFileName());
							} else {
								bitmap = BitmapFactory.decodeFile(item.getPath());
							}
							iconView.setImageBitmap(bitmap);
						}
					}
				}
			} else if (position == mList.size()) {
				// This position only exists because getItemCount adds one to the group count.
				Bitmap bitmap = IconFileLoader.fromResource(context, R.drawable.img_stikcerbar_setting);
				iconView.setImageBitmap(bitmap);

				FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
				// Larger margins shrink the settings icon. With a 1080-pixel width they are 60
				// left and right and 20 top and bottom.
				rlp.setMargins(itemSize / 18, itemSize / 54, itemSize / 18, itemSize / 54);
			}

			// 标记当前选中项
			if (position == selectedPosition) {
				// The trailing settings item is highlighted too if selectedPosition equals the
				// list size.
				nameView.setBackgroundColor(0xFF00DF84);
				rootContainer.setBackgroundColor(0xFF1A1B1B);
			} else {
				// Colour 0 is fully transparent, which clears the highlight.
				nameView.setBackgroundColor(0);
				rootContainer.setBackgroundColor(0);
			}
		}
	}

	private Context context;
	private List<StickerStyleRes> items;
	private OnStickerSelectListener listener;

	/**
	 * 构造函数
	 * 
	 * @param mContext
	 *            上下文context
	 * @param items
	 *            贴纸栏目列表
	 */
	public StickerBarAdapter(Context mContext, List<StickerStyleRes> items) {
		this.context = mContext;
		this.items = items;
	}

	@Override
	public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_sticker_groupview_item, viewGroup, false);
		return new StickerViewHolder(view);
	}

	@Override
	public void onBindViewHolder(StickerViewHolder holder, int position) {
		holder.bind(items, position);
	}

	@Override
	public int getItemCount() {
		// One more than the number of groups, to make room for the trailing settings item.
		return items.size() + 1;
	}

	public void setOnItemSelectListener(OnStickerSelectListener listener) {
		this.listener = listener;
	}

	public interface OnStickerSelectListener {
		/**
		 * 单击选择贴纸栏目时的回调函数
		 * 
		 * @param selection
		 *            当前选中项
		 */
		public void onItemSelected(int selection);
	}

	/**
	 * 设置选中项
	 * 
	 * @param idx
	 *            选中项位置
	 */
	public void setSelectedPosition(int idx) {
		// Does not call the listener, only repaints the highlight.
		this.selectedPosition = idx;
		notifyDataSetChanged();
	}

}
