/*
 * Shows sticker groups as tabs over a ViewPager of CollageStickerViewItem pages, with buttons to
 * open the sticker store and to close the panel. Callers set the groups, the item click listener,
 * the initially selected index and the close listener. loadData then builds one page per group and
 * one icon tab per page in the same order, so tab i, page i and groups[i] match. Two MessageBus
 * subscriptions keep the view in step with the store: named-channel messages select the tab of a
 * matching group, and default-channel messages refresh that group's page. Both subscriptions are
 * dropped when the view leaves its window.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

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
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.MessageBus;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.view.BaseView;
import editor.photo.grid.layout.maker.collage.collagestar.collage.StickerStoreActivity;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.ListPagerAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.collage.adapters.StickerBarAdapter;
import editor.photo.grid.layout.maker.collage.collagestar.collage.view.CollageStickerViewItem;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SingleStickerView extends BaseView implements MessageBus.MessageListener
{
    interface CloseListener {
        void onClose();
    }

    @BindView(R.id.stickerGroup)
    TabLayout groupTabs;
    @BindView(R.id.stickerIcon)
    ViewPager stickerPager;
    @BindView(R.id.storeNew)
    View storeNewPoint;

    /**
     * Opens the store with ACTION_NAME set to Body, then hides the new-item dot and records
     * "false". initView shows the dot only while this preference is unset, so the dot stays hidden
     * next time.
     */
    @OnClick(R.id.stickerStore)
    void goToStore() {
        Intent i = new Intent(getContext(), StickerStoreActivity.class);
        i.putExtra("ACTION_NAME", "Body");
        getContext().startActivity(i);
        storeNewPoint.setVisibility(View.GONE);
        PreferenceUtil.putString(getContext(), "StorePoint", "Body", "false");
    }

    @OnClick(R.id.stickerClose)
    void close() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private List<StickerRes> groups;
    private ArrayList<View> itemViews;
    private StickerBarAdapter.StickerClickListener itemClickListener;
    /**
     * Index of the tab to select when loadData builds the tabs; changing it afterwards has no
     * effect until loadData runs again.
     */
    private int selectedPos;
    private CloseListener closeListener;
    /**
     * Held in a field so onDetachedFromWindow can unregister the same lambda instance that was
     * registered.
     */
    private MessageBus.MessageListener busListener;

    public SingleStickerView(Context context) {
        super(context);
    }

    public SingleStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This view listens on the named channel through onMessageEvent, while busListener handles the
     * default channel.
     */
    @Override
    protected void initEventBus() {
        super.initEventBus();
        MessageBus.get("StickerStoreDetailActivityBack").register(this);
        busListener = message -> scrollToMatchingGroup(message);
        MessageBus.getDefault().register(busListener);
    }

    /**
     * Compares the message's name with every group's name and refreshes each matching page. post
     * defers the refresh to the view's message queue instead of running it inside the bus
     * callback. It expects groups and itemViews to have been filled by setAdapterData and
     * loadData.
     */
    private void scrollToMatchingGroup(Object message) {
        if (message instanceof StickerRes) {
            StickerRes sticker = (StickerRes) message;
            for (int i = 0; i < groups.size(); i++) {
                StickerRes group = groups.get(i);
                String categoryName = sticker.getName();
                if (categoryName.equals(group.getName())) {
                    CollageStickerViewItem view = (CollageStickerViewItem) itemViews.get(i);
                    post(view::refresh);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        inflate(getContext(), R.layout.collage_sticker_view, this);
        ButterKnife.bind(this);
        if (PreferenceUtil.getString(getContext(), "StorePoint", "Body") == null) {
            storeNewPoint.setVisibility(VISIBLE);
        }
    }

    public void setAdapterData(List<StickerRes> list) {
        groups = new CopyOnWriteArrayList<>(list);
    }

    public void setOnBarViewItemClickListener(StickerBarAdapter.StickerClickListener listener) {
        itemClickListener = listener;
    }

    public void setSelectedPos(int position) {
        selectedPos = position;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void loadData() {
        super.loadData();
        // groupTabs is null until initView has bound the views, so loadData does nothing before
        // that.
        if (groupTabs != null && groups != null) {
            // Pages are rebuilt from scratch on every call, each wired with the current item click
            // listener.
            this.itemViews = new ArrayList<>();
            for (StickerRes group : groups) {
                CollageStickerViewItem page = new CollageStickerViewItem(getContext(), group);
                page.setListener(itemClickListener);
                page.setListeners();
                itemViews.add(page);
            }
            stickerPager.setAdapter(new ListPagerAdapter(itemViews));
            // setupWithViewPager creates one tab per page, so getTabAt(i) lines up with
            // groups.get(i) in the loop below.
            groupTabs.setupWithViewPager(stickerPager);

            for (int i = 0; i < itemViews.size(); i++) {
                TabLayout.Tab tab = groupTabs.getTabAt(i);
                setupTab(i, groups.get(i), tab);
            }
        }
    }

    private void setupTab(int index, StickerRes res, TabLayout.Tab tab) {
        if (tab != null) {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with a null parent because setCustomView places the view inside the tab.
            View tabView = inflater.inflate(R.layout.view_stickergroup_item, null);
            ImageView icon = tabView.findViewById(R.id.stickergroup_icon);
            tab.setCustomView(tabView);

            boolean isActive = res.isActive();
            // Active groups load the icon from getIconUrl() with a placeholder. Others use the
            // bundled bitmap.
            if (isActive) {
                Glide.with(getContext())
                        .load(res.getIconUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.img_sticker_group_placeholder))
                        .into(icon);
            } else {
                Glide.with(getContext())
                        .load(res.getIconBitmap())
                        .into(icon);
            }

            // Only the tab whose index equals selectedPos is selected here; an out-of-range
            // selectedPos selects nothing in this loop.
            if (selectedPos == index) {
                tab.select();
            }
        }
    }

    /**
     * Fires for messages on the named channel. A StickerRes message selects the tab of each group
     * with the same name, deferred with post, and any other message is ignored.
     */
    @Override
    public void onMessageEvent(Object message) {
        if (message instanceof StickerRes) {
            StickerRes sticker = (StickerRes) message;
            for (int i = 0; i < groups.size(); i++) {
                StickerRes group = groups.get(i);
                String categoryName = sticker.getName();
                if (categoryName.equals(group.getName())) {
                    TabLayout.Tab tab = groupTabs.getTabAt(i);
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

    /**
     * Unregisters both listeners added in initEventBus, so neither bus keeps delivering to a
     * detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MessageBus.get("StickerStoreDetailActivityBack").unregister(this);
        MessageBus.getDefault().unregister(busListener);
    }
}
