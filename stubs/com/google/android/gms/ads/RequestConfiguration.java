// Stand-in for the Google Mobile Ads SDK request configuration: test devices and audience tags.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    private final List<String> m_testDeviceIds;
    private final int m_childDirected;
    private final int m_underAge;

    private RequestConfiguration(Builder builder) {
        m_testDeviceIds = new ArrayList<>(builder.m_testDeviceIds);
        m_childDirected = builder.m_childDirected;
        m_underAge = builder.m_underAge;
    }

    public List<String> getTestDeviceIds() { return m_testDeviceIds; }

    public int getTagForChildDirectedTreatment() { return m_childDirected; }

    public int getTagForUnderAgeOfConsent() { return m_underAge; }

    public Builder toBuilder() {
        return new Builder().setTestDeviceIds(m_testDeviceIds)
                .setTagForChildDirectedTreatment(m_childDirected).setTagForUnderAgeOfConsent(m_underAge);
    }

    public static class Builder {
        private List<String> m_testDeviceIds = new ArrayList<>();
        private int m_childDirected = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private int m_underAge = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            m_testDeviceIds = testDeviceIds;
            return this;
        }

        /**
         * Any value is kept here, unlike the SDK, which logs a warning and ignores values other
         * than the three tag constants; the under-age tag below behaves the same.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            m_childDirected = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            m_underAge = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
