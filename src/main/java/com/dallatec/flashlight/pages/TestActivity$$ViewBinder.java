/*
 * Binds TestActivity's wave view field and sends clicks on its four buttons to the activity's
 * onClick. Unlike the map page's binder it has no parent binder: bind makes its own unbinder,
 * stores each clicked view in it and returns it. A single unbind then nulls the field and removes
 * every listener.
 */
package com.dallatec.flashlight.pages;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.widget.CircleWaveSurfaceView;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        TestViewUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails when the layout lacks an id, so the layout must contain cwsfV and
        // all four buttons.
        target.cwsfV = finder.castView(finder.findRequiredView(source, R.id.cwsfV, "field 'cwsfV'"), R.id.cwsfV, "field 'cwsfV'");
        view = finder.findRequiredView(source, R.id.sosBtn, "method 'onClick'");
        unbinder.sosBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.normalBtn, "method 'onClick'");
        unbinder.normalBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.startBtn, "method 'onClick'");
        unbinder.startBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stopBtn, "method 'onClick'");
        unbinder.stopBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    /**
     * Because it is protected, a subclass binder can supply an unbinder that has more fields to
     * clear.
     */
    protected TestViewUnbinder<T> createUnbinder(T target) {
        return new TestViewUnbinder<>(target);
    }

    protected static class TestViewUnbinder<T extends TestActivity> implements Unbinder {
        /**
         * Non-null until unbind runs; null marks the bindings as already cleared.
         */
        private T target;

        View sosBtnView,normalBtnView,startBtnView,stopBtnView;

        protected TestViewUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind throws instead of clearing again, because the target has already
            // been dropped.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Runs while the target is still set and uses the views that bind stored, so it assumes
         * bind has completed.
         */
        protected void clearFields(T target) {
            target.cwsfV = null;
            sosBtnView.setOnClickListener(null);
            normalBtnView.setOnClickListener(null);
            startBtnView.setOnClickListener(null);
            stopBtnView.setOnClickListener(null);
        }
    }
}
