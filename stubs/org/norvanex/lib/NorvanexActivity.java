// Stand-in for the game engine's base activity, a host class that isn't part of this project.
package org.norvanex.lib;

import android.app.Activity;

public class NorvanexActivity extends Activity {
    protected boolean enableVirtualButton;

    public void setEnableVirtualButton(boolean value) {
        enableVirtualButton = value;
    }
}
