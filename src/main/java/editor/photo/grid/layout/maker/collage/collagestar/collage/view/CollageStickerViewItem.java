/*
 * One pager page of the sticker picker for a single sticker group. It shows either a five-column
 * grid of stickers or, when the group's files are not ready, a banner with the group name and a
 * download button. setListeners makes that choice: inactive groups, and active groups whose zip is
 * downloaded and unzipped, get their items loaded in a posted task, and any other group shows the
 * banner. The download button opens the store detail screen for this group. refresh repeats the
 * readiness check so a banner page can switch to the grid.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.StickerStoreDetailActivity;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.StickerBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.ResourceFiles;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.StickerResourceList;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

public class CollageStickerViewItem extends BaseView {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.banner_root)
    View banner_root;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.name)
    TextView name;

    /**
     * Set by the two-argument constructor or setGroupRes. While it is null, setListeners and
     * refresh do nothing.
     */
    private StickerRes stickerGroup;
    private StickerBarAdapter.StickerClickListener itemListener;

    @OnClick
    void download() {
        Intent intent = new Intent(getContext(), StickerStoreDetailActivity.class);
        // Sends the group object itself plus its name and count under the keys GROUP, NAME and
        // COUNT.
        intent.putExtra("GROUP", stickerGroup);
        intent.putExtra("NAME", stickerGroup.getName());
        intent.putExtra("COUNT", stickerGroup.getCount());
        getContext().startActivity(intent);
    }

    public CollageStickerViewItem(Context context, StickerRes stickerGroup) {
        super(context);
        this.stickerGroup = stickerGroup;
    }

    public CollageStickerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageStickerViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();

        inflate(getContext(), R.layout.collage_sticker_view_item, this);
        ButterKnife.bind(this);

        // Five columns scrolling vertically. For example, 12 stickers fill two full rows and two
        // cells of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setGroupRes(StickerRes group) {
        this.stickerGroup = group;
    }

    public void setListener(StickerBarAdapter.StickerClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        if (recyclerView == null || stickerGroup == null) {
            return;
        }

        // Only StickerResourceList sticker lists are handled. Any other list type leaves the page
        // as inflated.
        if (!(stickerGroup.getStickerList() instanceof StickerResourceList)) {
            return;
        }

        // Ready means inactive, or active with the zip both downloaded and unzipped. For example,
        // a group that is active and downloaded but not yet unzipped gets the banner.
        if (!stickerGroup.isActive() || (stickerGroup.isActive() && ResourceFiles.isZipDownloaded(stickerGroup) && ResourceFiles.isUnzipped(stickerGroup))) {
            scheduleLoad();
        } else {
            banner_root.setVisibility(VISIBLE);

            // Glide must not load into a destroyed activity
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                // Activity.isDestroyed exists only from JELLY_BEAN_MR1, so older versions check
                // the activity for null only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity != null && !activity.isDestroyed()) {
                        Glide.with(activity).load(stickerGroup.getBannerUrl()).apply(new RequestOptions()
                                .placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
                    }
                } else {
                    if (activity != null) {
                        Glide.with(activity).load(stickerGroup.getBannerUrl()).apply(new RequestOptions()
                                .placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
                    }
                }
            } else {
                // A context that is not an Activity is passed to Glide directly.
                Glide.with(getContext()).load(stickerGroup.getBannerUrl()).apply(new RequestOptions()
                        .placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
            }
            // The banner names the group so the user knows what the download button fetches.
            name.setText(stickerGroup.getName());
        }
    }

    private void scheduleLoad() {
        // Defers building the adapter to the view's message queue instead of doing it during the
        // setListeners or refresh call.
        post(()->loadItems());
    }

    private void loadItems() {
        StickerBarAdapter adapter = new StickerBarAdapter(getContext(), stickerGroup.getStickerList().getItems());
        adapter.setItemClickListener(itemListener);
        // Items come from the group's sticker list, and each click is forwarded to itemListener.
        recyclerView.setAdapter(adapter);

        // The banner is hidden only once the grid has an adapter, so it stays visible until the
        // items are in place.
        banner_root.setVisibility(GONE);
    }

    public void refresh() {
        if (stickerGroup == null) {
            return;
        }
        // Uses the same readiness rule as setListeners. When the group is not ready, nothing
        // changes and the banner stays.
        if (!stickerGroup.isActive() || (stickerGroup.isActive() && ResourceFiles.isZipDownloaded(stickerGroup) && ResourceFiles.isUnzipped(stickerGroup))) {
            scheduleLoad();
        }
    }

}
