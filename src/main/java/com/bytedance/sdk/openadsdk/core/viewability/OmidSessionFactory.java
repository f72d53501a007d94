/*
 * Builds viewability sessions for two kinds of ad surface: a native video view with a set of
 * verification resources, and a web view rendering HTML. The native path turns each
 * VerificationResource into a k_2 entry and builds a session configured as native video. It then
 * checks that the session is native-owned, not started, and has no media-events object, attaches a
 * new one to the session's state publisher, and wraps everything in a MediaViewabilitySession. The
 * HTML path builds a session with no script or resources and returns a plain ViewabilitySession,
 * whose media methods do nothing. Both paths need OmidSdkHelper to supply a partner.
 */
package com.bytedance.sdk.openadsdk.core.viewability;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.Logger;

import g3.c0_2;

import h.k_2;
import h.l_2;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OmidSessionFactory {
    @NonNull
    public static ViewabilitySession createNativeSession(@NonNull View view, @NonNull Set<VerificationResource> resources) {
        // buildAdSession returns null when OmidSdkHelper has no partner, and the reads below need
        // a non-null session, so callers must make sure a partner exists first.
        h.b_2 adSession = buildAdSession(h.f_2.VIDEO, resources, h.i_2.NATIVE);
        h.a_2 sessionPublisher = h.a_2.a(adSession);
        l_2 sessionImpl = (l_2) adSession;
        c0_2.a(adSession, "AdSession is null");
        h.c_2 configuration = sessionImpl.b;
        if (h.i_2.NATIVE != configuration.b) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (sessionImpl.f) {
            throw new IllegalStateException("AdSession is started");
        }
        c0_2.e(sessionImpl);
        m.a_2 statePublisher = sessionImpl.e;
        // A session holds at most one media-events object, so attaching a second one to the same
        // session throws.
        if (statePublisher.c != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        // The same instance is stored on the state publisher and passed to the wrapper, so the
        // wrapper's media events go through the session it was created for.
        com.a.a.a.a.b.a.b_2 mediaEvents = statePublisher.c = new com.a.a.a.a.b.a.b_2(sessionImpl);
        return new MediaViewabilitySession(adSession, sessionPublisher, view, mediaEvents);
    }

    public static ViewabilitySession createHtmlSession(WebView webView) {
        h.j_2 partner = OmidSdkHelper.getPartner();
        // Unlike the native path, a missing partner here throws instead of producing a null
        // session.
        if (partner == null) {
            throw new IllegalArgumentException("Parameter 'partner' may not be null.");
        } else {
            c0_2.a(webView, "WebView is null");
            // The context gets the web view and no script or resources, with the HTML context
            // kind.
            h.d context = new h.d(partner, webView, null, null, h.e_2.HTML);
            // This uses creative type HTML_DISPLAY with media owner NONE, while native sessions
            // use VIDEO with media owner NATIVE.
            h.c_2 configuration = h.c_2.a(h.f_2.HTML_DISPLAY, h.h_2.BEGIN_TO_RENDER, h.i_2.NATIVE, h.i_2.NONE);
            h.b_2 adSession = h.b_2.a(configuration, context);
            h.a_2 sessionPublisher = h.a_2.a(adSession);
            return new ViewabilitySession(adSession, sessionPublisher, webView);
        }
    }

    private static h.b_2 buildAdSession(h.f_2 creativeType, Set<VerificationResource> resources, h.i_2 mediaOwner) {
        List<k_2> verificationResources = buildVerificationResources(resources);
        // An empty list is only logged; the session is still built without verification entries.
        if (verificationResources.isEmpty()) {
            Logger.d("verificationScriptResources is empty");
        }

        h.j_2 partner = OmidSdkHelper.getPartner();
        if (partner == null) {
            return null;
        } else {
            String script = OmidSdkHelper.getScript();
            c0_2.a(script, "OM SDK JS script content is null");
            h.d context = new h.d(partner, null, script, verificationResources, h.e_2.NATIVE);
            h.c_2 configuration = h.c_2.a(creativeType, h.h_2.BEGIN_TO_RENDER, h.i_2.NATIVE, mediaOwner);
            return h.b_2.a(configuration, context);
        }
    }

    private static List<k_2> buildVerificationResources(Set<VerificationResource> resources) {
        List<k_2> vsResources = new ArrayList<>();
        Iterator<VerificationResource> iterator = resources.iterator();

        while(iterator.hasNext()) {
            VerificationResource resource = iterator.next();

            // Any Throwable while building an entry drops only that resource and the loop goes on,
            // so the list may be shorter than the input set.
            try {
                // A resource that lacks either a vendor key or parameters is added by URL alone,
                // e.g. one with a URL and a vendor key but empty parameters becomes k_2(null, url,
                // null).
                if (TextUtils.isEmpty(resource.getVendorKey()) || TextUtils.isEmpty(resource.getVerificationParameters())) {
                    URL url = resource.getUrl();
                    c0_2.a(url, "ResourceURL is null");
                    vsResources.add(new k_2(null, url, null));
                    continue;
                }

                String vendorKey = resource.getVendorKey();
                URL url = resource.getUrl();
                String verificationParameters = resource.getVerificationParameters();
                c0_2.c(vendorKey, "VendorKey is null or empty");
                c0_2.a(url, "ResourceURL is null");
                c0_2.c(verificationParameters, "VerificationParameters is null or empty");
                vsResources.add(new k_2(vendorKey, url, verificationParameters));
            } catch (Throwable ignored) {
            }
        }

        return vsResources;
    }
}
