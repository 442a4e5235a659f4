/*
 * Shows background resources as rows with an icon and a name. A click on a leaf row goes to an
 * ItemClickListener, while a click on a group row opens or shuts it, and on opening tells a
 * GroupOpenListener the group's index. The view holder both binds rows and handles clicks, reading
 * and writing the adapter's items, selectedItem and listeners directly. Selection is kept as an
 * object reference rather than an index, so it stays right while expanding and collapsing shift
 * positions, and a selected child shows its mark again once its group is reopened.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapGroupRes;

import java.util.List;

/**
 * Strip of background resources in which a BitmapGroupRes row opens and closes its children inline.
 * Expanding splices the group's items into the list right after the group, and collapsing takes
 * them out again. The list passed in is changed in place, so the caller and the adapter share it.
 */
public class BackgroundBarAdapter extends RecyclerView.Adapter<BackgroundBarAdapter.BackgroundViewHolder> {

    /**
     * Mutated by expandGroup and collapseGroup, so getItemCount and every position follow the
     * list's current contents rather than what was first passed in.
     */
    private final List<BitmapRes> items;
    private final Context context;

    private ItemClickListener itemClickListener;
    private GroupOpenListener groupOpenListener;

    /**
     * Compared by identity in bind, and null means no row shows the mark. Group rows never become
     * selected, because clicking them only toggles.
     */
    private BitmapRes selectedItem = null;

    public BackgroundBarAdapter(Context context, List<BitmapRes> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cs_layout_background_bar_item, parent, false);
        return new BackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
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
     * The position indexes the list as it is currently expanded. Every row is rebound because the
     * previously marked row's position isn't tracked.
     */
    public void selectItem(int position) {
        selectedItem = items.get(position);
        notifyDataSetChanged();
    }

    public interface GroupOpenListener {
        void onGroupOpen(int groupPosition);
    }

    public interface ItemClickListener {
        void onClick(BitmapRes item);
    }

    class BackgroundViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final View selectedMark;
        final TextView nameText;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_main);
            selectedMark = itemView.findViewById(R.id.ly_selected);
            nameText = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {

            // The layout position ties the click to the row as drawn. For a leaf, the listener
            // hears about it before it is marked selected.
            BitmapRes item = items.get(getLayoutPosition());
            if (item instanceof BitmapGroupRes) {
                BitmapGroupRes groupItem = (BitmapGroupRes) item;
                if (groupItem.isVisible()) {
                    collapseGroup(groupItem);
                } else {
                    expandGroup(groupItem);
                }
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onClick(item);
                }
                selectedItem = item;
                notifyDataSetChanged();
            }
        }

        private void expandGroup(BitmapGroupRes groupItem) {
            groupItem.setVisible(true);
            // With items [A, G, B] and G holding two children, indexOf gives 1, so pos is 2. The
            // list becomes [A, G, c1, c2, B], rows 2 and 3 are announced as inserted, and the
            // listener gets 1, the group's own index.
            int pos = items.indexOf(groupItem) + 1;
            items.addAll(pos, groupItem.getItems().getList());
            notifyItemRangeInserted(pos, groupItem.getItems().getCount());
            if (groupOpenListener != null) {
                groupOpenListener.onGroupOpen(pos - 1);
            }
        }

        private void collapseGroup(BitmapGroupRes groupItem) {
            groupItem.setVisible(false);
            // The removal is announced starting right after the group, with the group's child
            // count as its length, which matches the block expandGroup inserted.
            int pos = items.indexOf(groupItem) + 1;
            items.removeAll(groupItem.getItems().getList());
            notifyItemRangeRemoved(pos, groupItem.getItems().getCount());
        }

        public void bind(List<BitmapRes> items, int position) {
            final BitmapRes item = items.get(position);
            icon.setImageBitmap(item.getIconBitmap());
            nameText.setText(item.getName());
            if (item == selectedItem) {
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.INVISIBLE);
            }
        }
    }
}
