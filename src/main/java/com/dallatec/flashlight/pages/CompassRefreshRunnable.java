/*
 * A Runnable that, each time it runs, asks the CompassFragment it was created with to redraw its
 * compass pointer; create is the only way to build one.
 */
package com.dallatec.flashlight.pages;

final class CompassRefreshRunnable implements Runnable {
    private final CompassFragment fragment;

    private CompassRefreshRunnable(CompassFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(CompassFragment fragment) {
        return new CompassRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.updateCompassPointer();
    }
}
