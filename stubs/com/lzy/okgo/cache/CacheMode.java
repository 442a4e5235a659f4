// Stand-in for OkGo 3's CacheMode (com.lzy.okgo, not served): the called constant only.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
