package cn.sirius.nga;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

/**
 * Stand-in for the Ali ad SDK, an ad service that no registry serves. It serves no real ads: a
 * rewarded video is "played" through to its end at once.
 */
public class NGASDK {
    private static final String TAG = "NGASDK";

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    /** Answers success when appId is set, else fail. */
    public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
        Object appId = params.get("appId");
        if (appId == null || TextUtils.isEmpty(appId.toString())) {
            callback.fail(new IllegalArgumentException("appId is not set"));
        } else {
            callback.success();
        }
    }

    /**
     * Requests the ad of the properties' position: an error when it has none, else a ready video
     * whose controller plays it to the end and closes it.
     */
    public void loadAd(NGAVideoProperties properties) {
        final NGAVideoListener listener = properties.getListener();
        Log.i(TAG, "loadAd " + properties.getPositionId());
        listener.onRequestAd();
        if (TextUtils.isEmpty(properties.getPositionId())) {
            listener.onErrorAd(1, "no ad position");
            return;
        }
        listener.onReadyAd(new NGAVideoController() {
            @Override
            public void showAd() {
                listener.onShowAd();
                listener.onCompletedAd();
                listener.onCloseAd();
            }
        });
    }
}
