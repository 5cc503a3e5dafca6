/*
 * Wires the map page's views to FlashLightMapActivity on top of the banner-ad bindings that the
 * parent binder sets up. bind fills the compass cover and flash button fields and sends clicks on
 * the flash, back and locate views to the activity's onClick. The unbinder it returns keeps those
 * three views, so unbinding can detach their listeners and null the fields again. createUnbinder
 * supplies that unbinder type to the parent.
 */
package com.dallatec.flashlight.pages;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.widget.CompassMapCoverView;

public class FlashLightMapActivity$$ViewBinder<T extends FlashLightMapActivity> extends DefaultBannerAdActivity$$ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The parent's bindings are made first, and the cast holds only if the parent's bind
        // returns the unbinder made by createUnbinder below.
        FlashLightMapViewUnbinder<T> unbinder = (FlashLightMapViewUnbinder<T>) super.bind(finder, target, source);

        View view;
        target.compassCoverV = finder.castView(finder.findRequiredView(source, R.id.compassCoverV, "field 'compassCoverV'"), R.id.compassCoverV, "field 'compassCoverV'");
        view = finder.findRequiredView(source, R.id.flashToggleBtn, "field 'flashToggleBtn' and method 'onClick'");
        target.flashToggleBtn = finder.castView(view, R.id.flashToggleBtn, "field 'flashToggleBtn'");
        unbinder.flashToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // backIv and locateBtn have no field on the activity, so only their click listeners are
        // set here and cleared later.
        view = finder.findRequiredView(source, R.id.backIv, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.locateBtn, "method 'onClick'");
        unbinder.locateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    @Override
    protected FlashLightMapViewUnbinder<T> createUnbinder(T target) {
        return new FlashLightMapViewUnbinder<>(target);
    }

    protected static class FlashLightMapViewUnbinder<T extends FlashLightMapActivity> extends DefaultBannerAdActivityUnbinder<T> {
        View backView,flashToggleView, locateView;

        protected FlashLightMapViewUnbinder(T target) {
            super(target);
        }

        /**
         * Clears the parent's bindings first, then this level's fields and listeners; every stored
         * view must be non-null, so this assumes bind has completed.
         */
        @Override protected void clearFields(T target) {
            super.clearFields(target);
            target.compassCoverV = null;
            flashToggleView.setOnClickListener(null);
            target.flashToggleBtn = null;
            backView.setOnClickListener(null);
            locateView.setOnClickListener(null);
        }
    }
}
