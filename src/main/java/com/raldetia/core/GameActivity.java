/*
 * Forwards each life-cycle callback and every activity result to all plug-ins registered with
 * SDKManager, in registration order, each after the framework's own handling has run. The back key
 * is taken over: a registered exit listener decides what happens, and without one the game is
 * finished and its process ended.
 */
package com.raldetia.core;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.SDKSup;

/**
 * The game's activity: passes its life cycle on to every registered SDK plug-in, and asks before
 * the back key leaves the game.
 */
public class GameActivity extends Activity {
	@Override
	protected void onStart() {
		super.onStart();
		// getAllSDK is a live view of the registry, so a plug-in must not register another one
		// from inside these callbacks while the loop runs.
		for (SDKSup sdk : SDKManager.getInstance().getAllSDK()) {
			sdk.activityOnStart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (SDKSup sdk : SDKManager.getInstance().getAllSDK()) {
			sdk.activityOnResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (SDKSup sdk : SDKManager.getInstance().getAllSDK()) {
			sdk.activityOnPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (SDKSup sdk : SDKManager.getInstance().getAllSDK()) {
			sdk.activityOnStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (SDKSup sdk : SDKManager.getInstance().getAllSDK()) {
			sdk.activityOnDestroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (SDKSup sdk : SDKManager.getInstance().getAllSDK()) {
			sdk.activityOnActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so Activity's own back handling, which would finish the
		// activity, never runs; every other key goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SDKManager manager = SDKManager.getInstance();
			if (manager.getExitGameListener() != null) {
				manager.getExitGameListener().onExitGame();
			} else {
				manager.exitGame();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
