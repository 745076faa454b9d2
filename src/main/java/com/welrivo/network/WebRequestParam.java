/*
 * Holds one name/value pair and renders it in the encoded form RequestSender sends as params.
 */
package com.welrivo.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One form field, printed as name=value with both parts URL-encoded in UTF-8. A null value is sent
 * empty.
 */
public class WebRequestParam {
    private final String _name;
    private final String _value;

    public WebRequestParam(String name, String value) {
        _name = name;
        _value = value == null ? "" : value;
    }

    @Override
    public String toString() {
        try {
            // Example: name "q" with value "a b&c" gives "q=a+b%26c".
            return URLEncoder.encode(_name, "UTF-8") + "=" + URLEncoder.encode(_value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java runtime, so this raw form is not expected to
            // be produced.
            return _name + "=" + _value;
        }
    }
}
