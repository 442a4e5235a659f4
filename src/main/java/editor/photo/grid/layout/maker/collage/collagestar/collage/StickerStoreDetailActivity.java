/*
 * Shows one sticker group, passed as the GROUP extra, with its banner, name and a 4-column grid of
 * stickers. The single download button moves through three states using ResourceFiles: it
 * downloads the ZIP, unzips it, then acts as Apply. Apply starts the editor chosen by the static
 * actionType and posts the group on the StickerStoreDetailActivityBack bus. Finishing an unzip
 * posts the group on the default EventBus instead. Progress and result callbacks update the button
 * and progress bar.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.BaseActivity;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.EventBus;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.StickerDetailAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.ResourceFiles;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;
import editor.photo.grid.layout.maker.collage.collagestar.single.activity.BodyActivity;
import editor.photo.grid.layout.maker.collage.collagestar.single.activity.SingleActivity;

import java.io.Serializable;

public class StickerStoreDetailActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; each editor sets its own value when it opens its
     * sticker panel. Apply starts that editor: 1 SingleActivity, 2 CollageActivity, 3 BodyActivity
     * (singleTask, so the running one comes back), and other values start nothing.
     */
    public static int actionType = 1;    // 1: singleActivity, 2: CollageActivity

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.material_progress)
    ProgressBar progressBar;
    @BindView(R.id.download)
    TextView download;

    /**
     * Stays null when the GROUP extra is missing or is not a StickerRes; onCreate then returns
     * before any view is filled.
     */
    private StickerRes group;

    @OnClick
    void backBtnClick() {
        finish();
    }

    /**
     * Picks its action from the files on disk, not from the button label. Downloaded and unzipped
     * means Apply; downloaded but not unzipped means unzip only; otherwise it downloads and then
     * unzips.
     */
    @OnClick
    void download() {
        if (ResourceFiles.isZipDownloaded(group)) {
            if (ResourceFiles.isUnzipped(group)) {
                // Only starts an editor when getIntent returns non-null. The bus post below runs
                // either way, and this screen is not finished, so it stays beneath the editor it
                // starts.
                if (getIntent() != null) {
                    switch(actionType) {
                        case 1:
                            startActivity(new Intent(StickerStoreDetailActivity.this, SingleActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(StickerStoreDetailActivity.this, CollageActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(StickerStoreDetailActivity.this, BodyActivity.class));
                            break;
                    }
                }

                // Uses the named bus, not the default one that the unzip paths post to, so
                // subscribers can tell an Apply apart from a finished install.
                EventBus.get("StickerStoreDetailActivityBack").post(group);
            } else {
                ResourceFiles.unzipRes(group, new TaskCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onComplete() {
                        download.setClickable(true);
                        download.setText("Apply");
                        // Posts the group on the default bus once it is installed. It does not
                        // start an editor; a further tap on the button does that.
                        EventBus.getDefault().post(group);
                    }

                    @Override
                    public void onError(Error error) {
                        download.setClickable(true);
                        download.setText("Try Again");
                    }
                });
            }
            return;
        }

        // Blocks further taps while the download runs. Each error path sets clickable back to true
        // and shows "Try Again", so the next tap retries from the state the files are in.
        download.setClickable(false);

        download.setBackgroundColor(Color.TRANSPARENT);
        progressBar.setProgress(0);
        download.setText("Downloading");

        ResourceFiles.downloadRes(group, new TaskCallback() {
            @Override
            public void onProgress(int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        download.setBackgroundColor(Color.TRANSPARENT);
                        // Progress values from downloadRes go straight to the bar. The bar was
                        // reset to 0 above, so a retry starts from empty.
                        progressBar.setProgress(progress);
                        download.setText("Downloading");
                    }
                });
            }

            @Override
            public void onComplete() {
                // Unzipping starts only after the download completes. A failure in either step
                // gives the same "Try Again" result.
                ResourceFiles.unzipRes(group, new TaskCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onComplete() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                download.setText("Apply");
                                download.setClickable(true);
                                // Restores the theme colour that the download path cleared to
                                // transparent. The other "Apply" labels, set in onCreate and on
                                // the unzip-only path, do not set the background.
                                download.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
                                EventBus.getDefault().post(group);
                            }
                        });
                    }

                    @Override
                    public void onError(Error error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                download.setClickable(true);
                                download.setText("Try Again");
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Error error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        download.setClickable(true);
                        download.setText("Try Again");
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_layout_sticker_store_detail_activity);
        ButterKnife.bind(this);

                // The cast is guarded with instanceof, so a missing or wrong-typed extra leaves
                // group null instead of throwing.
                Serializable group = getIntent().getSerializableExtra("GROUP");
        if (group instanceof StickerRes) {
            this.group = (StickerRes) group;
        }
        if (this.group == null) return;
        // NAME and COUNT extras override the group's name and sticker count; a missing COUNT
        // becomes 0.
        this.group.setName(getIntent().getStringExtra("NAME"));
        this.group.setItemCount(getIntent().getIntExtra("COUNT", 0));

        Glide.with(this).load(this.group.getBannerUrl()).apply(new RequestOptions().placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
        name.setText(this.group.getName());

        StickerDetailAdapter adapter = new StickerDetailAdapter(this, this.group);
        recyclerView.setAdapter(adapter);

        int hPadding = ScreenUtils.dp2px(this, 8.0F);
        int topPadding = ScreenUtils.dp2px(this, 20.0F);
        int verticalPadding = ScreenUtils.dp2px(this, 15.0F);

        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.left = hPadding;
                        outRect.right = hPadding;
                        outRect.top = verticalPadding;

                        // The grid has 4 columns, but only adapter position 0 gets the 20dp top.
                        // Positions 1 to 3 in the same first row get 15dp like every other cell,
                        // so the first row's top gap is uneven.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = topPadding;
                        }
                    }
                }
        );

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // The label needs both checks. A ZIP that is downloaded but not yet unzipped shows
        // "Download", and a tap then only unzips it.
        if (ResourceFiles.isZipDownloaded(this.group) && ResourceFiles.isUnzipped(this.group)) {
            download.setText("Apply");
        } else {
            download.setText("Download");
        }
    }
}
