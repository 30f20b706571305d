/*
 * Request value that holds a Uri and JSON params; RequestBuilder copies its fields into a new
 * instance.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONObject;

public class Request2 {
    public JSONObject params;
    public Uri uri;

    public static RequestBuilder builder() {
        return new RequestBuilder();
    }

    public static final class RequestBuilder {
        public Uri uri;
        /**
         * No setter exists, so requests built here always carry null params.
         */
        private JSONObject params;

        public final RequestBuilder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public final Request2 build() {
            Request2 request = new Request2();
            request.uri = this.uri;
            request.params = this.params;
            return request;
        }
    }
}
