// Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: only the members this
// app calls. A request carries nothing; the stand-in ads need no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
