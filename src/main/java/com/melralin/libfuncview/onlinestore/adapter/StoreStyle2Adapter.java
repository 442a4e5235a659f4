/*
 * Shows a category's resources as square cells half the screen wide, skipping the first resource,
 * so cell n shows resource n + 1 of the list. Each cell has a cover and a download control whose
 * selected state marks a downloaded resource. Tapping the control reports the tap to the optional
 * listener, then either starts a download with progress in a circular view or, when the resource
 * is already downloaded, saves its content path to preferences and finishes the hosting activity
 * with that path. A completed download is unzipped and installed before the control is marked
 * selected.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.melralin.libfuncview.onlinestore.download.DownloadTask;
import com.melralin.libfuncview.onlinestore.data.EffectRes;
import com.melralin.libfuncview.onlinestore.data.NetUtil;
import com.melralin.libfuncview.onlinestore.data.OnlineRes;
import com.melralin.libfuncview.onlinestore.view.CircleProgressView;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.List;
import java.util.zip.ZipException;

public class StoreStyle2Adapter extends RecyclerView.Adapter<StoreStyle2Adapter.Style2ViewHolder> {

    private SimpleTarget<Bitmap> bitmapTarget;

    private Context context;

    private EffectRes category;

    public StoreStyle2Adapter(Context context, EffectRes category) {

        this.context =context;
        this.category = category;

    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, OnlineRes onlineRes);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public Style2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.view_adapter_item_store_list_style2, parent, false);
        return new Style2ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Style2ViewHolder holder, int position) {
        holder.bind(category, position);
    }

    @Override
    public int getItemCount() {

        // the first resource of the group is not listed
        int size = category.getResList().size() - 1;
        // Clamps so a category with zero or one resource shows no cells; e.g. 4 resources give 3
        // cells.
        if (size <= 0) {
            size = 0;
        }
        return size;
    }


    class Style2ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        View downloadContainer;
        View downloadLayout;
        View downloadProgressView;
        CircleProgressView circleProgressView;

        public Style2ViewHolder(View itemView) {
            super(itemView);

            this.iconView = itemView.findViewById(R.id.img_main);
            this.downloadContainer = itemView.findViewById(R.id.ly_download_container);
            downloadLayout = itemView.findViewById(R.id.ly_download);
            downloadProgressView = itemView.findViewById(R.id.download_progress);
            circleProgressView = itemView.findViewById(R.id.circleprogressview);

            // Cells are squares half the screen width, e.g. 540 px on a 1080 px screen.
            int width = (int) (ScreenUtils.getScreenWidth(context) / 2.0f);
            itemView.getLayoutParams().width = width;
            itemView.getLayoutParams().height = width;

            // Only the download control takes taps, not the whole cell.
            downloadContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnlineRes onlineRes = null;
                    if (category != null && category.getResList() != null && category.getResList().size() > getAdapterPosition()) {
                        List<OnlineRes> resList = category.getResList();
                        // The read is shifted by one to skip the first resource, so cell 0 maps to
                        // resList[1].
                        onlineRes = resList.get(getAdapterPosition() + 1);
                    }
                    if (listener != null ) {
                        // The listener gets the adapter position, while the resource passed is the
                        // shifted one.
                        listener.onItemClick(itemView, getAdapterPosition(), onlineRes);
                    }
                    if (!onlineRes.isDownloaded()) { //可下载
                        startDownload(onlineRes);
                    } else {               //已下载
                        // The content path is saved to preferences and returned as the "item_res"
                        // extra with result code 64; the cast requires the context to be an
                        // Activity.
                        PreferenceUtil.putString(context, "effect_ol_store_apply",  "contentfilepath", onlineRes.getContentFilePath());
                        Intent intent = new Intent();
                        intent.putExtra("item_res",  onlineRes.getContentFilePath());
                        ((Activity) context).setResult(64, intent);
                        ((Activity) context).finish();
                    }
                }
            });

        }

        public void bind(EffectRes category, int position) {

            if (category == null || category.getResList() == null|| StoreStyle2Adapter.this.category.getResList().size() <= 0) {
                return;
            }

            List<OnlineRes> items = category.getResList();

            if (items == null || items.size() <= position) {
                return;
            }

            // Offset by one because cell n shows resource n + 1.
            OnlineRes item = items.get(position + 1);

            if (item == null) {
                return;
            }

            bitmapTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    synchronized (iconView) {
                        iconView.setImageBitmap(bitmap);
                        NetUtil.saveBitmap(bitmap, item.getIconFileName());
                    }
                }
            };

            if (item.getIconType() == FrameRes.IconType.ASSERT) {
                Bitmap bm = BitmapUtils.getImageFromAssets(context.getResources(), item.getIconFileName());
                iconView.setImageBitmap(bm);
            } else {
                String path = item.getImageUrl();
                String[] pathSplits = path.split("/");

                String fileName = path;
                if (pathSplits != null && pathSplits.length > 0) {
                    fileName = pathSplits[pathSplits.length - 1];
                }

                Bitmap bitmap = item.getIconBitmap();
                if (bitmap != null && (bitmap == null || !bitmap.isRecycled())) {
                    iconView.setImageBitmap(bitmap);
                } else {
                    // Shows the default placeholder while loading and decodes at 300x300; the
                    // URL's last segment is the cache signature.
                    Glide.with(context)
                            .load(item.getImageUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_300)
                                    .signature(new ObjectKey(fileName)).override(300,300))
                            .into(iconView);
                }
            }

            // The control is visible in both cases; only its selected state tells downloaded from
            // downloadable.
            if (item.isDownloaded()) {
                downloadLayout.setVisibility(View.VISIBLE);
                downloadLayout.setSelected(true);
            } else {
                downloadLayout.setVisibility(View.VISIBLE);
                downloadLayout.setSelected(false);
            }

        }

        /**
         * Swaps the control for the progress view at once, before any progress arrives, and starts
         * the download only when the resource is not yet downloaded.
         */
        private void startDownload(OnlineRes onlineRes) {
            downloadProgressView.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.INVISIBLE);
            if (!onlineRes.isDownloaded()) {
                onlineRes.download(context, new DownloadTask.DownloadListener() {
                    @Override
                    public void onProgress(Integer... values) {
                        // Only the first progress value is used; the views are set again on every
                        // update so the control stays hidden while downloading.
                        circleProgressView.setProgress(values[0]);
                        downloadLayout.setVisibility(View.INVISIBLE);
                        downloadProgressView.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onComplete(Object obj) {
                        // The views swap back before the result is checked, so a false result
                        // leaves the control shown and unselected. obj is cast to Boolean, so the
                        // task must report a Boolean.
                        downloadProgressView.setVisibility(View.INVISIBLE);
                        downloadLayout.setVisibility(View.VISIBLE);
                        // Only a true result leads to unzip and install.
                        if ((Boolean) obj) {
                            if (onlineRes != null) {
                                try {
                                    // completeInstall runs only if unzip returns normally. The
                                    // control is marked selected only after both; an exception
                                    // from either call is printed and leaves it unselected.
                                    onlineRes.unzip();
                                    onlineRes.completeInstall();
                                    downloadLayout.setSelected(true);
                                } catch (ZipException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailed() {
                        // Only the progress view is hidden here; the control keeps the invisible
                        // state startDownload gave it.
                        downloadProgressView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

    }

}
