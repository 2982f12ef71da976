/*
 * Base screen: each resume records it as the app-wide current activity, and the back key calls the
 * subclass's goback.
 */
package com.calletec.kwbapp.web.base.activity;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import com.calletec.kwbapp.web.utils.App;

public abstract class BaseActivity extends Activity {
	
	Context context;
	
	
	@Override
    protected void onResume() {
		App.currentactivity = this;
		context = this;
        super.onResume();
    }

	
	public abstract void goback();

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.goback();
		}
		// Returns true for every key, so all keys count as handled.
		return true;
	}
}
