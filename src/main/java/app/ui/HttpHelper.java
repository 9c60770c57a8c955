/*
 * Performs an HTTP GET and returns the response body as text. On every call, get builds a fresh
 * parameter set, scheme registry, thread-safe connection manager and DefaultHttpClient, then
 * passes the client to execute. execute runs the request through the NBS instrumentation wrapper,
 * unzips gzip bodies and reads them with readStream. Failures come back as return values rather
 * than exceptions: execute turns network and protocol errors into null, and get turns any other
 * Exception into an empty string.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpHelper
{
  /**
   * Shared instance, created on the first getInstance call.
   */
  private static HttpHelper instance = null;
  /**
   * Sent as the user agent on each request that get builds.
   */
  private String userAgent = null;

  private HttpHelper()
  {
  }

  public static HttpHelper getInstance()
  {
    if (instance == null)
      instance = new HttpHelper();
    return instance;
  }

  /**
   * Returns what execute gives: the body text, the status line when there is no body, or null on
   * network errors. An Exception thrown during setup or execution yields an empty string instead.
   * For example, an unreachable host makes execute return null, so get returns null, not "".
   */
  public final String get(String paramString)
  {
    String localObject = "";
    try
    {
      HttpGet localHttpGet = new HttpGet(paramString);
      BasicHttpParams localBasicHttpParams = new BasicHttpParams();
      // AppConfig2.timeoutMillis bounds three waits: getting a pooled connection, connecting, and
      // each socket read.
      ConnManagerParams.setTimeout(localBasicHttpParams, AppConfig2.timeoutMillis);
      // AppConfig2.retryDelay serves as both the per-route and the total connection limit of the
      // pool.
      ConnManagerParams.setMaxConnectionsPerRoute(localBasicHttpParams, new ConnPerRouteBean(AppConfig2.retryDelay));
      ConnManagerParams.setMaxTotalConnections(localBasicHttpParams, AppConfig2.retryDelay);
      HttpConnectionParams.setSoTimeout(localBasicHttpParams, AppConfig2.timeoutMillis);
      HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, AppConfig2.timeoutMillis);
      HttpConnectionParams.setTcpNoDelay(localBasicHttpParams, true);
      HttpConnectionParams.setSocketBufferSize(localBasicHttpParams, AppConfig2.bufferSize);
      HttpProtocolParams.setVersion(localBasicHttpParams, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setUserAgent(localBasicHttpParams, this.userAgent);
      HttpProtocolParams.setUseExpectContinue(localBasicHttpParams, false);
      SchemeRegistry localSchemeRegistry = new SchemeRegistry();
      localSchemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
      localSchemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
      // A new manager on each call means no connections are reused across calls to get.
      ThreadSafeClientConnManager localThreadSafeClientConnManager = new ThreadSafeClientConnManager(localBasicHttpParams, localSchemeRegistry);
      // These are set after the manager is built, but on the same params object passed to
      // DefaultHttpClient below, so the client still sees them. With redirect handling off, a 3xx
      // response is returned as it is instead of being followed.
      localBasicHttpParams.setParameter("http.protocol.handle-redirects", Boolean.valueOf(false));
      localBasicHttpParams.setParameter("http.protocol.content-charset", "UTF-8");
      String str = execute(new DefaultHttpClient(localThreadSafeClientConnManager, localBasicHttpParams), localHttpGet);
      localObject = str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localObject;
  }

  /**
   * Reads line by line and appends a newline after each line, so the lines a and b come back as
   * "a\nb\n" whether the source used LF or CRLF. An empty body gives "". Bytes are decoded with
   * the platform default charset, and the stream is closed whether or not reading succeeds.
   */
  private static String readStream(InputStream paramInputStream)
    throws IOException
  {
    BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream), 8192);
    StringBuilder localStringBuilder = new StringBuilder();
    try
    {
      while (true)
      {
        String str = localBufferedReader.readLine();
        if (str == null)
          break;
        localStringBuilder.append(str + "\n");
      }
    }
    finally
    {
      try
      {
        paramInputStream.close();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
    return localStringBuilder.toString();
  }

  /**
   * Returns one of three things: the decoded body; the status line when the response has no
   * entity; or null when the response is null, a listed network or protocol exception is caught,
   * or the final close fails. Any other Throwable closes the stream and is rethrown.
   */
  private static String execute(HttpClient paramHttpClient, HttpUriRequest paramHttpUriRequest)
  {
    String str = null;
    InputStream localInputStream = null;
    try
    {
      HttpResponse localHttpResponse;
      // A non-null client takes the NBSInstrumentation.execute branch.
      if (!(paramHttpClient instanceof HttpClient))
        localHttpResponse = paramHttpClient.execute(paramHttpUriRequest);
      else
        localHttpResponse = NBSInstrumentation.execute(paramHttpClient, paramHttpUriRequest);
      if (localHttpResponse == null)
        return str;
      HttpEntity localHttpEntity = localHttpResponse.getEntity();
      // The status line, for example "HTTP/1.1 204 No Content", is the fallback result and is
      // overwritten once a body is read.
      str = localHttpResponse.getStatusLine().toString();
      Header localHeader = localHttpResponse.getFirstHeader("Content-Encoding");
      if (localHttpEntity != null)
      {
        localInputStream = localHttpEntity.getContent();
        // Only a Content-Encoding of gzip, in any letter case, wraps the stream for decompression;
        // other encodings are read raw.
        if ((localHeader != null) && (localHeader.getValue().equalsIgnoreCase("gzip")))
          localInputStream = new GZIPInputStream(localInputStream);
        // readStream closes the stream in its finally block. localInputStream stays non-null, so
        // control goes on to the close after the try block.
        str = readStream(localInputStream);
      }
      else
      {
        localInputStream = null;
      }
      // Without an entity there is nothing to close, so the status line is returned directly.
      if (localInputStream == null)
        return str;
    }
    catch (ConnectTimeoutException localConnectTimeoutException)
    {
      // Each listed exception type is handled the same way: log it, close any open stream, and
      // return null, so get sees a failure without an exception.
      localConnectTimeoutException.printStackTrace();
      if (localInputStream != null)
      {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException1)
        {
          localIOException1.printStackTrace();
        }
      }
      return null;
    }
    catch (SocketTimeoutException localSocketTimeoutException)
    {
      localSocketTimeoutException.printStackTrace();
      if (localInputStream != null)
      {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException2)
        {
          localIOException2.printStackTrace();
        }
      }
      return null;
    }
    catch (UnknownHostException localUnknownHostException)
    {
      localUnknownHostException.printStackTrace();
      if (localInputStream != null)
      {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException3)
        {
          localIOException3.printStackTrace();
        }
      }
      return null;
    }
    catch (ClientProtocolException localClientProtocolException)
    {
      localClientProtocolException.printStackTrace();
      if (localInputStream != null)
      {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException4)
        {
          localIOException4.printStackTrace();
        }
      }
      return null;
    }
    catch (IOException localIOException5)
    {
      localIOException5.printStackTrace();
      if (localInputStream != null)
      {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException6)
        {
          localIOException6.printStackTrace();
        }
      }
      return null;
    }
    catch (Throwable localThrowable)
    {
      // only unchecked exceptions get here: close the stream and pass them on
      if (localInputStream != null)
      {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException7)
        {
          localIOException7.printStackTrace();
        }
      }
      throw localThrowable;
    }
    try
    {
      // Reached only when an entity was read. If this close fails, the body already read is
      // discarded and null is returned.
      localInputStream.close();
    }
    catch (IOException localIOException8)
    {
      localIOException8.printStackTrace();
      str = null;
    }
    return str;
  }
}
