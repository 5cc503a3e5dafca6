/*
 * Binds the compass page's pointer image and its two buttons on top of the inherited banner
 * binding. The back and map buttons get no fields on the fragment: both forward their clicks to
 * the fragment's onClick, and the unbinder keeps them only to detach those listeners.
 */
package com.dallatec.flashlight.pages;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dallatec.flashlight.R;

public class CompassFragment$$ViewBinder<T extends CompassFragment> extends DefaultBannerAdFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because the base bind gets its unbinder from createUnbinder, which is
    // overridden here.
    CompassFragmentUnbinder<T> unbinder = (CompassFragmentUnbinder<T>) super.bind(finder, target, source);

    View view;
    target.compassPointerIv = finder.castView(finder.findRequiredView(source, R.id.compassPointerIv, "field 'compassPointerIv'"), R.id.compassPointerIv, "field 'compassPointerIv'");
    view = finder.findRequiredView(source, R.id.backIv, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapBtn, "method 'onClick'");
    unbinder.mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected CompassFragmentUnbinder<T> createUnbinder(T target) {
    return new CompassFragmentUnbinder<>(target);
  }

  protected static class CompassFragmentUnbinder<T extends CompassFragment> extends DefaultBannerAdFragmentUnbinder<T> {
    View backView;
    View mapView;

    protected CompassFragmentUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the base field first, then the pointer field, then detaches both button listeners
     * through the views saved in bind.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.compassPointerIv = null;
      backView.setOnClickListener(null);
      mapView.setOnClickListener(null);
    }
  }
}
