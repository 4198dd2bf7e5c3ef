// Stand-in for the Audience Network ad SDK, which no registry serves: the ad's icon, a solid colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(66, 103, 178));
    }
}
