/*
 * Translates the user's text into Morse code and plays it through MorsePlayer, which sends audio
 * to a ToneMorseOutput and reports each character and element back to this fragment as its
 * PlaybackListener. Element start and end switch the camera flash on and off. Character and
 * element positions go as messages to a Handler that recolours the played part of both text boxes.
 * The camera is opened and the player attached in onResume, and both are torn down in onPause. The
 * paused and translating flags decide what the buttons do and whether playback loops.
 */
package com.dallatec.flashlight.pages.morse;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.analytics.EventLogger;
import com.dallatec.flashlight.core.light.CameraLightController;
import com.dallatec.flashlight.morse.MorseCode;
import com.dallatec.flashlight.morse.MorsePlayer;
import com.dallatec.flashlight.core.output.ToneMorseOutput;
import com.dallatec.flashlight.pages.DefaultBannerAdFragment;

import commonlib.util.CameraUtils;

public class FlashLightMorseFragment extends DefaultBannerAdFragment implements MorsePlayer.PlaybackListener
{
	Camera camera;
	CameraLightController cameraController = new CameraLightController();
	ToneMorseOutput audioPlayer;
	MorsePlayer morseController = MorsePlayer.getInstance();

	@BindView(R.id.userEt)
	EditText userEt;
	@BindView(R.id.morseEt)
	EditText morseEt;
	@BindView(R.id.pauseBtn)
	Button pauseBtn;
	@BindView(R.id.translateBtn)
	Button translateBtn;

	SpannableString morseSpannable;
	SpannableString inputSpannable;
	ForegroundColorSpan inputColorSpan;
	ForegroundColorSpan highlightSpan;

	// 2: highlight input text, 3: highlight morse code, 4: play again
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 2)
			{
				int position = msg.arg1;
				// A span object can be attached to only one range at a time, so setting the same
				// two spans again moves them rather than adding more. For example, at position 2
				// in HELLO, HEL gets the input colour and LO stays white.
				inputSpannable.setSpan(inputColorSpan, 0, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				inputSpannable.setSpan(highlightSpan, position + 1, inputSpannable.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				userEt.setText(inputSpannable);
				userEt.setSelection(inputSpannable.length());
			}
			else if (msg.what == 3)
			{
				int position = msg.arg1;
				morseSpannable.setSpan(inputColorSpan, 0, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				morseSpannable.setSpan(highlightSpan, position + 1, morseSpannable.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				morseEt.setText(morseSpannable);
			}
			else if (msg.what == 4)
			{
				// Replays the text from the start, which makes playback loop while translating and
				// not paused.
				morseController.play();
			}
		}
	};

	String inputText;
	String morseCode;
	private long lastActionTime;
	boolean paused = true;
	boolean translating = false;

	/**
	 * onClick calls these on pause and unpause.
	 */
	void pauseMorse()
	{
		morseController.pause();
	}

	void resumeMorse()
	{
		morseController.resume();
	}

	void translate(String content)
	{
		EventLogger.logTranslateToMorse();
		inputText = content;
		inputSpannable = new SpannableString(inputText);
		morseCode = MorseCode.encode(inputText);
		morseSpannable = new SpannableString(morseCode);
		morseEt.setText(morseCode);
		morseController.setText(inputText);
		morseController.play();
	}

	void resetMorse()
	{
		morseController.stop();
	}

	void setCamera(Camera camera)
	{
		// A null camera only shows a message; the previous camera field and the controller are
		// left unchanged.
		if (camera == null)
		{
			showMessage(R.string.can_not_open_flash_light);
		}
		else
		{
			this.camera = camera;
			cameraController.setCamera(camera);
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		inputColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.morse_input_text_color));
		highlightSpan = new ForegroundColorSpan(context.getResources().getColor(android.R.color.white));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		audioPlayer = new ToneMorseOutput(getActivity().getApplicationContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.morse_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		int cameraId = CameraUtils.findCameraId(false);
		// A negative id means no camera was found; in that case the player is not re-attached to
		// an output or to this callback.
		if (cameraId < 0)
		{
			setCamera(null);
		}
		else
		{
			setCamera(CameraUtils.openCamera(cameraId));
			morseController.setOutput(audioPlayer);
			morseController.setCallback(this);
			// onPause stopped the player; playing that was not paused starts again.
			if (translating && !paused)
			{
				morseController.play();
			}
		}
	}

	@Override
	public void onPause()
	{
		// Order: stop and detach the player first, then switch the flash off and detach the
		// camera, then release it. The camera is reopened, and playing restarted, in onResume.
		morseController.stop();
		morseController.setOutput(null);
		morseController.setCallback(null);
		cameraController.setOn(false);
		cameraController.setCamera(null);

		if (camera != null)
		{
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		audioPlayer.release();
		audioPlayer = null;
		super.onDestroy();
	}

	@OnClick({R.id.pauseBtn, R.id.translateBtn, R.id.backIv})
	public void onClick(View view)
	{
		int viewId = view.getId();
		if (viewId == R.id.pauseBtn)
		{
			if (translating)
			{
				paused = !paused;
				if (paused)
				{
					pauseBtn.setText(getString(R.string.morse_off));
					pauseMorse();
					// Drops a queued replay, so a playback that has just ended does not restart
					// the loop after the pause.
					handler.removeMessages(4);
				}
				else
				{
					pauseBtn.setText(getString(R.string.morse_on));
					resumeMorse();
				}
			}
		}
		else if (viewId == R.id.translateBtn)
		{
			// Empty input does nothing. Otherwise the button toggles between starting a new
			// translation and stopping the current one, and the pause button label follows the new
			// paused state.
			if (!TextUtils.isEmpty(userEt.getText()))
			{
				if (!translating)
				{
					translateBtn.setText(getString(R.string.morse_stop));
					translate(userEt.getText().toString());
					paused = false;
				}
				// Checked before translating is flipped below, so only one of the two branches
				// runs per click.
				if (translating)
				{
					translateBtn.setText(getString(R.string.morse_translate));
					paused = true;
					resetMorse();
				}
				translating = !translating;
				if (paused)
				{
					handler.removeMessages(4);
					pauseBtn.setText(getString(R.string.morse_off));
				}
				else
				{
					pauseBtn.setText(getString(R.string.morse_on));
				}
			}
		}
		else if (viewId == R.id.backIv)
		{
			getActivity().finish();
		}
	}

	@Override
	public void onCharStart(int charPosition)
	{
		// The position goes to the handler as arg1; arg2 is unused.
		handler.sendMessage(handler.obtainMessage(2, charPosition, 0));
	}

	@Override
	public void onCharEnd(int charPosition)
	{
	}

	@Override
	public void onElementStart(int elementPosition)
	{
		// The flash follows each element: it is on from the element's start until its end.
		cameraController.setOn(true);
		handler.sendMessage(handler.obtainMessage(3, elementPosition, 0));
	}

	@Override
	public void onElementEnd(int elementPosition)
	{
		cameraController.setOn(false);
	}

	@Override
	public void onPlaybackStart()
	{
		lastActionTime = System.currentTimeMillis();
	}

	@Override
	public void onPlaybackEnd()
	{
		// Posts a replay only while a translation runs unpaused; a later pause or stop removes
		// that queued message 4 again.
		if(!paused && translating)
		{
			handler.sendEmptyMessage(4);
		}
	}
}
