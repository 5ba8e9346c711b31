package cn.sirius.nga;

/**
 * Stand-in for the Ali ad SDK: hands out the one {@link NGASDK}.
 */
public class NGASDKFactory {
    private static NGASDK sdk;

    public static NGASDK getNGASDK() {
        if (sdk == null) {
            sdk = new NGASDK();
        }
        return sdk;
    }
}
