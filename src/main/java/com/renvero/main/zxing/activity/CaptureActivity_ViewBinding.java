/*
 * Binds CaptureActivity's preview SurfaceView by id when the binding is created, and clears it
 * again on unbind. Both steps chain to the base binding for the views the activity inherits.
 */
package com.renvero.main.zxing.activity;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.internal.Utils;

import com.renvero.main.R;
import com.renvero.main.activity.BaseActivity_ViewBinding;

public class CaptureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming mPreview, if the layout lacks this id or the view is not a SurfaceView.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.activity_capture_preview, "field 'mPreview'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;

    super.unbind();
  }
}
