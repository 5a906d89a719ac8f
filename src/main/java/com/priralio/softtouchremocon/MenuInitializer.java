/*
 * Contract for adding items to a menu and returning the listener that handles clicks on them.
 */
package com.priralio.softtouchremocon;

import android.view.Menu;
import android.view.MenuItem;

public interface MenuInitializer {

    MenuItem.OnMenuItemClickListener addMenuItems(Menu menu);
}
