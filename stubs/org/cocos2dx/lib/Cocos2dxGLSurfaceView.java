// Stand-in for the Cocos2d-x engine's render view: a plain black view, nothing is rendered.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /** The engine's touch setting: this stand-in passes no touches to a game. */
    public void setMultipleTouchEnabled(boolean value) {
    }
}
