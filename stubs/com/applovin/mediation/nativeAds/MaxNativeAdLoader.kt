// Stands in for AppLovin MAX's native ad loader, named only as a parameter type.
package com.applovin.mediation.nativeAds

class MaxNativeAdLoader
