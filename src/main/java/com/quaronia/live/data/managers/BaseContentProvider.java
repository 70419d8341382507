/*
 * Content provider that, when created, logs the event and installs a new DatabaseHelper built from
 * its context; returning true reports a successful start.
 */
package com.quaronia.live.data.managers;

import com.quaronia.common.data.managers.MyContentProvider;

import unnamed.DatabaseHelper;
import unnamed.Logger;

public class BaseContentProvider extends MyContentProvider {
	public BaseContentProvider() {
	}

	@Override
	public boolean onCreate() {
		Logger.debug("BaseContentProvider", "BaseContentProvider onCreate()...");
		DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
		setDatabaseHelper(databaseHelper);
		return true;
	}

}
