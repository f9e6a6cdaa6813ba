// Stand-in for the Adjust attribution SDK's event: only its token.
package com.adjust.sdk;

public class AdjustEvent {
    final String token;

    public AdjustEvent(String token) {
        this.token = token;
    }
}
