/*
 * Response value with a body stream, an HTTP status and a content type, assembled by a builder
 * that will not build without a status.
 */
package unnamed;

import java.io.InputStream;

public class Response2 {
    public ContentType mediaType;
    public InputStream stream;
    public int statusCode;

    public static ResponseBuilder builder() {
        return new ResponseBuilder();
    }

    public static final class ResponseBuilder {
        public ContentType mediaType = null;
        public InputStream stream;
        /**
         * -1 marks an unset status; build rejects it, so callers must supply a real code.
         */
        public int statusCode = -1;

        public final ResponseBuilder stream(InputStream stream) {
            this.stream = stream;
            return this;
        }

        public final ResponseBuilder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public final ResponseBuilder mediaType(ContentType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * Only the status is checked; the stream and media type may be null in the result.
         */
        public final Response2 build() throws Exception {
            if (this.statusCode == -1) {
                throw new Exception("StatusCode is missing");
            }
            Response2 response = new Response2();
            response.stream = this.stream;
            response.statusCode = this.statusCode;
            response.mediaType = this.mediaType;
            return response;
        }
    }
}
