/*
 * Connects CollectionActivity's annotated view fields to the views in its inflated layout and
 * clears them again. The constructor looks up each id in the source view and casts it into the
 * matching field, and unbind sets target and every bound field to null.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    @UiThread
    public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in the message.
        target.columnListView = Utils.findRequiredViewAsType(source, R.id.columnListView, "field 'columnListView'", ListView.class);
        target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionActivity target = this.target;
        // Because target is nulled below, a second unbind call throws instead of silently doing
        // nothing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.columnListView = null;
            target.ic_error = null;
            target.tv_message = null;
            target.tv_net = null;
            target.iv_img = null;
            target.iv_img_net = null;
            target.smartRefresh = null;
        }
    }
}
