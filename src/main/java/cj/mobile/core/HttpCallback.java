/*
 * Receives the outcome of one AdRequester post: either the 2xx body or the IOException.
 */
package cj.mobile.core;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(IOException e);

    void onResponse(String body);
}
