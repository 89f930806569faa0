/*
 * Holds an audience profile: data.user has an id and demo_params with age group, city, gender,
 * income, ISP and a list of interests.
 */
package com.dratatix.tv.lib.domain.audience;

import java.util.List;

public class AudienceProfileApi {

    public Data data;

    public class Data {

        public User user;

    }

    public class User {

        public DemoParams demo_params;
        public String id;

    }

    public class DemoParams {

        public String ott_age_group;
        public String ott_city;
        public String ott_gender;
        public String ott_income;
        public List<String> ott_interests;
        public String ott_isp;

    }

}
