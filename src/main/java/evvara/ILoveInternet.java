package evvara;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * Fetches a web page over HTTP with Apache Commons HttpClient.
 */
public class ILoveInternet {

    /**
     * @return the body of http://host + path
     * @throws IOException when the page can't be fetched
     */
    public static String haalPaginaOp(String host, String path) throws IOException {
        GetMethod get = new GetMethod("http://" + host + path);
        try {
            new HttpClient().executeMethod(get);
            return get.getResponseBodyAsString();
        } finally {
            get.releaseConnection();
        }
    }
}
