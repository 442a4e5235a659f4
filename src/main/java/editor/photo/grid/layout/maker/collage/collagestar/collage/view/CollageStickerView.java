/*
 * Shows the sticker picker: one tab and one pager page per sticker group, a store button with a
 * "new" marker, and a close button. setAdapterData and the listener setters must run before
 * setListeners. setListeners builds a CollageStickerViewItem for each group, places them in the
 * pager and gives each tab an icon view. registerBus subscribes to two buses for StickerRes
 * events: the default bus reloads the matching group's page, and the
 * "StickerStoreDetailActivityBack" bus selects its tab. Both subscriptions are removed on detach.
 * Groups are matched by name and then by index, so stickerGroups, stickerViews and the tabs must
 * share one order.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.EventBus;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.StickerStoreActivity;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.ListPagerAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.StickerBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollageStickerView extends BaseView implements EventBus.MessageListener {

    @BindView(R.id.stickerGroup)
    TabLayout groupTabs;
    @BindView(R.id.stickerIcon)
    ViewPager stickerPager;
    /**
     * Visible only while the "StorePoint"/"sticker" preference has never been written.
     */
    @BindView(R.id.storeNew)
    View storeNewPoint;

    private List<StickerRes> stickerGroups;
    private StickerBarAdapter.StickerClickListener itemClickListener;
    /**
     * Entry i is the page for stickerGroups entry i and for tab i.
     */
    private ArrayList<View> stickerViews;
    private OnCloseListener closeListener;
    /**
     * Defaults to 0, so the first tab is selected unless another position is set before
     * setListeners.
     */
    private int selectedPos;
    /**
     * Held so that onDetachedFromWindow unregisters the same instance that registerBus registered.
     */
    private EventBus.MessageListener busListener;

    @OnClick
    void goToStore() {
        getContext().startActivity(new Intent(getContext(), StickerStoreActivity.class));

        // Writing any value makes the preference non-null, so the check in initViews keeps the
        // marker hidden from then on.
        storeNewPoint.setVisibility(GONE);
        PreferenceUtil.putString(getContext(), "StorePoint", "sticker", "false");
    }

    @OnClick
    void close() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }


    public CollageStickerView(Context context) {
        super(context);
    }

    public CollageStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void registerBus() {
        super.registerBus();
        // This view's onMessageEvent receives events sent on this named bus and uses them to
        // select a tab.
        EventBus.get("StickerStoreDetailActivityBack").register(this);
        busListener = event -> onStickerEvent(event);
        // Default-bus events go through onStickerEvent, which reloads a page instead of selecting
        // a tab.
        EventBus.getDefault().register(busListener);
    }

    private void onStickerEvent(Object event) {
        if (event instanceof StickerRes) {
            StickerRes group = (StickerRes) event;
            // Every group whose name equals the event's name is refreshed, so duplicate names
            // refresh each of their pages.
            for (int i = 0; i < stickerGroups.size(); i++) {
                StickerRes sticker = stickerGroups.get(i);
                if (group.getName().equals(sticker.getName())) {
                    // The cast holds because setListeners fills stickerViews only with
                    // CollageStickerViewItem instances, at the same index as the group.
                    CollageStickerViewItem item = (CollageStickerViewItem) stickerViews.get(i);
                    // The refresh is queued on the view's UI thread rather than run inside the bus
                    // callback.
                    post(item::refresh);
                }
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        inflate(getContext(), R.layout.collage_sticker_view, this);

        ButterKnife.bind(this);

        // A null result means the store button has never been pressed, so the marker is shown.
        if (PreferenceUtil.getString(getContext(), "StorePoint", "sticker") == null) {
            storeNewPoint.setVisibility(VISIBLE);
        }
    }

    public void setAdapterData(List<StickerRes> data) {
        // Copies into a CopyOnWriteArrayList, so later edits to the caller's list do not change
        // the tabs. A null list throws here.
        this.stickerGroups = new CopyOnWriteArrayList<>(data);
    }

    public void setOnBarViewItemClickListener(StickerBarAdapter.StickerClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        if (groupTabs != null && stickerGroups != null) {
            // A fresh page list is built on every call, so calling again replaces all pages.
            stickerViews = new ArrayList<>();
            for (StickerRes group : stickerGroups) {
                CollageStickerViewItem view = new CollageStickerViewItem(getContext(), group);
                view.setListener(itemClickListener);
                // Each page is created here in code, so its setListeners is called directly to
                // load its stickers or show its banner.
                view.setListeners();
                stickerViews.add(view);
            }

            // create adapter and pager
            stickerPager.setAdapter(new ListPagerAdapter(stickerViews));
            // Creates one tab per pager page. The loop below then gives each tab a custom icon
            // view.
            groupTabs.setupWithViewPager(stickerPager);

            for (int i = 0; i < stickerViews.size(); i++) {
                //Show Icon for each page
                TabLayout.Tab tab = groupTabs.getTabAt(i);
                StickerRes res = stickerGroups.get(i);
                // The page index is passed so setupTab can compare it with selectedPos.
                setupTab(i, res, tab);
            }
        }
    }

    private void setupTab(int pos, StickerRes group, TabLayout.Tab tab) {
        if (tab != null) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied. The
            // view is then used as the tab's custom view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_stickergroup_item, null);
            ImageView icon = view.findViewById(R.id.stickergroup_icon);
            tab.setCustomView(view);

            // Active groups load their icon from getIconUrl() and show a placeholder while it loads.
            // Other groups use getIconBitmap().
            if (group.isActive()) {
                Glide.with(getContext()).load(group.getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.img_sticker_group_placeholder)).into(icon);
            } else {
                Glide.with(getContext()).load(group.getIconBitmap()).into(icon);
            }
            // For example, selectedPos 2 selects the third tab. A position outside the list
            // selects nothing here.
            if (selectedPos == pos) {
                tab.select();
            }
        }
    }

    @Override
    public void onMessageEvent(Object event) {
        // Tab lookup uses the index of the group whose name matches, so the tab order must follow
        // stickerGroups.
        if (event instanceof StickerRes) {
            StickerRes group = (StickerRes) event;
            for (int i = 0; i < stickerGroups.size(); i++) {
                StickerRes sticker = stickerGroups.get(i);
                if (group.getName().equals(sticker.getName())) {
                    TabLayout.Tab tab = groupTabs.getTabAt(i);
                    // Queued on the UI thread. selectTab tolerates a null tab when the index has
                    // no tab.
                    post(() -> selectTab(tab));
                }
            }
        }
    }

    private static void selectTab(TabLayout.Tab tab) {
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both subscriptions are removed here, matching the two registrations in registerBus.
        EventBus.get("StickerStoreDetailActivityBack").unregister(this);
        EventBus.getDefault().unregister(busListener);
    }

    interface OnCloseListener {
        void onClose();
    }
}
