/*
 * Public-field holder for a request's URL, namespace, API name and version; packageName starts at
 * a fixed default.
 */
package app.ui;

public final class ApiRequest {
    public String apiName;
    public String apiVersion;
    public String namespace;
    public String packageName = "com.alipay.mcpay";
    public String requestUrl;

    /**
     * Leaves packageName out, and unset fields print as "null".
     */
    public final String toString()
    {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("requestUrl = " + requestUrl);
        localStringBuilder.append(", namespace = " + namespace);
        localStringBuilder.append(", apiName = " + apiName);
        localStringBuilder.append(", apiVersion = " + apiVersion);
        return localStringBuilder.toString();
    }
}
