/*
 * Wires a BaseLightFragment0's layout views for Butter Knife. bind first lets the parent binder
 * handle its own views, then looks up nine views by id and stores six of them in the fragment's
 * fields. It attaches a debounced click listener to eight of them, each forwarding to
 * target.onClick. Every view that gets a listener is also kept in the unbinder, so clearFields can
 * later detach the listeners and null the fragment's fields after the parent's own cleanup.
 */
package com.dallatec.flashlight.pages.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.pages.DefaultBannerAdFragment$$ViewBinder;

public class BaseLightFragment0$$ViewBinder<T extends BaseLightFragment0> extends DefaultBannerAdFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast needs super.bind to return a LightModeBaseFragmentUnbinder, which createUnbinder
    // below produces; any other Unbinder type throws ClassCastException here.
    LightModeBaseFragmentUnbinder<T> unbinder = (LightModeBaseFragmentUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.screenV, "field 'screenV' and method 'onClick'");
    // screenV is declared as a plain View, so it needs no castView step, unlike the ImageView
    // fields below.
    target.screenV = view;
    unbinder.screenVView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so rapid taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bigToggleIv, "field 'bigToggleIv' and method 'onClick'");
    target.bigToggleIv = finder.castView(view, R.id.bigToggleIv, "field 'bigToggleIv'");
    unbinder.bigToggleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sosIv, "field 'sosIv' and method 'onClick'");
    target.sosIv = finder.castView(view, R.id.sosIv, "field 'sosIv'");
    unbinder.sosIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.normalLightIv, "field 'normalLightIv' and method 'onClick'");
    target.normalLightIv = finder.castView(view, R.id.normalLightIv, "field 'normalLightIv'");
    unbinder.normalLightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speedIv, "field 'speedIv' and method 'onClick'");
    target.speedIv = finder.castView(view, R.id.speedIv, "field 'speedIv'");
    unbinder.speedIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // circleWaveSV has a field but no click handler, so nothing for it is stored in the unbinder.
    target.circleWaveSV = finder.castView(finder.findRequiredView(source, R.id.circleWaveSV, "field 'circleWaveSV'"), R.id.circleWaveSV, "field 'circleWaveSV'");
    // screenIv, compassIv and morseIv are bound only for clicks; the target has no field for them,
    // so the unbinder's copy is the only reference used to detach their listeners.
    view = finder.findRequiredView(source, R.id.screenIv, "method 'onClick'");
    unbinder.screenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.compassIv, "method 'onClick'");
    unbinder.compassIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.morseIv, "method 'onClick'");
    unbinder.morseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected LightModeBaseFragmentUnbinder<T> createUnbinder(T target) {
    return new LightModeBaseFragmentUnbinder<T>(target);
  }

  protected static class LightModeBaseFragmentUnbinder<T extends BaseLightFragment0> extends DefaultBannerAdFragment$$ViewBinder.DefaultBannerAdFragmentUnbinder<T> {
    View screenVView;
    View bigToggleIvView;
    View sosIvView;
    View normalLightIvView;
    View speedIvView;
    View screenIvView;
    View compassIvView;
    View morseIvView;

    protected LightModeBaseFragmentUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent cleanup runs first; each stored view must have been set by bind, or these calls
      // throw NullPointerException.
      super.clearFields(target);
      screenVView.setOnClickListener(null);
      target.screenV = null;
      bigToggleIvView.setOnClickListener(null);
      target.bigToggleIv = null;
      sosIvView.setOnClickListener(null);
      target.sosIv = null;
      normalLightIvView.setOnClickListener(null);
      target.normalLightIv = null;
      speedIvView.setOnClickListener(null);
      target.speedIv = null;
      target.circleWaveSV = null;
      screenIvView.setOnClickListener(null);
      compassIvView.setOnClickListener(null);
      morseIvView.setOnClickListener(null);
    }
  }
}
