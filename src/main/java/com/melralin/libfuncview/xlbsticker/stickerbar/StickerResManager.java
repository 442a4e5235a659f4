/*
 * Builds the sticker group list and its paging figures in the constructor. Downloaded groups are
 * loaded from the online folder first, then one group per asset folder under "stickers". The list
 * is then sorted by each group's order value, and the resource count and page count of every group
 * are recorded. The page formula matches StickerPagerAdapter's, so pageCounts lines up with that
 * adapter's pages.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.melralin.libfuncview.onlinestore.data.NetUtil;
import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.res.ResManagerInterface;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StickerResManager implements ResManagerInterface {
    /**
     * pageCount is the total across all groups, pageCounts holds the pages per group and resCounts
     * the stickers per group, both indexed like groupList after sorting.
     */
    private int pageCount = 0;
    private int[] pageCounts;
    private int[] resCounts;
    private List<StickerStyleRes> groupList;
    private Context context;
    private int onlineCount;
    /**
     * Preferences key under which each group's stored order is kept, looked up by group name.
     */
    private static String orderKey = "StickerManagerGroupOrder";

    public StickerResManager(Context context) {
        this.context = context;
        groupList = new ArrayList();
        // Online groups are added first. Collections.sort is stable, so groups with equal order
        // keep this load order, online before asset.
        loadOnlineGroups();
        loadAssetGroups();
        sortGroups();
        resCounts = new int[groupList.size()];
        pageCounts = new int[groupList.size()];
        for (int i = 0; i < groupList.size(); i++) {
            resCounts[i] = groupList.get(i).getList_res().size();
            // For example, 13 stickers with a pageSize of 8 give ceil(1.625) = 2 pages.
            pageCounts[i] = (int) Math.ceil(groupList.get(i).getList_res().size()
                    / (float) StickerBar.pageSize);
            pageCount += pageCounts[i];
        }
    }

    private void sortGroups() {
        Collections.sort(groupList, new Comparator() {
            public int compare(Object lhs, Object rhs) {
                return compareGroups((StickerStyleRes) lhs, (StickerStyleRes) rhs);
            }

            public int compareGroups(StickerStyleRes lhs, StickerStyleRes rhs) {
                // Sorts ascending by order value; equal orders compare as 0.
                if (lhs.getOrder() == rhs.getOrder()) {
                    return 0;
                }
                if (lhs.getOrder() > rhs.getOrder()) {
                    return 1;
                }
                return -1;
            }
        });
    }

    private void loadAssetGroups() {
        try {
            // Each entry listed under the "stickers" asset folder becomes one group.
            String[] sources = context.getAssets().list("stickers");
            if (sources != null) {
                for (int i = 0; i < sources.length; i++) {
                    groupList.add(createAssetGroup(sources[i], onlineCount + i));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private StickerStyleRes createAssetGroup(String groupName, int order) {
        StickerStyleRes group = new StickerStyleRes(context);
        group.setName(groupName);
        group.setOlFilePath("stickers/".concat(groupName));
        group.setGroupType(GroupRes.GroupType.ASSERT);
        String orderStr = PreferenceUtil.get(context, getOrderKey(), groupName);
        // A stored order string is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. Without a stored value, "Fatmoji" gets 0 and every other asset
        // group gets 1, putting Fatmoji ahead of the other unconfigured groups.
        if (orderStr != null) {
            group.setOrder(Integer.valueOf(orderStr).intValue());
        } else if (groupName.equals("Fatmoji")) {
            group.setOrder(0);
        } else {
            group.setOrder(1);
        }
        try {
            String[] items = context.getAssets().list("stickers/".concat(groupName));
            if (items != null && items.length > 0) {
                String path;
                for (int i = 0; i < items.length; i++) {
                    path = "stickers/" + groupName + "/" + items[i];
                    // "icon.png" becomes the group icon, and every other file becomes a sticker.
                    if (items[i].equals("icon.png")) {
                        group.setIconFileName(path);
                        group.setIconType(FrameRes.IconType.ASSERT);
                    } else {
                        group.addRes(createResource(items[i], path, groupName, false));
                    }
                }
                // Without an icon.png, the first listed file also serves as the icon.
                if (group.getIconFileName() == null) {
                    path = "stickers/" + groupName + "/" + items[0];
                    group.setIconFileName(path);
                    group.setIconType(FrameRes.IconType.ASSERT);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return group;
    }

    private void loadOnlineGroups() {
        // Each directory in the online folder is a group, and its stickers sit in a nested folder
        // with the same name: root/name/name.
        File[] groupsFile = new File(getOnlineResPath()).listFiles();
        if (groupsFile != null) {
            // Counts every entry in the folder, including any that end up skipped below.
            onlineCount = groupsFile.length;
            for (int i = 0; i < groupsFile.length; i++) {
                if (groupsFile[i] != null) {
                    File[] resFile = new File(
                            groupsFile[i].getPath() + "/" + groupsFile[i].getName()).listFiles();
                    if (resFile != null) {
                        StickerStyleRes group = createOnlineGroup(groupsFile[i], resFile);
                        if (group != null) {
                            groupList.add(group);
                        }
                    }
                }
            }
        }
    }

    private StickerStyleRes createOnlineGroup(File offlineGroup, File[] resFile) {
        String name = offlineGroup.getName();
        StickerStyleRes group = new StickerStyleRes(context);
        group.setName(name);
        group.setOlFilePath(offlineGroup.getPath());
        group.setGroupType(GroupRes.GroupType.ONLINE);
        String colorStyle = PreferenceUtil.get(context, "sticker_colorstyle", offlineGroup.getName());
        // A missing or non-digit value gives style 1, and "1" or "2" set that style. Any other
        // number, such as "3", leaves the style as the group was constructed.
        if (colorStyle == null || !colorStyle.matches("^\\d+$")) {
            group.setColorStyle(1);
        } else if (colorStyle.equals("1")) {
            group.setColorStyle(1);
        } else if (colorStyle.equals("2")) {
            group.setColorStyle(2);
        }
        // The int cast keeps only the low 32 bits of the millisecond timestamp.
        int lastModified = (int) offlineGroup.lastModified();
        Log.d("xlb", "" + lastModified);
        group.setLastModified(lastModified);
        if (resFile.length > 0) {
            for (int i = 0; i < resFile.length; i++) {
                String strFileName = resFile[i].getName();
                // Only names containing ".data" are used. "icon.data" is the icon and the rest are
                // stickers.
                if (strFileName.contains(".data")) {
                    if (strFileName.equals("icon.data")) {
                        group.setIconType(FrameRes.IconType.ONLINE);
                        group.setIconFileName(resFile[i].getPath());
                    } else {
                        group.addRes(createResource(strFileName, resFile[i].getPath(), name, true));
                        // The stored order is read again for each sticker, always under the same
                        // group name. A group with no sticker files never reads it and keeps its
                        // constructed order.
                        String orderStr = PreferenceUtil.get(context, getOrderKey(), name);
                        if (orderStr != null) {
                            group.setOrder(Integer.valueOf(orderStr).intValue());
                        }
                    }
                }
            }
            if (group.getIconFileName() == null) {
                group.setIconType(FrameRes.IconType.ONLINE);
                // The fallback takes resFile[0] whether or not its name contains ".data".
                group.setIconFileName(resFile[0].getPath());
            }
            return group;
        }
        // An empty sticker folder yields null, and loadOnlineGroups then skips the group.
        return null;
    }

    private StickerRes createResource(String resName, String resPath, String groupName,
            boolean isOnLine) {
        StickerRes res = new StickerRes();
        res.setName(resName);
        res.setPath(resPath);
        // The source and icon type follow isOnLine, and the sticker file doubles as its own icon.
        res.setSource(isOnLine ? FrameRes.IconType.ONLINE : FrameRes.IconType.ASSERT);
        res.setIconFileName(resPath);
        res.setIconType(isOnLine ? FrameRes.IconType.ONLINE : FrameRes.IconType.ASSERT);
        res.setGroupName(groupName);
        return res;
    }

    public int[] getPageCounts() {
        // Returns the array itself, filled once in the constructor.
        return this.pageCounts;
    }

    public List<StickerStyleRes> getGroupList() {
        return this.groupList;
    }

    @Override
    public String getOnlineResPath() {
        String packageName = context.getApplicationContext().getPackageName();
        // Uses external storage when NetUtil reports it usable, otherwise the app's internal files
        // folder. Both paths end in the package name followed by ".onlinestore/.material/sticker".
        if (NetUtil.canUseExternalStorage()) {
            return Environment.getExternalStorageDirectory().getPath() + "/" + packageName
                    + ".onlinestore/.material/" + "sticker";
        }
        return context.getFilesDir().getAbsolutePath() + "/" + packageName
                + ".onlinestore/.material/" + "sticker";
    }

    @Override
    public String getOrderKey() {
        return orderKey;
    }

    @Override
    public List<GroupRes> getResGroupList() {
        // A new list of the same group objects, typed as GroupRes to satisfy the interface. Adding
        // to it does not change groupList.
        List<GroupRes> tempList = new ArrayList();
        for (int i = 0; i < groupList.size(); i++) {
            tempList.add(groupList.get(i));
        }
        return tempList;
    }
}
