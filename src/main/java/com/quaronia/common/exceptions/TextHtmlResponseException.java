/*
 * Checked exception whose message is the request URL; it also keeps the received HTML text and its
 * charset, which callers read through getHtmlString() and getCharset().
 */
package com.quaronia.common.exceptions;

/**
 * 代表服务器返回错误数据,非json数据，而是Html<br/>
 *
 */
public class TextHtmlResponseException extends Exception {
    private String htmlString;
    private String charset;
    private String url;

    public TextHtmlResponseException(String url, String htmlString, String charset) {
        super(url);
        this.htmlString = htmlString;
        this.charset = charset;
        this.url = url;
    }

    public String getHtmlString() {
        return htmlString;
    }

    public String getCharset() {
        return charset;
    }
}
