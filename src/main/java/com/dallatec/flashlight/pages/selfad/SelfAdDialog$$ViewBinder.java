/*
 * Fills SelfAdDialog's closeIv and selfAdFl from the inflated layout and returns an unbinder that
 * clears them again. closeIv is stored as a plain View without a cast, while selfAdFl is cast to
 * FrameLayout.
 */
package com.dallatec.flashlight.pages.selfad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dallatec.flashlight.R;

public class SelfAdDialog$$ViewBinder<T extends SelfAdDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SelfAdDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.closeIv, "field 'closeIv'");
    target.closeIv = view;
    view = finder.findRequiredView(source, R.id.selfAdFl, "field 'selfAdFl'");
    target.selfAdFl = finder.castView(view, R.id.selfAdFl, "field 'selfAdFl'");
    return unbinder;
  }

  /**
   * Subclasses override this to return their own unbinder subtype, which bind then fills and
   * returns.
   */
  protected SelfAdDialogUnbinder<T> createUnbinder(T target) {
    return new SelfAdDialogUnbinder<T>(target);
  }

  protected static class SelfAdDialogUnbinder<T extends SelfAdDialog> implements Unbinder {
    private T target;

    protected SelfAdDialogUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a second unbind call fails here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.closeIv = null;
      target.selfAdFl = null;
    }
  }
}
