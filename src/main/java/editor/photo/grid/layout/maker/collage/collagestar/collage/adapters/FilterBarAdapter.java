/*
 * Lists filters whose groups open and close inline, and gives each row a preview made by running
 * the item's filter over a bundled sample image off the main thread. Selection is held as an
 * object reference. A click on a leaf updates it, rebinds only the old and new rows, then tells
 * the ItemClickListener, while selectItem lets the caller set it and rebinds everything. bind
 * starts the preview job and keeps its Disposable, so a rebind cancels the earlier one.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.emboss.GpuTextureFilter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

import java.util.List;

public class FilterBarAdapter extends RecyclerView.Adapter<FilterBarAdapter.FilterViewHolder> {

    /**
     * Changed in place by expandGroup and collapseGroup, so any index a listener receives refers
     * to the list at that moment.
     */
    private final List<BitmapRes> items;
    private final Context context;

    private ItemClickListener itemClickListener;
    private GroupOpenListener groupOpenListener;

    /**
     * Matched by identity in bind and in onItemClick, and null means nothing is marked.
     */
    private BitmapRes selectedItem = null;

    public FilterBarAdapter(Context context, List<BitmapRes> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cs_layout_filter_bar_item, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setGroupOpenListener(GroupOpenListener groupOpenListener) {
        this.groupOpenListener = groupOpenListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes the item itself rather than a position, so it works while its group is collapsed. The
     * mark appears once that item is in the list and bound.
     */
    public void selectItem(BitmapRes item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    public interface GroupOpenListener {
        void onGroupOpen(int groupPosition);
    }

    public interface ItemClickListener {
        void onClick(BitmapRes item);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final ImageView imageView;
        final ImageView selectedIconView;
        final View selectedView;
        /**
         * Holds the current preview job's Disposable, captured in onSubscribe, and stays null
         * until the first bind.
         */
        Disposable render;

        FilterViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_main);
            selectedView = itemView.findViewById(R.id.ly_selected);
            selectedIconView = itemView.findViewById(R.id.selected_icon);
            nameView = itemView.findViewById(R.id.name);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            BitmapRes item = items.get(getLayoutPosition());
            if (item instanceof BitmapGroupRes) {
                BitmapGroupRes groupItem = (BitmapGroupRes) item;
                if (groupItem.isVisible()) {
                    collapseGroup(groupItem);
                } else {
                    expandGroup(groupItem);
                }
            } else {
                // Clicking the leaf that is already selected skips the rebind but still reaches
                // the listener below. Otherwise only two rows are refreshed: moving from row 3 to
                // row 6 rebinds rows 3 and 6 and leaves the other rows and their previews alone.
                if (selectedItem != item) {
                    int oldIndex = items.indexOf(selectedItem);
                    selectedItem = item;
                    notifyItemChanged(oldIndex);
                    notifyItemChanged(getAdapterPosition());
                }

                if (itemClickListener != null) {
                    itemClickListener.onClick(item);
                }
            }
        }

        private void expandGroup(BitmapGroupRes groupItem) {
            groupItem.setVisible(true);
            // With the group at index 4 and three children, the children land at 5 to 7 and the
            // listener receives 4.
            int pos = items.indexOf(groupItem) + 1;
            items.addAll(pos, groupItem.getItems().getList());
            notifyItemRangeInserted(pos, groupItem.getItems().getCount());
            if (groupOpenListener != null) {
                groupOpenListener.onGroupOpen(pos - 1);
            }
        }

        private void collapseGroup(BitmapGroupRes groupItem) {
            groupItem.setVisible(false);
            // The removal is reported from just after the group, over the group's child count,
            // which is the block expandGroup added.
            int pos = items.indexOf(groupItem) + 1;
            items.removeAll(groupItem.getItems().getList());
            notifyItemRangeRemoved(pos, groupItem.getItems().getCount());
        }

        void bind(List<BitmapRes> items, int position) {
            final BitmapRes item = items.get(position);
            // The preview is built in renderThumbnail and delivered on the main thread, where the
            // image view is touched. onNext accepts either a rendered Bitmap or a drawable
            // resource id. A recycled row drops the preview still rendering for its old item.
            if (render != null) render.dispose();
            Observable.create(emitter -> renderThumbnail(item, emitter))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            render = disposable;
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object instanceof Bitmap) {
                                imageView.setImageBitmap((Bitmap) object);

                            } else if (object instanceof Integer) {
                                imageView.setImageResource((Integer) object);
                            }
                        }

                        // Errors are dropped, so a row whose render fails keeps the image it
                        // showed before.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });

            nameView.setText(item.getName());
            if (item == selectedItem) {
                selectedView.setVisibility(View.VISIBLE);
                // The adjust icon appears only when the selected item has both an icon type and a
                // source. Otherwise the plain selected icon is used.
                if (item.getIconType() == null || item.getSource() == null) {
                    selectedIconView.setImageResource(R.drawable.img_collage_selected);
                } else {
                    selectedIconView.setImageResource(R.drawable.img_collage_filter_adjust);
                }

            } else {
                selectedView.setVisibility(View.INVISIBLE);
            }
        }

        // Emits the sample image with the item's filter applied, or the sample's resource id when the item has no icon.
        private void renderThumbnail(BitmapRes item, ObservableEmitter<Object> emitter) throws Exception {
            Bitmap thumbnail = item.getIconBitmap();
            // A null icon leaves nothing to apply, so the sample's resource id is emitted and bind
            // shows it unfiltered with setImageResource.
            if (thumbnail == null) {
                emitter.onNext(R.drawable.collage_filter_model);
                emitter.onComplete();
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // BitmapFactory rounds a sample size down to a power of two, so 5 acts as 4, and a
                // 1000-pixel side decodes to 250.
                options.inSampleSize = 5;
                Bitmap baseImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.collage_filter_model, options);

                Bitmap renderedBitmap;

                GPUImageLookupFilter gpuFilter = new GPUImageLookupFilter();
                GpuTextureFilter textureFilter = new GpuTextureFilter();
                // Preloaded items have their icon applied through GpuTextureFilter. Others use it
                // as the lookup image of GPUImageLookupFilter, which maps each sample color
                // through that table.
                if (item.isPreloaded()) {
                    textureFilter.setBitmap(thumbnail);
                    renderedBitmap = GpuFilterHelper.applyFilter(baseImage, textureFilter);
                } else {
                    gpuFilter.setBitmap(thumbnail);
                    renderedBitmap = GpuFilterHelper.applyFilter(baseImage, gpuFilter);
                }
                emitter.onNext(renderedBitmap);
                emitter.onComplete();
                // Cleanup runs after emitting. The item's icon bitmap and the decoded sample are
                // recycled, while the rendered bitmap passed to onNext is left for the image view.
                if (!thumbnail.isRecycled()) {
                    thumbnail.recycle();
                }
                if (baseImage != null && !baseImage.isRecycled()) {
                    baseImage.recycle();
                }
            }
        }
    }
}
