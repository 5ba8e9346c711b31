package cn.sirius.nga.properties;

/**
 * Stand-in for the Ali ad SDK: controls a loaded video ad.
 */
public interface NGAVideoController extends NGAdController {
    void showAd();
}
