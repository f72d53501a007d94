// Stand-in for the measurement SDK's verification script resource.
package h;

import java.net.URL;

public final class k_2 {
    public final String a;
    public final URL b;
    public final String c;

    public k_2(String vendorKey, URL url, String verificationParameters) {
        this.a = vendorKey;
        this.b = url;
        this.c = verificationParameters;
    }
}
