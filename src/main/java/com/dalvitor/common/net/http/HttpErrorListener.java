/*
 * Receives the error that HttpObserver forwards from a failed request.
 */
package com.dalvitor.common.net.http;

public interface HttpErrorListener {
    void error(Throwable e);
}
