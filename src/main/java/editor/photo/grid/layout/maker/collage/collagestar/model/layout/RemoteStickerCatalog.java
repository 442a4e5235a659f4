package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;
import android.util.Log;

import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sticker groups: one built-in Emoji group added while the ListBase constructor runs, plus groups
 * parsed from a remote response.
 */
public class RemoteStickerCatalog extends ListBase<StickerRes> {
    private CopyOnWriteArrayList<StickerRes> stickers;

    public RemoteStickerCatalog(Context context) {
        super(context);
    }

    @Override
    protected Collection<StickerRes> createItems() {
        // This runs during the super constructor. createSticker lazily creates stickers, since the
        // field is not yet set.
        StickerRes stickerRes =
                createSticker("Emoji",
                        40,
                        "emoji",
                        "E");

        // ListBase copies this fixed-size list into its own list.
        return Arrays.asList(
                stickerRes

        );
    }

    // Picks one of five servers at random.
    protected String getRequestUrl() {
        // nextInt(5) yields 0 to 4, so the host is s1 to s5.
        return "https://s" + (1 + new Random().nextInt(5)) + ".stickers.example/Material_library/public/V1/CollageStar/getGroupStickers?statue=2";
    }

    public void fetch(TaskCallback callback) {
        ((com.d.a.j.b_2) com.d.a.a_2.b(getRequestUrl()).a(getApiName())).a(new com.d.a.c.d_2() {
            @Override
            public void c(com.d.a.i.d_2<String> response) {
                // onComplete runs whether or not the parse produced any stickers.
                parseStickers(response.b());
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void a(com.d.a.i.d_2<String> response) {
                super.a(response);

                parseStickers(response.b());
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void b(com.d.a.i.d_2<String> response) {
                super.b(response);

                if (callback != null) {
                    callback.onError(new Error(response.a()));
                }
            }
        });
    }

    private void parseStickers(String data) {
        // Shares the instance lock with createSticker and getStickers, so stickers is not replaced
        // during those calls.
        synchronized (this) {
            if (com.a.a.a_2.c(data)) {
                ArrayList<StickerRes> repoStickers = new ArrayList<>();
                com.a.a.e_2 resJsonObj = null;
                try {
                    // A parse failure leaves resJsonObj null. The empty result still clears
                    // stickers below.
                    resJsonObj = com.a.a.a_2.b(data);
                } catch (Exception ignored) {
                }
                if (resJsonObj != null) {
                    com.a.a.b_2 dataJson = resJsonObj.e("data");
                    for (int i = 0; i < dataJson.size(); i++) {
                        com.a.a.e_2 childJsonObj = dataJson.a(i);
                        com.a.a.b_2 confJsonArr = childJsonObj.e("conf");

                        Log.i("jsonToArray",
                                "jsonToArray: " + childJsonObj.a());

                        for (int j = 0; j < confJsonArr.size(); j++) {
                            // An exception on one conf entry drops only that entry; the rest are
                            // still added.
                            try {
                                com.a.a.e_2 confJsonObject = confJsonArr.a(j);
                                com.a.a.e_2 materialJson = confJsonObject.d("material");
                                StickerRes sticker = new StickerRes();
                                sticker.setName(materialJson.h("name"));
                                sticker.setThumbnail(materialJson.h("image"));
                                sticker.setTimestamp(materialJson.g("data_size"));
                                sticker.setPreviewPath(materialJson.h("data_zip"));
                                sticker.setTitle(materialJson.h("icon"));
                                sticker.setTag(materialJson.h("banner"));
                                sticker.setIconPath(materialJson.h("thumbs"));
                                sticker.setActive(true);
                                sticker.setPosition(materialJson.f("data_number"));

                                sticker.setContext(getContext());
                                sticker.setItems(new StickerResourceList(getContext(), sticker));
                                sticker.setIconType(FrameRes.IconType.CACHE);
                                sticker.setFillMode(FrameRes.IconType.CACHE);

                                try {
                                    // A missing or non-numeric sort_num gives sort order 1.
                                    String num = confJsonObject.h("sort_num");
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

                // Ascending by sort order. Collections.sort is stable, so equal orders keep the
                // response order.
                Collections.sort(repoStickers, (resA, resb) -> compareSortNum(resA, resb));

                // The existing list is reused, so references obtained from getStickers see the new
                // contents.
                if (stickers == null) {
                    stickers = new CopyOnWriteArrayList<>(repoStickers);
                } else {
                    // This also removes the Emoji group that createSticker added to stickers.
                    stickers.clear();
                    stickers.addAll(repoStickers);
                }
                // Appends to the ListBase items without removing anything, so each successful
                // parse adds its stickers again after the Emoji group.
                getItems().addAll(stickers);
            }
        }
    }

    private static int compareSortNum(StickerRes left, StickerRes right) {
        return Integer.compare(left.getSortOrder(), right.getSortOrder());
    }

    protected synchronized StickerRes createSticker(String name, int position, String description, String iconLabel) {
        StickerRes sticker = new StickerRes();
        sticker.setName(name);
        sticker.setDescription(description);
        sticker.setPosition(position);
        sticker.setLabel(iconLabel);
        sticker.setContext(getContext());
        sticker.setIconType(FrameRes.IconType.ASSERT);
        // Example: description "emoji" gives the icon "sticker/emoji/1.png".
        sticker.setIconFileName("sticker/" + description + "/1.png");

        sticker.setItems(new StickerResourceList(getContext(), sticker));
        // Only active stickers are added to stickers.
        if (sticker.isActive()) {
            if (stickers == null) {
                stickers = new CopyOnWriteArrayList<>();
            }
            stickers.add(sticker);
        }
        return sticker;
    }

    /**
     * Never returns null. Returns the live list that parseStickers clears and refills.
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
