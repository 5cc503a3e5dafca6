/*
 * Test page for the circle wave view: it loads two pairs of ring bitmaps, sos and normal, shows
 * the normal pair first, and lets buttons swap the pair or start and stop the wave.
 */
package com.dallatec.flashlight.pages;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.widget.CircleWaveSurfaceView;

import commonlib.pages.BaseActivity;

/**
 * 用于测试用例
 */
public class TestActivity extends BaseActivity {
    @BindView(R.id.cwsfV)
    CircleWaveSurfaceView cwsfV;

    private BitmapDrawable sosSmallRing;
    private BitmapDrawable sosBigRing;
    private BitmapDrawable normalSmallRing;
    private BitmapDrawable normalBigRing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_surface_wave_activity);
        // Must come after setContentView so cwsfV can be found; the lines below use it.
        ButterKnife.bind(this);

        // These casts require each drawable to be a bitmap resource; any other drawable type fails
        // here with a ClassCastException.
        sosSmallRing = (BitmapDrawable) getResources().getDrawable(R.drawable.light_sos_small_ring);
        sosBigRing = (BitmapDrawable) getResources().getDrawable(R.drawable.light_sos_big_ring);
        normalSmallRing = (BitmapDrawable) getResources().getDrawable(R.drawable.light_normal_small_ring);
        normalBigRing = (BitmapDrawable) getResources().getDrawable(R.drawable.light_normal_big_ring);
        // In both pairs the small ring is the inner bitmap and the big ring the outer one.
        cwsfV.setInner(normalSmallRing.getBitmap());
        cwsfV.setOut(normalBigRing.getBitmap());
    }

    @OnClick({R.id.sosBtn, R.id.normalBtn, R.id.startBtn, R.id.stopBtn})
    public void onClick(View view) {
        // The ring buttons only swap the inner and outer bitmaps; starting and stopping the wave
        // are separate buttons.
        switch(view.getId()) {
            case R.id.sosBtn :
                cwsfV.setInner(sosSmallRing.getBitmap());
                cwsfV.setOut(sosBigRing.getBitmap());
                break;
            case R.id.normalBtn :
                cwsfV.setInner(normalSmallRing.getBitmap());
                cwsfV.setOut(normalBigRing.getBitmap());
                break;
            case R.id.startBtn : cwsfV.startWave(); break;
            case R.id.stopBtn : cwsfV.stopWave(); break;
        }
    }
}
