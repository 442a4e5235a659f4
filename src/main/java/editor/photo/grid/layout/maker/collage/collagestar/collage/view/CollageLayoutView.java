/*
 * Shows a horizontal strip of collage templates next to a separate proportion button. The template
 * data, click listener and selected index are stored by setters and read once by setListeners to
 * build a TemplateBarAdapter. The proportion button is wired in initViews. It calls its own
 * listener only for clicks that BaseActivity.ViewClickFilter allows.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.TemplateBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.collage.template.CollageProject;

import java.util.List;

public class CollageLayoutView extends BaseView {

    private List<CollageProject> adapterData;
    private RecyclerView recyclerView;
    private TemplateBarAdapter.TemplateClickListener itemClickListener;
    /**
     * Defaults to 0, so without a setSelectedPos call the first template is passed to the adapter
     * as selected.
     */
    private int selectedPos;

    /**
     * Optional. When it is null, proportion clicks that pass the filter do nothing.
     */
    private OnProportionClickListener proportionListener;

    public CollageLayoutView(Context context) {
        super(context);
    }

    public CollageLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        inflate(getContext(), R.layout.cs_layout_view, this);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Wired here rather than in setListeners, so the button responds as soon as the layout is
        // inflated.
        findViewById(R.id.proportion).setOnClickListener(v -> onProportionClicked(v));
    }

    private void onProportionClicked(View view) {
        // Clicks the filter rejects are dropped before the listener is consulted.
        if (BaseActivity.ViewClickFilter.allowClick(view)) {
            if (proportionListener != null) {
                proportionListener.onProportionClick();
            }
        }
    }

    public void setOnProportionClickListener(OnProportionClickListener listener) {
        this.proportionListener = listener;
    }

    public void setAdapterData(List<CollageProject> data) {
        // Unlike the filter and proportion strips, this list is stored as given rather than
        // copied.
        this.adapterData = data;
    }

    public void setOnBarViewItemClickListener(TemplateBarAdapter.TemplateClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // With no data set, nothing is attached. Each call otherwise replaces the adapter with a
        // new one built from the current fields.
        if (recyclerView != null && adapterData != null) {
            TemplateBarAdapter adapter = new TemplateBarAdapter(getContext(), adapterData);
            adapter.setItemClickListener(itemClickListener);
            adapter.setSelectedPosition(selectedPos);
            recyclerView.setAdapter(adapter);
        }
    }

    public interface OnProportionClickListener {
        void onProportionClick();
    }
}
