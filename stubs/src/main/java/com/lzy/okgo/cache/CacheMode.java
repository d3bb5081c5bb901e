// Stand-in for OkGo: cache modes (requests here are never cached).
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * Only this mode exists here; OkGo defines several cache modes.
     */
    NO_CACHE
}
