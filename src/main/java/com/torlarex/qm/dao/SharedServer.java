package com.torlarex.qm.dao;

import android.app.Activity;
import android.content.SharedPreferences;

public class SharedServer extends Activity {
	public void addValue(String key, String value) {
		// MODE_PRIVATE gives preferences tied to this activity. getValue returns null for a key
		// that was never stored.
		SharedPreferences mUiState = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor ed = mUiState.edit();
		ed.putString(key, value);
		ed.commit();

	}

	public String getValue(String key) {
		SharedPreferences mUiState = getPreferences(MODE_PRIVATE);
		String value = mUiState.getString(key, null);
		return value;

	}
}
