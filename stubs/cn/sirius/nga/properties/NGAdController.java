package cn.sirius.nga.properties;

/**
 * Stand-in for the Ali ad SDK: controls a loaded ad.
 */
public interface NGAdController {
}
