/*
 * Binds the banner container shared by every banner activity and returns an unbinder that clears
 * it again. Subclass binders call super.bind and override createUnbinder, so the unbinder they
 * receive is already their own subclass.
 */
package com.dallatec.flashlight.pages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dallatec.flashlight.R;

public class DefaultBannerAdActivity$$ViewBinder<T extends DefaultBannerAdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    DefaultBannerAdActivityUnbinder<T> unbinder = createUnbinder(target);

    target.bannerAdFl = finder.castView(finder.findRequiredView(source, R.id.bannerAdFl, "field 'bannerAdFl'"), R.id.bannerAdFl, "field 'bannerAdFl'");
    return unbinder;
  }

  protected DefaultBannerAdActivityUnbinder<T> createUnbinder(T target) {
    return new DefaultBannerAdActivityUnbinder<>(target);
  }

  protected static class DefaultBannerAdActivityUnbinder<T extends DefaultBannerAdActivity> implements Unbinder {
    private T target;

    protected DefaultBannerAdActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because target is set to null after the first call clears the
     * fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.bannerAdFl = null;
    }
  }
}
