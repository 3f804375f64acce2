// Stand-in for the game engine's base activity, a host class that isn't part of this project.
package org.norvanex.lib;

import android.app.Activity;

public class NorvanexActivity extends Activity {
    public void setEnableVirtualButton(boolean value) {
    }
}
