/*
 * Carries the name of a JavaScript function and its parameter string as one event object.
 */
package com.quaronia.gokudeli.base.webviewinterface.event;

public class CallJavaScriptEvent {

    public String params;
    public String functionName;

    public CallJavaScriptEvent(String functionName,
                               String params) {
        this.params = params;
        this.functionName = functionName;
    }

}
