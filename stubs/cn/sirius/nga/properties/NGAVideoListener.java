package cn.sirius.nga.properties;

/**
 * Stand-in for the Ali ad SDK: the events of one video ad.
 */
public interface NGAVideoListener {
    void onShowAd();

    void onCompletedAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int errType, String message);

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);
}
