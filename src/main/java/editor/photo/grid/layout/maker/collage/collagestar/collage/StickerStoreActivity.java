/*
 * Shows a vertical list of sticker groups from a catalog. onCreate picks the catalog from the
 * ACTION_NAME extra and hands its sticker collection to the adapter. It then starts fetch; on
 * success the list is redrawn, and on success or error the progress bar is hidden. initRecycler
 * adds spacing and the layout manager after the fetch has started. onResume redraws the list again
 * each time the screen returns to the front.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.StickerStoreAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.JewelryGroups;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.RemoteStickerCatalog;

public class StickerStoreActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressbar;

    private StickerStoreAdapter adapter;

    /**
     * The id for this click handler is in StickerStoreActivity_ViewBinding, which wires it to
     * R.id.btn_back.
     */
    @OnClick
    void backBtnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_layout_sticker_store_activity);
        ButterKnife.bind(this);

         // Only the ACTION_NAME value "Body" selects JewelryGroups. A missing intent, a missing
         // extra or any other value falls through to the general RemoteStickerCatalog.
         RemoteStickerCatalog catalog = null;
        Intent intent = getIntent();
        if (intent != null) {
            String actionName = intent.getStringExtra("ACTION_NAME");
            if (actionName != null) {
                switch (actionName) {
                    case "Body":
                        catalog = new JewelryGroups(this);
                        break;
                    default:
                        break;
                }
            }
        }
        if (catalog == null) {
            catalog = new RemoteStickerCatalog(this);
        }

        // The adapter gets the catalog's sticker collection before fetch runs. onComplete only
        // calls notifyDataSetChanged, so the rows show whatever that collection holds at that
        // point.
        adapter = new StickerStoreAdapter(this, catalog.getStickers());
        recyclerView.setAdapter(adapter);

        catalog.fetch(new TaskCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete() {
                // This code does not fix which thread the callbacks arrive on, so view changes are
                // posted to the main thread.
                runOnUiThread(() -> refreshList());
            }

            @Override
            public void onError(Error error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error only the spinner is hidden; the list keeps the content it was
                        // built with, and nothing tells the user.
                        progressbar.setVisibility(View.GONE);
                    }
                });
            }

            private void refreshList() {
                adapter.notifyDataSetChanged();
                progressbar.setVisibility(View.GONE);
            }
        });
        initRecycler();
    }

    private void initRecycler() {
        // Each item gets 10dp left, right and bottom. Only the item at adapter position 0 also
        // gets 10dp on top, so the first row is not flush with the list's top edge and items are
        // not spaced twice.
        int horizontalPadding = ScreenUtils.dp2px(this, 10.0F);
        int verticalPadding = ScreenUtils.dp2px(this, 10.0F);


        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.left = horizontalPadding;
                        outRect.right = horizontalPadding;
                        outRect.bottom = verticalPadding;
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = verticalPadding;
                        }
                    }
                }
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row when the screen returns, for example after the detail screen, so rows
        // can reflect changes made elsewhere.
        adapter.notifyDataSetChanged();
    }
}
