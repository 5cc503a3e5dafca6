/*
 * Binds the color screen page's views on top of the banner binding inherited from the base binder,
 * and returns an unbinder that can undo all of it. Both clickable views forward their clicks to
 * the activity's onClick. The unbinder keeps those two views so it can detach their listeners when
 * unbinding.
 */
package com.dallatec.flashlight.pages;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dallatec.flashlight.R;

public class ColorScreenActivity$$ViewBinder<T extends ColorScreenActivity> extends DefaultBannerAdActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because the base bind obtains its unbinder from createUnbinder, which this
    // class overrides to return a ColorScreenUnbinder.
    ColorScreenUnbinder<T> unbinder = (ColorScreenUnbinder<T>) super.bind(finder, target, source);

    View view;
    // screenV is typed as a plain View, so it is assigned without castView, unlike backIv below.
    view = finder.findRequiredView(source, R.id.screenV, "field 'screenV' and method 'onClick'");
    target.screenV = view;
    unbinder.screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pickerLl = finder.castView(finder.findRequiredView(source, R.id.pickerLl, "field 'pickerLl'"), R.id.pickerLl, "field 'pickerLl'");
    target.picker = finder.castView(finder.findRequiredView(source, R.id.picker, "field 'picker'"), R.id.picker, "field 'picker'");
    target.saturationbar = finder.castView(finder.findRequiredView(source, R.id.saturationbar, "field 'saturationbar'"), R.id.saturationbar, "field 'saturationbar'");
    target.valuebar = finder.castView(finder.findRequiredView(source, R.id.valuebar, "field 'valuebar'"), R.id.valuebar, "field 'valuebar'");
    return unbinder;
  }

  @Override protected ColorScreenUnbinder<T> createUnbinder(T target) {
    return new ColorScreenUnbinder<>(target);
  }

  protected static class ColorScreenUnbinder<T extends ColorScreenActivity> extends DefaultBannerAdActivityUnbinder<T> {
    View screenView;
    View backView;

    protected ColorScreenUnbinder(T target) {
      super(target);
    }

    /**
     * Runs after the base clears bannerAdFl. Listeners are detached through the views saved in
     * bind, and then every field that bind set on the target is nulled.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      screenView.setOnClickListener(null);
      target.screenV = null;
      backView.setOnClickListener(null);
      target.backIv = null;
      target.pickerLl = null;
      target.picker = null;
      target.saturationbar = null;
      target.valuebar = null;
    }
  }
}
