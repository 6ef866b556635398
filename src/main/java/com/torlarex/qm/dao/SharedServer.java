package com.torlarex.qm.dao;

import android.app.Activity;
import android.content.SharedPreferences;

public class SharedServer extends Activity {
	public void addValue(String key, String value) {
		// Mode 0 gives private preferences tied to this activity. getValue returns null for a key
		// that was never stored.
		SharedPreferences mUiState = getPreferences(0);
		SharedPreferences.Editor ed = mUiState.edit();
		ed.putString(key, value);
		ed.commit();

	}

	public String getValue(String key) {
		SharedPreferences mUiState = getPreferences(0);
		String value = mUiState.getString(key, null);
		return value;

	}
}
