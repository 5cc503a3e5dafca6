/*
 * Binds a BaseLightFragment's layout views to its fields and sends clicks on eight of those views
 * to its single onClick method. This binding is added on top of the bindings that the
 * DefaultBannerAdFragment binder makes. The bind method lets the superclass bind first. It then
 * finds each view by id with Butter Knife's Finder and casts it where the field is an ImageView.
 * Each clickable view is also recorded in a BaseLightFragmentUnbinder. On unbind, that unbinder's
 * clearFields removes the listeners and nulls the fields, so bind must have filled its view fields
 * before then.
 */
package com.dallatec.flashlight.pages.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.pages.DefaultBannerAdFragment$$ViewBinder;

public class BaseLightFragment$$ViewBinder<T extends BaseLightFragment> extends
        DefaultBannerAdFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast relies on super.bind returning the unbinder made by createUnbinder below. The
        // superclass bindings are set up first.
        BaseLightFragmentUnbinder<T> unbinder = (BaseLightFragmentUnbinder<T>) super.bind(finder, target, source);
        // findRequiredView fails with this description if the layout has no view with this id.
        // screenV is a plain View field, so no cast follows.
        View screenView = finder.findRequiredView(source, R.id.screenV, "field 'screenV' and method 'onClick'");
        target.screenV = screenView;
        unbinder.screenVView = screenView;

        // Every listener forwards to the same onClick, which branches on the view id. The
        // debouncing base drops repeat clicks until its posted reset runs.
        screenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View bigToggleIvView = finder.findRequiredView(source, R.id.bigToggleIv, "field 'bigToggleIv' and method 'onClick'");
        // castView checks the found view against the ImageView field type and fails with the given
        // description if they don't match.
        target.bigToggleIv = finder.castView(bigToggleIvView, R.id.bigToggleIv, "field 'bigToggleIv'");
        // Stored so clearFields can still reach the view and detach its listener after the field
        // is nulled.
        unbinder.bigToggleView = bigToggleIvView;
        bigToggleIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View sosIvView = finder.findRequiredView(source, R.id.sosIv, "field 'sosIv' and method 'onClick'");
        target.sosIv = finder.castView(sosIvView, R.id.sosIv, "field 'sosIv'");
        unbinder.sosView = sosIvView;
        sosIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View normalLightIvView = finder.findRequiredView(source, R.id.normalLightIv, "field 'normalLightIv' and method 'onClick'");
        target.normalLightIv = finder.castView(normalLightIvView, R.id.normalLightIv, "field 'normalLightIv'");
        unbinder.normalLightView = normalLightIvView;
        normalLightIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View speedIvView = finder.findRequiredView(source, R.id.speedIv, "field 'speedIv' and method 'onClick'");
        target.speedIv = finder.castView(speedIvView, R.id.speedIv, "field 'speedIv'");
        unbinder.speedView = speedIvView;
        speedIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These three views only display state. They are bound to fields without a listener, so
        // the unbinder keeps no reference to them.
        target.circleWaveV = finder.castView(finder.findRequiredView(source, R.id.circleWaveV, "field 'circleWaveV'"), R.id.circleWaveV, "field 'circleWaveV'");
        target.smallRingIv = finder.castView(finder.findRequiredView(source, R.id.smallRingIv, "field 'smallRingIv'"), R.id.smallRingIv, "field 'smallRingIv'");
        target.bigRingIv = finder.castView(finder.findRequiredView(source, R.id.bigRingIv, "field 'bigRingIv'"), R.id.bigRingIv, "field 'bigRingIv'");
        // screenIv, compassIv and morseIv have no field, only a click handler. Their views are
        // kept in the unbinder so the listeners can be cleared on unbind.
        View screenIvView = finder.findRequiredView(source, R.id.screenIv, "method 'onClick'");
        unbinder.screenIvView = screenIvView;
        screenIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View compassIvView = finder.findRequiredView(source, R.id.compassIv, "method 'onClick'");
        unbinder.compassView = compassIvView;
        compassIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View morseIvView = finder.findRequiredView(source, R.id.morseIv, "method 'onClick'");
        unbinder.morseView = morseIvView;
        morseIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        return unbinder;
    }

    @Override
    protected BaseLightFragmentUnbinder<T> createUnbinder(T target) {
        return new BaseLightFragmentUnbinder<>(target);
    }

    /**
     * Holds one reference per clickable view, so each listener can be removed even after the
     * target's field has been set to null.
     */
    protected static class BaseLightFragmentUnbinder<T extends BaseLightFragment> extends DefaultBannerAdFragment$$ViewBinder.DefaultBannerAdFragmentUnbinder<T> {
        View screenVView;
        View bigToggleView;
        View sosView;
        View normalLightView;
        View speedView;
        View screenIvView;
        View compassView;
        View morseView;

        protected BaseLightFragmentUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Superclass fields are cleared first, then each listener is removed before its field
            // is nulled. Every view field must have been set by bind, or these calls throw
            // NullPointerException.
            super.clearFields(target);
            this.screenVView.setOnClickListener(null);
            target.screenV = null;
            this.bigToggleView.setOnClickListener(null);
            target.bigToggleIv = null;
            this.sosView.setOnClickListener(null);
            target.sosIv = null;
            this.normalLightView.setOnClickListener(null);
            target.normalLightIv = null;
            this.speedView.setOnClickListener(null);
            target.speedIv = null;
            // Display-only views have no listener, so only their fields are cleared.
            target.circleWaveV = null;
            target.smallRingIv = null;
            target.bigRingIv = null;
            this.screenIvView.setOnClickListener(null);
            this.compassView.setOnClickListener(null);
            this.morseView.setOnClickListener(null);
        }
    }
}
