/*
 * Backs the effect grid with three row kinds chosen from each StoreHomeItem's type: a swiping
 * banner, a full-width category title and a square effect tile. getItemViewType maps the type to
 * an int, onCreateViewHolder inflates the matching layout and sizes it from the screen width, and
 * onBindViewHolder dispatches on holder class to fill it. Effect tiles and banner pages both
 * report taps through the one OnItemClickListener given to setListener, passing the StoreEffect
 * they show. The banner's pages come from the effects of the first item in the list, not from the
 * banner's own row.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melralin.libfuncview.effect.BMCirclePageIndicator;
import com.melralin.libfuncview.effect.onlinestore.model.StoreEffect;
import com.melralin.libfuncview.effect.onlinestore.model.StoreHomeItem;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;

import java.util.List;

public class OnlineStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes: getItemViewType returns them and onCreateViewHolder compares against them,
     * so the two must stay in step; any type that is neither banner nor title becomes an effect
     * tile.
     */
    private int titleViewType = 1;
    private int effectViewType = 2;
    private int bannerViewType = 0;

    private Context context;
    /**
     * May be null; both tap handlers check it before calling.
     */
    private OnItemClickListener listener;
    /**
     * Kept by reference, so changes the caller makes to this list show up after a notify call.
     */
    private List<StoreHomeItem> items;

    public OnlineStoreAdapter(Context context, List<StoreHomeItem> effects) {
        this.context = context;
        this.items = effects;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, StoreEffect item);
    }

    @Override
    public int getItemViewType(int position) {
        StoreHomeItem item = items.get(position);

        if (item.getType() == StoreHomeItem.HomeItemType.VPBANNER) {
            return bannerViewType;
        }
        if (item.getType() == StoreHomeItem.HomeItemType.TITLE) {
            return titleViewType;
        }
        return effectViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == bannerViewType) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style1_vh1, viewGroup, false));
        }
        if (viewType == titleViewType) {
            return new EffectTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style1_vh2, viewGroup, false));
        }
        return new EffectItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style1_vh3, viewGroup, false));
    }

    /**
     * Dispatches by holder class rather than view type; each bind reads its own row from items.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BannerViewHolder) {
            ((BannerViewHolder) viewHolder).bind(items, position);
        }
        else if (viewHolder instanceof EffectTitleViewHolder) {
            ((EffectTitleViewHolder) viewHolder).bind(items, position);
        }
        else if (viewHolder instanceof EffectItemViewHolder) {
            ((EffectItemViewHolder) viewHolder).bind(items, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class EffectTitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public EffectTitleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.txt_title);

            // The inflated view already carries layout params from the parent; these lines replace
            // the layout file's sizes so each title is as wide as the screen and 50 dp tall.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = ScreenUtils.dpToPx(context, 50.0F);
        }

        public void bind(List<StoreHomeItem> items, int position) {
            StoreHomeItem item = items.get(position);
            titleView.setText(item.getShowText());
        }
    }

    class EffectItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        View downloadLayout;

        public EffectItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_main);
            titleView = itemView.findViewById(R.id.showtext);
            downloadLayout = itemView.findViewById(R.id.ly_download);

            // Width and height are both half the screen width, so tiles are square and two fill a
            // row: a 1080-pixel-wide screen gives 540 by 540.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) / 2.0F);
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(context) / 2.0F);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or
                    // awaiting a rebind, and the range check filters that out before items is
                    // indexed.
                    int index = getAdapterPosition();
                    if (index >= 0 && index < items.size()) {
                        if (listener != null) {
                            listener.onItemClick(view, getAdapterPosition(), items.get(index).getEffect());
                        }
                    }
                }
            });
        }

        public void bind(List<StoreHomeItem> items, int position) {
            if (items != null && position >= 0 && position < items.size()) {
                StoreHomeItem item =  items.get(position);

                StoreEffect effect = item.getEffect();
                // A row without an effect returns early, so a recycled holder keeps whatever it
                // last showed.
                if (effect == null) return;

                titleView.setText(effect.getName());

                String filePath = effect.getPreviewUrl();
                // The preview is decoded at 300 by 300 pixels whatever the tile size, with the
                // placeholder shown until it loads.
                Glide.with(context).load(filePath).apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_350).override(300, 300)).into(imageView);

                // Both branches set gravity and padding because holders are reused: a tile that
                // was not ready gets 10 pixels of left padding and must be reset to 0 once its
                // effect is ready.
                if (effect.isCacheReady()) {
                    downloadLayout.setVisibility(View.GONE);
                    titleView.setGravity(Gravity.CENTER);
                    titleView.setPadding(0, 0, 0, 0);
                }
                else {
                    downloadLayout.setVisibility(View.VISIBLE);
                    titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    titleView.setPadding(10, 0, 0, 0);
                }
            }
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        BMCirclePageIndicator indicator;

        public BannerViewHolder(View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.view_pager);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            // Height is the width times 0.6944444, truncated by the cast: a 1080-pixel screen
            // gives 749.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(context) * 0.6944444F);

            viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    int w = view.getWidth();
                    int h = view.getHeight();
                    float scaleFactor = 1.0F;
                    float minAlpha = 1.0F;
                    float minScaleFactor = 0.85F;

                    // position is the page offset from the current page: 0 is centred, and -1 or 1
                    // is one page away. Pages farther than one page away are hidden.
                    if (position < -1.0F) {
                        view.setAlpha(0.0F);
                    } else if (position <= 1.0F) {
                        // The scale never drops below 0.85. For example, position 0.1 gives 0.9,
                        // and 0.5 gives 0.85. With w=720, h=500 and scale 0.9, dx=36 and dy=25,
                        // so a left page shifts by 23.5.
                        float scale = Math.max(minScaleFactor, 1.0F - Math.abs(position));
                        float dy = h * (1.0F - scale) / 2.0F;
                        float dx = w * (1.0F - scale) / 2.0F;
                        if (position < 0.0F) {
                            view.setTranslationX(dx - dy / 2.0F);
                        } else {
                            view.setTranslationX(-dx + dy / 2.0F);
                        }

                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        // Since scaleFactor and minAlpha are both 1, this works out to 1 for every
                        // page within one step, so only pages farther away are faded, to 0.
                        view.setAlpha((scale - minScaleFactor) / (scaleFactor - minScaleFactor) * (scaleFactor - minAlpha) + minAlpha);
                    } else {
                        view.setAlpha(0.0F);
                    }
                }
            });

            // pagerAdapter is an instance field initializer, which Java runs right after
            // super(itemView) and before the rest of this constructor, so it is already set here
            // even though it is declared below.
            viewPager.setAdapter(pagerAdapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The indicator is looked up after this listener is added; the field is only
                    // read when a page is selected, by which time the constructor has set it.
                    indicator.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            indicator = itemView.findViewById(R.id.indicator_viewpager);
            indicator.setViewPager(viewPager);
        }

        /**
         * Nothing to bind per row: the pager adapter reads the first list item directly.
         */
        public void bind(List<StoreHomeItem> items, int position) {
        }

        private PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Page count is the number of effects in the first list item, so the banner
                // expects its data at position 0; instantiateItem and the tap handler index the
                // same list.
                return items.get(0).getEffects().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its inflated view, so identity comparison matches a view to
                // its page, and destroyItem removes the view instantiateItem added.
                return (view == object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(context, R.layout.view_adapter_item_ols_viewpager_style1, null);
                ImageView imageView = view.findViewById(R.id.vp_img_main);

                String filePath = items.get(0).getEffects().get(position).getBannerPath();
                // Banner images decode at 720 by 500 pixels, independent of the page's measured
                // size.
                Glide.with(context).load(filePath).apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_350).override(720, 500)).into(imageView);

                container.addView(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position >= 0 && position < items.get(0).getEffects().size()) {
                            if (listener != null) {
                                // The tap passes the whole banner row as the view and the page
                                // index as the position, along with the effect on that page.
                                listener.onItemClick(itemView, position, items.get(0).getEffects().get(position));
                            }
                        }
                    }
                });

                return view;
            }
        };
    }
}
