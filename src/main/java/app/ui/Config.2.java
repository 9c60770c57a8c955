package app.ui;

public final class Config {
    public static boolean debugMode;
    public static String gatewayUrl;
    public static String publicKey;

    static {
        gatewayUrl = "http://mcgw.alipay.com/gateway.do";
        publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
        debugMode = false;
    }
}
