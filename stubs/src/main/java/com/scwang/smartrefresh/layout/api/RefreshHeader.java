// Stand-in for SmartRefreshLayout's RefreshHeader: marks a view usable as the refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
