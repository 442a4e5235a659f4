/*
 * The contract for a resource source: the folder of its downloaded groups, the key its group order
 * is stored under, and the groups themselves.
 */
package com.melralin.libfuncview.res;

import java.util.List;

/**
 * A source of resource groups: where its downloaded groups lie, the preference file of their
 * order, and the groups.
 */
public interface ResManagerInterface {
    String getOnlineResPath();

    String getOrderKey();

    List<GroupRes> getResGroupList();
}
