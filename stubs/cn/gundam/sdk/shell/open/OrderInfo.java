package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the UC game SDK: the order of a pay event. The stand-in never pays, so it sends none.
 */
public class OrderInfo {
}
