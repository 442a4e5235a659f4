/*
 * Keeps the sticker group list: one built-in asset group created during construction, followed by
 * groups fetched from a remote content host. fetch posts to the host, and for each response
 * delivered from the network or the cache, parseStickers turns the JSON into StickerRes groups. It
 * sorts them and appends them to the ListBase items after the built-in group. The stickers field
 * holds the groups that the next parse removes from items before it appends its own.
 * parseStickers, createSticker and getStickers all synchronize on the catalog itself.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import editor.photo.grid.layout.maker.collage.collagestar.model.ContentHost;
import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteStickerCatalog extends ListBase<StickerRes> {
    /**
     * createSticker assigns this field while the ListBase constructor is still running; an
     * initializer on this field would run after super() and discard that value.
     */
    private CopyOnWriteArrayList<StickerRes> stickers;

    public RemoteStickerCatalog(Context context) {
        super(context);
    }

    @Override
    protected Collection<StickerRes> createItems() {
        // The ListBase constructor calls this method, so this built-in group exists before any
        // fetch.
        StickerRes stickerRes =
                createSticker("Emoji",
                        40,
                        "emoji",
                        "E");

        return Arrays.asList(
                stickerRes

        );
    }

    // The content host is a setting (ContentHost).
    protected String getRequestUrl() {
        return ContentHost.url("/Material_library/public/V1/CollageStar/getGroupStickers?statue=2");
    }

    public void fetch(TaskCallback callback) {
        // The request is tagged with getApiName, and both success paths parse the body before
        // reporting completion.
        OkGo.<String>post(getRequestUrl()).tag(getApiName()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                parseStickers(response.body());
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);

                parseStickers(response.body());
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                if (callback != null) {
                    // The request's exception is wrapped in an Error; nothing is parsed, so the
                    // current items stay as they are.
                    callback.onError(new Error(response.getException()));
                }
            }
        });
    }

    private void parseStickers(String data) {
        synchronized (this) {
            // Input that is not valid JSON leaves both lists untouched.
            if (JSON.isValid(data)) {
                ArrayList<StickerRes> repoStickers = new ArrayList<>();
                JSONObject resJsonObj = null;
                try {
                    // If parsing fails, resJsonObj stays null and the list stays empty, but the
                    // swap below still runs and clears the groups from the last parse.
                    resJsonObj = JSON.parseObject(data);
                } catch (Exception ignored) {
                }
                if (resJsonObj != null) {
                    JSONArray dataJson = resJsonObj.getJSONArray("data");
                    for (int i = 0; i < dataJson.size(); i++) {
                        JSONObject childJsonObj = dataJson.getJSONObject(i);
                        JSONArray confJsonArr = childJsonObj.getJSONArray("conf");

                        Log.i("jsonToArray",
                                "jsonToArray: " + childJsonObj.toJSONString());

                        // Each conf entry holds one material; an entry that throws while it is
                        // read is skipped, and the other entries are still read.
                        for (int j = 0; j < confJsonArr.size(); j++) {
                            try {
                                JSONObject confJsonObject = confJsonArr.getJSONObject(j);
                                JSONObject materialJson = confJsonObject.getJSONObject("material");
                                StickerRes sticker = new StickerRes();
                                sticker.setName(materialJson.getString("name"));
                                sticker.setThumbnail(materialJson.getString("image"));
                                sticker.setZipSize(materialJson.getLongValue("data_size"));
                                sticker.setZipUrl(materialJson.getString("data_zip"));
                                sticker.setIconUrl(materialJson.getString("icon"));
                                sticker.setBannerUrl(materialJson.getString("banner"));
                                sticker.setIconPath(materialJson.getString("thumbs"));
                                sticker.setActive(true);
                                sticker.setItemCount(materialJson.getIntValue("data_number"));

                                sticker.setContext(getContext());
                                // Each group gets a StickerResourceList built for that group.
                                sticker.setItems(new StickerResourceList(getContext(), sticker));
                                sticker.setIconType(FrameRes.IconType.CACHE);
                                sticker.setSource(FrameRes.IconType.CACHE);

                                try {
                                    // A missing or non-numeric sort_num gives sort order 1; for
                                    // example, entries with sort_num 3, none and 2 end up in the
                                    // order 1, 2, 3.
                                    String num = confJsonObject.getString("sort_num");
                                    sticker.setSortOrder(Integer.parseInt(num));
                                } catch (Exception e) {
                                    sticker.setSortOrder(1);
                                }

                                repoStickers.add(sticker);
                            } catch (Exception ignored) {
                            }

                        }
                    }
                }

                // Sorts by ascending sort order; Collections.sort is stable, so entries with equal
                // orders keep the server's order.
                Collections.sort(repoStickers, (resA, resb) -> compareSortNum(resA, resb));

                // When no stickers list exists yet, the parsed groups become that list and nothing
                // is removed from items.
                if (stickers == null) {
                    stickers = new CopyOnWriteArrayList<>(repoStickers);
                } else {
                    // The groups of the last parse leave the ListBase items before the new ones
                    // are appended.
                    getItems().removeAll(stickers);
                    stickers.clear();
                    stickers.addAll(repoStickers);
                }
                // Appended after the built-in groups.
                getItems().addAll(stickers);
            }
        }
    }

    private static int compareSortNum(StickerRes left, StickerRes right) {
        return Integer.compare(left.getSortOrder(), right.getSortOrder());
    }

    /**
     * Adds the group to stickers only when it reports itself active, creating the list on first
     * use.
     */
    protected synchronized StickerRes createSticker(String name, int itemCount, String description, String iconLabel) {
        StickerRes sticker = new StickerRes();
        sticker.setName(name);
        sticker.setDescription(description);
        sticker.setItemCount(itemCount);
        sticker.setLabel(iconLabel);
        sticker.setContext(getContext());
        sticker.setIconType(FrameRes.IconType.ASSERT);
        // The description names the asset folder, so Emoji with emoji uses sticker/emoji/1.png as
        // its icon.
        sticker.setIconFileName("sticker/" + description + "/1.png");

        sticker.setItems(new StickerResourceList(getContext(), sticker));
        if (sticker.isActive()) {
            if (stickers == null) {
                stickers = new CopyOnWriteArrayList<>();
            }
            stickers.add(sticker);
        }
        return sticker;
    }

    /**
     * Returns the live list that parseStickers changes, creating an empty one if none exists yet.
     */
    public synchronized CopyOnWriteArrayList<StickerRes> getStickers() {
        if (stickers == null) {
            stickers = new CopyOnWriteArrayList<>();
        }
        return stickers;
    }

    protected String getApiName() {
        return "getGroupStickers";
    }
}
