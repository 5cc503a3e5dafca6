/*
 * Compass page shown as a fragment: a CompassSensor feeds a Compass, whose listener rotates the
 * pointer image to the compass's current degree. The sensor is created once when the view is first
 * created, started in onResume and stopped in onPause, so onViewCreated must run before onResume.
 * The map button turns the host's light off and then opens the map activity, and the back button
 * hides this fragment.
 */
package com.dallatec.flashlight.pages;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.analytics.EventLogger;
import com.dallatec.flashlight.pages.main.MainActivity;

import commonlib.compass.Compass;
import commonlib.compass.CompassSensor;

public class CompassFragment extends DefaultBannerAdFragment {
    @BindView(R.id.compassPointerIv) ImageView compassPointerIv;

    Compass compassHelper = new Compass();
    CompassSensor compassSensor;

    @OnClick({R.id.backIv, R.id.mapBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                hideFragment();
                break;

            case R.id.mapBtn:
                EventLogger.logOpenCompassMap();
                ((MainActivity) getActivity()).turnOffLight();
                Intent intent = new Intent(getActivity(), FlashLightMapActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void hideFragment() {
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        // Hides rather than removes, so the fragment stays added along with its sensor and
        // pointer.
        fragmentTransaction.hide(this).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.compass_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (compassSensor == null) {
            compassSensor = new CompassSensor(getActivity());
            compassHelper.setSensor(compassSensor);
            compassHelper.setListener(() -> updateCompassPointer());
        }
    }

    final void updateCompassPointer() {
        float currentDegree = compassHelper.getDegree();
        // setRotation takes degrees, so the compass degree is applied to the image directly.
        compassPointerIv.setRotation(currentDegree);
    }

    @Override
    public void onResume() {
        super.onResume();
        compassSensor.start();
    }

    @Override
    public void onPause() {
        compassSensor.stop();
        super.onPause();
    }
}
