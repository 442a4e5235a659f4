/*
 * Shows one list of gallery images in a three-column GridView backed by PhotoGridAdapter. The
 * owner sets the context, listener and selection mode, and the adapter is built from them the
 * first time the view is created. A tap checks UsageCounter: with room left it reports the item to
 * the listener, raises that id's count and redraws; otherwise it calls onSelectionBlocked.
 * updateData clears the adapter at once and fills it on a later message loop turn.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.UsageCounter;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.adapter.PhotoGridAdapter;

import java.util.List;

public class PhotoGridFragment extends Fragment {

    /**
     * With no listener set, taps do nothing: neither pick nor blocked callback fires.
     */
    private OnItemPickListener listener;

    private int defaultState = 0;
    private Context context;
    private GridView gridView;
    private PhotoGridAdapter adapter;

    /**
     * Read only when the adapter is first created in onCreateView, so setSelectionMode must come
     * before that to take effect.
     */
    private int selectionMode = 1;

    public static PhotoGridFragment newInstance(String string) {
        PhotoGridFragment f = new PhotoGridFragment();
        Bundle b = new Bundle();
        b.putString("tag", string);
        f.setArguments(b);
        return f;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(OnItemPickListener listener) {
        this.listener = listener;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    /**
     * The posted runnable uses adapter, so onCreateView must have built it before the runnable
     * runs.
     */
    public void updateData(final List<StarImageMediaItem> items, boolean checkLast) {
        clearAdapter();
        // new Handler() binds to the calling thread's looper, so the items are set on that thread
        // after the current message finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        clearAdapter();
        super.onDestroy();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Falls back to the host activity's application context when setContext was not called.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        final View v = inflater.inflate(R.layout.star_photochoose_image_grid_fragment,
                container, false);
        gridView = v.findViewById(R.id.gridView);
        // The adapter is kept across view recreation, so its items and mode survive a new view.
        if (adapter == null) {
            adapter = new PhotoGridAdapter(context, selectionMode);
        }
        // three columns, each a third of the screen width
        int drawableWidth = ScreenUtils.getScreenWidth(context);
        int width = drawableWidth / 3;
        // Row count visible on screen plus two spare rows, times three columns, plus three; e.g.
        // 1080x1920 gives width 360, 1920/360 = 5, (5+2)*3+3 = 24.
        int cacheCount = (ScreenUtils.getScreenHeight(context) / width + 1 + 1)* 3 +3 ;
        adapter.setItemSize(width, cacheCount);
        // The adapter is attached to the grid before it is set as the grid's adapter.
        adapter.attachTo(gridView);
        gridView.setAdapter(adapter);
        setupItemClick();
        return v;
    }


    private void setupItemClick() {
        gridView.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(parent, view, position, id));
    }

    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            if(UsageCounter.getInstance().hasRoom()) {
                StarImageMediaItem item = (StarImageMediaItem) adapter.getItem(position);
                listener.onItemPicked(item, view);
                // The count is raised after the listener runs, so the listener sees the count as
                // it was before this pick.
                UsageCounter.getInstance().increment(item.getId());
                // Redraws so the tapped cell shows its new count.
                adapter.notifyDataSetChanged();
            }else {
                listener.onSelectionBlocked();
            }
        }
    }

    private void clearAdapter() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    public interface OnItemPickListener {
        void onItemPicked(StarImageMediaItem item, View itemView);
        void onSelectionBlocked();
    }
}
