/*
 * Lets the user pick several gallery photos, collects them in a choose bar and opens
 * CollageActivity with their URIs. onStart starts the bitmap cache and asks BitmapGalleryLoader
 * for grouped images, which onGalleryLoaded hands to the pager adapter whose pages the sliding tab
 * strip labels. Picks from the pager are added to the choose bar; the count text and the prompt,
 * bar and start views switch on whether the bar holds any item. The activity registers itself on
 * the bar as its OnPhotoChooseListener and gets removals and results back through those methods.
 * Chosen items and the per-id counts in the shared UsageCounter singleton are saved and restored
 * with instance state, and onDestroy clears that counter.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapCacheController;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapGalleryLoader;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.DefaultGalleryProvider;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.GalleryCallback;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.GalleryResult;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;
import editor.photo.grid.layout.maker.collage.collagestar.collage.CollageActivity;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.UsageCounter;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.adapter.PhotoPagerAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.view.multiChoosebar.StarPhotoChooseBarView;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.view.multiChoosebar.slected.OnPhotoChooseListener;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.view.slidingtab.StarPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoChooseActivity extends BaseActivity implements
        OnPhotoChooseListener {

    private StarPagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Left package-visible so SinglePhotoChooseActivity can swap its listener and mode after this
     * onCreate returns; set to null in onDestroy, which onGalleryLoaded checks for.
     */
    PhotoPagerAdapter photoAdapter;
    private StarPhotoChooseBarView chooseBar;
    private TextView okButton;
    private TextView selectedCountText;
    /**
     * Read once when the activity is built and used only to fill the max-count toast; the labels
     * in onCreate read the limit again.
     */
    private final int maxCount = UsageCounter.getInstance().getLimit();
    private View promptLayout;
    private View startLayout;

    /**
     * Package-visible so the single-pick subclass can hide the bottom controls.
     */
    View bottomControlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//full screen
        // requestWindowFeature has to run before setContentView below, or the window feature
        // request fails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.cs_photoselect_multi_activity);
        tabStrip = findViewById(R.id.tabs);

        tabStrip.setIndicatorColor(getResources().getColor(R.color.photoselector_common_main_color));
        tabStrip.setDividerColor(getResources().getColor(R.color.photoselector_common_main_color));

        viewPager = findViewById(R.id.pager);
        chooseBar = findViewById(R.id.photoChooseBarView1);
        // The bar reports removals, results and the at-least-one case back to this activity
        // through the OnPhotoChooseListener methods further down.
        chooseBar.setOnChooseClickListener(this);

        okButton = findViewById(R.id.btOK);
        selectedCountText = findViewById(R.id.txt_selected_number);
        okButton.setOnClickListener((v) -> onOkClick(v));
        findViewById(R.id.btBack).setOnClickListener((v) -> onBackClick(v));
        photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager(),
                getApplicationContext());
        // Mode 1 is this screen's setting; SinglePhotoChooseActivity overrides it with 2 after
        // this method finishes.
        photoAdapter.setSelectionMode(1);
        photoAdapter
                .setListener(new PhotoPagerAdapter.PagerAdapterListener() {

                    @Override
                    public void onItemPicked(StarImageMediaItem item, View view) {
                        // The three views are switched together here, in onItemRemoved and in
                        // onRestoreInstanceState; keep all three in step.
                        chooseBar.addItem(item);
                        // The text takes the bar's own count after the add, so it shows whatever
                        // the bar holds rather than counting callbacks.
                        selectedCountText.setText(chooseBar.getItemCount() + "");
                        if (chooseBar.getItemCount() > 0) {
                            promptLayout.setVisibility(View.INVISIBLE);
                            chooseBar.setVisibility(View.VISIBLE);
                            startLayout.setVisibility(View.VISIBLE);
                        } else {
                            promptLayout.setVisibility(View.VISIBLE);
                            chooseBar.setVisibility(View.INVISIBLE);
                            startLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onMaxReached() {
                        // maxCount is formatted into the string resource, e.g. a limit of 9 puts 9
                        // into the message.
                        String strMaxToast = String.format(getResources().getString(R.string.prompt_max_photo_count), maxCount);
                        Toast.makeText(PhotoChooseActivity.this, strMaxToast, Toast.LENGTH_SHORT).show();
                    }

                });
        viewPager.setAdapter(photoAdapter);
        tabStrip.setViewPager(viewPager);
        // These two views are looked up after the listener is installed; the listener only reads
        // them when a grid item is tapped, which happens after onCreate has finished.
        promptLayout = findViewById(R.id.ly_prompt);
        startLayout = findViewById(R.id.ly_start);
        // Starting state with nothing chosen: only the prompt shows.
        promptLayout.setVisibility(View.VISIBLE);
        chooseBar.setVisibility(View.INVISIBLE);
        startLayout.setVisibility(View.INVISIBLE);

        TextView maxText = findViewById(R.id.tv_max);
        TextView maxTipsText = findViewById(R.id.tv_max_tips);
        maxText.setText("/" + UsageCounter.getInstance().getLimit());
        maxTipsText.setText("You can add " + UsageCounter.getInstance().getLimit() + " photos");

        bottomControlView = findViewById(R.id.bottom_control_view);
    }

    private void onOkClick(View view) {
        // Clicks that ViewClickFilter rejects are dropped, so submit runs only for accepted
        // clicks.
        if (ViewClickFilter.isValidClick(view)) {
            chooseBar.submit();
        }
    }

    private void onBackClick(View view) {
        if (ViewClickFilter.isValidClick(view)) {
            finish();
        }
    }

    private void onGalleryLoaded(GalleryResult result) {
        // A null result, or an adapter already released by onDestroy, ends here with a toast and
        // no data set.
        if (result == null || photoAdapter == null) {
            Toast.makeText(PhotoChooseActivity.this, "No picture!", Toast.LENGTH_LONG).show();
            return;
        }
        List<List<StarImageMediaItem>> groups = result.getGroups();
        if (groups != null) {
            // The whole list of groups goes to the adapter in one call.
            photoAdapter.setData(groups);
        }else {
            Toast.makeText(PhotoChooseActivity.this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStart() {
        // The cache is started here and stopped in onStop, so each return to the foreground
        // restarts it and reloads the gallery.
        BitmapCacheController.start();
        // The loader is set up again on every onStart because the callback releases it once its
        // result is delivered.
        BitmapGalleryLoader.init(this, new DefaultGalleryProvider());
        BitmapGalleryLoader loader = BitmapGalleryLoader.getInstance();
        // The callback is registered before start() so the result has somewhere to go.
        loader.load(new GalleryCallback() {
            @Override
            public void onResult(GalleryResult result) {
                onGalleryLoaded(result);
                BitmapGalleryLoader.release();
            }
        });
        loader.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        BitmapCacheController.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stopped again here as well as in onStop before the adapter and bar are released.
        BitmapCacheController.stop();
        if (null != photoAdapter) {
            photoAdapter.release();
            photoAdapter = null;
        }
        if (null != chooseBar) {
            chooseBar.release();
        }
        chooseBar = null;
        // UsageCounter is a singleton that outlives this activity; clearing it lets the next
        // session start with no counts.
        UsageCounter.getInstance().clear();
        super.onDestroy();
    }


    @Override
    public void onPhotosChosen(List<Uri> chosenPhotos) {
        hideLoading();
        ArrayList<String> uris = new ArrayList<>();
        // The launching intent is reused with only its target class changed, so its existing
        // extras travel on to CollageActivity.
        Intent intent = getIntent();
        intent.setClass(this, CollageActivity.class);

        // Each Uri is passed on as its toString form, in the order the bar returned them.
        for (int i = 0; i < chosenPhotos.size(); i++) {
            uris.add(chosenPhotos.get(i).toString());
        }
        // With nothing chosen no activity starts; only the loading indicator has been hidden.
        if (uris.size() == 0) {
            return;
        }
        intent.putStringArrayListExtra("uris", uris);
        startActivity(intent);
    }

    @Override
    public void onPhotosChosenWithItems(List<Uri> uris,
                                        List<StarImageMediaItem> items) {
        // Only the loading indicator is hidden; this callback starts nothing.
        hideLoading();
    }

    @Override
    public void onItemRemoved(StarImageMediaItem item) {
        // The text reads the bar's count at the moment of the callback.
        selectedCountText.setText(chooseBar.getItemCount() + "");
        // Lowers the usage count for this id, which frees room for the hasRoom check that grid
        // taps make.
        UsageCounter.getInstance().decrement(item.getId());
        if (chooseBar.getItemCount() > 0) {
            promptLayout.setVisibility(View.INVISIBLE);
            chooseBar.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.VISIBLE);
            chooseBar.setVisibility(View.INVISIBLE);
            startLayout.setVisibility(View.INVISIBLE);
        }
        // Redraws the grids so cells reflect the lowered count.
        photoAdapter.notifyDataSetChanged();
    }




    @Override
    public void showAtLeastOneToast() {
        hideLoading();
        Toast.makeText(
                PhotoChooseActivity.this,
                getResources().getString(
                        R.string.string_photochoose_atleast),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("CURRENT_CHOSE_KEY",
                chooseBar.getChoseMediaItem());
        // The count map is flattened into two parallel arrays: ids[i] pairs with counts[i]; e.g. a
        // map {a=2, b=1} gives ids [a, b] and counts [2, 1] in the map's iteration order.
        int i = 0;
        String[] ids = new String[UsageCounter.getInstance().getCounts().entrySet().size()];
        int[] counts = new int[ids.length];
        for (Map.Entry<String, Integer> entry : UsageCounter.getInstance().getCounts().entrySet()) {
            ids[i] = entry.getKey();
            counts[i] = entry.getValue();
            i++;
        }
        outState.putStringArray("SELECTED_INFO_ID", ids);
        outState.putIntArray("SELECTED_INFO_COUNT", counts);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            List<StarImageMediaItem> items = savedInstanceState
                    .getParcelableArrayList("CURRENT_CHOSE_KEY");
            // Each saved item is added back to the bar and the count text is set from the number
            // restored.
            if (items != null && items.size() > 0) {
                for (StarImageMediaItem item : items) {
                    chooseBar.addItem(item);
                }

                selectedCountText.setText(items.size() + "");
                if (items.size() > 0) {
                    promptLayout.setVisibility(View.INVISIBLE);
                    chooseBar.setVisibility(View.VISIBLE);
                    startLayout.setVisibility(View.VISIBLE);
                } else {
                    promptLayout.setVisibility(View.VISIBLE);
                    chooseBar.setVisibility(View.INVISIBLE);
                    startLayout.setVisibility(View.INVISIBLE);
                }
            }
            String[] ids = savedInstanceState.getStringArray("SELECTED_INFO_ID");
            int[] counts = savedInstanceState.getIntArray("SELECTED_INFO_COUNT");
            // Missing arrays or arrays of different lengths leave the counter untouched.
            if (ids == null || counts == null || ids.length != counts.length) {
                return;
            }
            // The arrays are zipped back into a map by index and handed to the counter.
            Map<String, Integer> map = new HashMap<>();
            for (int i = 0; i < ids.length; i++) {
                map.put(ids[i], counts[i]);
            }
            UsageCounter.getInstance().addCounts(map);
        }
    }
}
