// Stand-in for the CPM ad SDK's AdError: why an ad could not be delivered.
package com.torrobex.sdk;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
