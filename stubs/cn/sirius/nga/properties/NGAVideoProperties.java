package cn.sirius.nga.properties;

import android.app.Activity;

/**
 * Stand-in for the Ali ad SDK: what to load, and who hears of it.
 */
public class NGAVideoProperties {
    private final String positionId;
    private NGAVideoListener listener;

    public NGAVideoProperties(Activity activity, String appId, String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public NGAVideoListener getListener() {
        return listener;
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }
}
