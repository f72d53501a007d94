/*
 * A set of these is passed to OmidSessionFactory.createNativeSession; the fields are final, so a
 * resource never changes after it is built.
 */
package com.bytedance.sdk.openadsdk.core.viewability;

import java.net.URL;

/**
 * A verification script of one vendor: its key, where it is loaded from and the parameters it is
 * given.
 */
public class VerificationResource {
    private final String vendorKey;
    private final URL url;
    private final String verificationParameters;

    /**
     * Stores the arguments as given, with no checks, so a null reaches the getters unchanged.
     */
    public VerificationResource(String vendorKey, URL url, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.verificationParameters = verificationParameters;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public URL getUrl() {
        return url;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }
}
