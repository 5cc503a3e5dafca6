/*
 * Connects FlashLightMorseFragment's fields and clicks to the views of its layout, on top of what
 * the parent binder does. Each view is looked up by id and cast to the field type. The pause,
 * translate and back views get debounced listeners that call the fragment's onClick. They are also
 * kept on the unbinder, so that unbinding can detach those listeners and null the fields.
 */
package com.dallatec.flashlight.pages.morse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.pages.DefaultBannerAdFragment$$ViewBinder;

public class FlashLightMorseFragment$$ViewBinder<T extends FlashLightMorseFragment> extends DefaultBannerAdFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if the parent's bind returns the unbinder made by createUnbinder, which
    // here is a MorseViewUnbinder.
    FlashLightMorseFragment$$ViewBinder.MorseViewUnbinder<T> unbinder = (FlashLightMorseFragment$$ViewBinder.MorseViewUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.userEt, "field 'userEt'");
    target.userEt = finder.castView(view, R.id.userEt, "field 'userEt'");
    view = finder.findRequiredView(source, R.id.morseEt, "field 'morseEt'");
    target.morseEt = finder.castView(view, R.id.morseEt, "field 'morseEt'");
    view = finder.findRequiredView(source, R.id.pauseBtn, "field 'pauseBtn' and method 'onClick'");
    target.pauseBtn = finder.castView(view, R.id.pauseBtn, "field 'pauseBtn'");
    unbinder.pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.translateBtn, "field 'translateBtn' and method 'onClick'");
    target.translateBtn = finder.castView(view, R.id.translateBtn, "field 'translateBtn'");
    unbinder.translateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field; it is bound only for its click, so the unbinder keeps the only
    // reference to it.
    view = finder.findRequiredView(source, R.id.backIv, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected MorseViewUnbinder<T> createUnbinder(T target) {
    return new MorseViewUnbinder<T>(target);
  }

  protected static class MorseViewUnbinder<T extends FlashLightMorseFragment> extends DefaultBannerAdFragment$$ViewBinder.DefaultBannerAdFragmentUnbinder<T> {
    View pauseView;
    View translateView;
    View backView;
    protected MorseViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.userEt = null;
      target.morseEt = null;
      // Removing the listeners drops the anonymous classes that capture target, so after unbind
      // the views no longer point back at the fragment.
      pauseView.setOnClickListener(null);
      target.pauseBtn = null;
      translateView.setOnClickListener(null);
      target.translateBtn = null;
      backView.setOnClickListener(null);
    }
  }
}
