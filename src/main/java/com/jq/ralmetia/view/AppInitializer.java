package com.jq.ralmetia.view;

import android.app.Application;

/**
 * Implemented by components that need the Application instance to initialise themselves.
 */
interface AppInitializer {

	void onAttachApplication(Application app);

}
