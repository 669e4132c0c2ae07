/*
 * Public static string constants for an app id and a key pair, read directly by other classes.
 */
package com.example.carson_ho.webview_demo;

public class PayConfig {
    public static final String appid = "YOUR_APP_ID";
    public static final String privateKey = "YOUR_PRIVATE_KEY";
    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCypRziiD1leIAaEgoECRE2QJKEqw1JNcTAahnv4IuXUDJxRLO9DczfpOBSuIdzmmtW4mfiB0emYKVLu7ma4GCHWYhdb9DLTC4gwsvtoNighC7PtiUwyqEYQ53lpzO+gsle+W/FsaYYOXVx0z+SqQYniigiNpRO1qcZfQAs50n1gwIDAQAB";
}
