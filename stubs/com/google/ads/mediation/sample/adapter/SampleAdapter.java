// Stand-in for Google's mediation sample adapter: its builder puts the extras into a Bundle.
package com.google.ads.mediation.sample.adapter;

import android.os.Bundle;

public class SampleAdapter {
    public static class MediationExtrasBundleBuilder {
        private final Bundle extras = new Bundle();

        public MediationExtrasBundleBuilder setIncome(int income) {
            extras.putInt("income", income);
            return this;
        }

        public MediationExtrasBundleBuilder setShouldAddAwesomeSauce(boolean shouldAddAwesomeSauce) {
            extras.putBoolean("awesome_sauce", shouldAddAwesomeSauce);
            return this;
        }

        public Bundle build() {
            return extras;
        }
    }
}
