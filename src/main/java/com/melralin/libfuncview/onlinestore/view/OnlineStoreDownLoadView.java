/*
 * Shows one OnlineRes with its name, a cover loaded by Glide and a four-column grid of previews,
 * and drives its install through a single button. The button text tracks the state: Download or
 * Apply when built, then Downloading with a percent, then Apply or Try Again. A download goes
 * through OnlineRes.download with a DownloadTask listener, and on completion this view unzips and
 * completes the install itself before reporting onDownloaded. The host listener receives the
 * results and also answers isDownloadRunning, which decides whether a new download may start.
 */
package com.melralin.libfuncview.onlinestore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melralin.libfuncview.onlinestore.adapter.DownloadAdapter;
import com.melralin.libfuncview.onlinestore.data.OnlineRes;
import com.melralin.libfuncview.onlinestore.download.DownloadTask;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

/**
 * Overlay for one resource: its cover, the previews of its images and one button that downloads
 * and installs it, or applies it once installed.
 */
public class OnlineStoreDownLoadView extends FrameLayout {
    private OnlineRes onlineRes;
    private boolean proVersion;
    private TextView downloadButton;
    /**
     * True from the start of this view's download until onComplete or onFailed, and blocks
     * repeated taps in the meantime.
     */
    private boolean downloading = false;
    /**
     * Must be set before the button does anything; while it is null, taps are ignored.
     */
    private DownLoadItemListener listener;

    public interface DownLoadItemListener {
        void onClose();

        void onDownloaded(String savePath, FrameRes frameRes);

        void onApply(String savePath, FrameRes frameRes);

        boolean isDownloadRunning();
    }

    public OnlineStoreDownLoadView(Context context, OnlineRes onlineRes, boolean proVersion) {
        super(context);
        this.onlineRes = onlineRes;
        this.proVersion = proVersion;
        LayoutInflater.from(context).inflate(R.layout.view_onlinestore_download, this, true);

        ((TextView) findViewById(R.id.txt_name)).setText(onlineRes.getName());
        // Decodes the cover at 720 x 354 and shows a placeholder until it arrives.
        Glide.with(context).load(onlineRes.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_350).override(720, 354))
                .into((ImageView) findViewById(R.id.img_main));

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new DownloadAdapter(context, onlineRes));

        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        downloadButton = findViewById(R.id.btn_download);
        // The label is chosen once here from the installed state; later changes come only from the
        // button's own flow.
        downloadButton.setText(onlineRes.isDownloaded() ? "Apply" : "Download");
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
    }

    private void onButtonClick() {
        // Ignores taps while this view is downloading or when no host is listening.
        if (downloading || listener == null) {
            return;
        }
        // An installed resource is applied at once with its content path, with no download.
        if (onlineRes.isDownloaded()) {
            listener.onApply(onlineRes.getContentFilePath(), onlineRes);
            return;
        }
        // one download at a time in the whole store
        if (listener.isDownloadRunning()) {
            return;
        }
        // Set before the download call, so a quick second tap returns early even before any
        // progress arrives.
        downloading = true;
        downloadButton.setText("Downloading");
        onlineRes.download(getContext(), new DownloadTask.DownloadListener() {
            @Override
            public void onProgress(Integer... values) {
                // values[0] is read as the percent, giving for example "Downloading 42%".
                downloadButton.setText("Downloading " + values[0] + "%");
            }

            @Override
            public void onComplete(Object result) {
                // Cleared first, so a failed unzip still lets the user try again.
                downloading = false;
                // The unzip must come before completeInstall. An exception in either shows Try
                // Again, and the host is not told.
                try {
                    onlineRes.unzip();
                    onlineRes.completeInstall();
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadButton.setText("Try Again");
                    return;
                }
                downloadButton.setText("Apply");
                // Checked again because the host may have been cleared while the download ran.
                if (listener != null) {
                    listener.onDownloaded(onlineRes.getContentFilePath(), onlineRes);
                }
            }

            @Override
            public void onFailed() {
                // Resets the guard so the next tap starts a new download.
                downloading = false;
                downloadButton.setText("Try Again");
            }
        });
    }

    public void setOnDownLoadViewItemClickListener(DownLoadItemListener listener) {
        this.listener = listener;
    }
}
