/*
 * Receives each response HttpObserver gets; a thrown runtime exception reaches onError.
 */
package com.dalvitor.common.net.http;

public interface HttpSuccessListener<T> {
    void success(T t);
}
