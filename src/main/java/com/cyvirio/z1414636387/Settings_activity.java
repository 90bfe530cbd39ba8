package com.cyvirio.z1414636387;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Builds a label plus a checkbox or seek bar for each MyRenderer.settings_list row. Every change
 * is written to the default shared preferences as a string.
 */
public class Settings_activity extends Activity implements CompoundButton.OnCheckedChangeListener,  android.widget.SeekBar.OnSeekBarChangeListener {

	SharedPreferences sh;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// load shared preferences context
		sh = PreferenceManager.getDefaultSharedPreferences(this);
		// setup layout manager
		ScrollView scrollContainer=new ScrollView(this);
		LinearLayout layout=new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// layout list of settings
		for (String[] item: MyRenderer.settings_list) {
			// Null when the key was never saved. The checkbox then stays unchecked and the seek bar
			// starts at item[5].
			String value=sh.getString(item[0], null);
			TextView desc=new TextView(this);
			desc.setText(item[1]);
			desc.setPadding(10, 10, 10, 10);
			layout.addView(desc);
			if (item[2].equals("bool")) {
				CheckBox button=new CheckBox(this);
				button.setText("Enable");
				button.setTag(item[0]);
				if (value!=null) {
					button.setChecked(value.equals("true"));
				}
				button.setOnCheckedChangeListener(this);
				layout.addView(button);
			} else {
				SeekBar seekBar=new SeekBar(this);
				int min=Integer.parseInt(item[3]);
				int max=Integer.parseInt(item[4]);
				// SeekBar counts from 0, so the range is shifted by min. For example, min 5, max
				// 20 and value 12 give max 15 and progress 7.
				seekBar.setMax(max-min);
				// The start position is the stored preference, else item[5].
				seekBar.setProgress(Integer.parseInt(value!=null?value:item[5])-min);
				seekBar.setTag(item[0]);
				// The listener is attached after setProgress, so the initial position is not
				// written back.
				seekBar.setOnSeekBarChangeListener(this);
				layout.addView(seekBar);
			}
		}
		// add layout
		scrollContainer.addView(layout);
		// set this as the whole view
		setContentView(scrollContainer);
	}

	/**
	 * Returns null for an unknown key.
	 */
	public String[] getSettingsItem(String key) {
		for (String[] item: MyRenderer.settings_list) {
			 if (item[0].equals(key))
				 return item;
		}
		return null;
	}
	
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// shift the progress by the item's minimum
		String key=(String) seekBar.getTag();
		String[] item=getSettingsItem(key);
		int min=Integer.parseInt(item[3]);
		// Stored as a string because readers parse it with Integer.parseInt.
		sh.edit().putString(key, Integer.toString(progress+min)).commit();
	}
	
	public void onStartTrackingTouch(SeekBar seekBar) {
		// ignore
	}
	
	public void onStopTrackingTouch(SeekBar seekBar) {
		// ignore
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// save boolean setting
		sh.edit().putString((String) buttonView.getTag(), isChecked?"true":"false").commit();
	}
}
