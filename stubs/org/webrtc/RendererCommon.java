/*
 * Stand-in for WebRTC, which is not served as a jar; a renderer and a camera are not rebuilt.
 */
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
    }
}
