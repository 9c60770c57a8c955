// Stand-in for the Sohu news ad SDK's SdkException: the error its ad calls throw.
package com.sohu.news.ads.sdk.exception;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
