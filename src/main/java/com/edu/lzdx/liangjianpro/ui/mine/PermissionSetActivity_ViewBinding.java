/*
 * Connects a PermissionSetActivity to its views. The constructor looks up each required view by id
 * under a source view and stores it in the activity's field. For the back button and the three
 * settings rows it also routes clicks to the activity's onClick through a debouncing listener.
 * Those four clickable views are also kept in this binder's own fields, so unbind can later detach
 * their listeners. unbind then clears every bound field on the activity, and it may run only once.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class PermissionSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private PermissionSetActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only so that unbind can remove its
   * listener.
   */
  private View view2131230814;

  private View view2131231424;

  private View view2131230865;

  private View view2131231699;

  @UiThread
  public PermissionSetActivity_ViewBinding(PermissionSetActivity target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionSetActivity_ViewBinding(final PermissionSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230814 = view;
    // All four clickable views call the activity's single onClick, which must tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album, "field 'photo_album' and method 'onClick'");
    target.photo_album = Utils.castView(view, R.id.photo_album, "field 'photo_album'", RelativeLayout.class);
    view2131231424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_set, "field 'camera_set' and method 'onClick'");
    target.camera_set = Utils.castView(view, R.id.camera_set, "field 'camera_set'", RelativeLayout.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_set, "field 'store_set' and method 'onClick'");
    target.store_set = Utils.castView(view, R.id.store_set, "field 'store_set'", RelativeLayout.class);
    view2131231699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three text views get no listener, so unbind only has to null them.
    target.album_tv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'album_tv'", TextView.class);
    target.camera_tv = Utils.findRequiredViewAsType(source, R.id.camera_tv, "field 'camera_tv'", TextView.class);
    target.store_tv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'store_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionSetActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.photo_album = null;
    target.camera_set = null;
    target.store_set = null;
    target.album_tv = null;
    target.camera_tv = null;
    target.store_tv = null;

    // Detaching each listener stops the views from keeping the anonymous listeners alive, and
    // those listeners hold the activity.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231699.setOnClickListener(null);
    view2131231699 = null;
  }
}
