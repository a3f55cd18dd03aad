/*
 * Stand-in for WebRTC, which is not served as a jar; a renderer and a camera are not rebuilt.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view that draws no frames; it keeps the scaling type and mirror it is given. */
public class SurfaceViewRenderer extends View {
    private RendererCommon.ScalingType scalingType;
    private boolean mirror;

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }
}
