// Stand-in for OkGo 3's Progress (com.lzy.okgo, not served): the download counters.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;
}
