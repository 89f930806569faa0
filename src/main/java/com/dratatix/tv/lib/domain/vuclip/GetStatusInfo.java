/*
 * Status response for a user session: an int status, token, payment state and activated offer id,
 * plus nested User, Plan with partner entitlements, Offer and tracking id. Gson maps unannotated
 * fields by their Java names.
 */
package com.dratatix.tv.lib.domain.vuclip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStatusInfo {

    public int status;
    public String token;
    public String paymentStatus;

    public String activatedOfferId;
    public User user;
    public Plan plan;

    public Offer offer;
    /**
     * Boxed, so it is null rather than false when absent.
     */
    public Boolean hasSubscription;

    public DataTracking dataTracking;

    public class User {

        public String username;
        public String nickname;
        public Integer accountType;
        public Integer userLevel;
        public Integer type;
        public Integer userId;

    }

    public class Plan {

        public String displayName;
        public String name;
        public List<Partner> partners;
        public List<String> privileges;
        public String specialContentAllowed;

        public class Partner {


            public String identity;
            public String identityType;
            public String sourceUniqueIdentifier;
            public String source;
            public long startDate;
            public long endDate;
            public boolean contentAccessAllowedOffNetwork;
            public boolean primary;
            public String displayPartnerName;

        }
    }

    public class Offer {

        /**
         * Gson takes the dotted name as one literal key, not a path into a nested offer object, so
         * the JSON must contain a key spelled exactly offer.id.
         */
        @SerializedName("offer.id")
        public String id;
        public String name;
        @SerializedName("offer.partner.name")
        public String partnerName;

        @SerializedName("offer.counter")
        public int offerDisplayCounter = 0; //offer show counter

    }


    public class DataTracking {
        public String vuclipUserId;
    }


}
