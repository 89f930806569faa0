/*
 * Extends BasePageInfo with a list of preference entries, each holding an id, name, optional
 * label, a default marker and its own list of language options. Fields are private and reached
 * through getters and setters; only Data.getLabel adds logic, substituting the name when no label
 * is stored.
 */
package com.dratatix.tv.lib.domain.vuclip;

import com.dratatix.tv.lib.domain.BasePageInfo;

import java.util.List;

public class CPreferenceInfo extends BasePageInfo {


    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String cpreference_id;
        private String name;
        private String label;
        /**
         * Held as a String here, whereas Language.is_default is an int, so the two default markers
         * are compared differently.
         */
        private String is_default;
        /**
         * May be null when no languages were set; getLanguage returns this same list reference.
         */
        private List<Language> language;

        public String getCpreference_id() {
            return cpreference_id;
        }

        public void setCpreference_id(String cpreference_id) {
            this.cpreference_id = cpreference_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Only null triggers the fallback: label null and name "Drama" gives "Drama", while an
         * empty label is returned as the empty string; both null gives null.
         */
        public String getLabel() {

            if (label == null) {    // fall back to the name when no label is set
                return name;
            } else {
                return label;
            }
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public List<Language> getLanguage() {
            return language;
        }

        public void setLanguage(List<Language> language) {
            this.language = language;
        }

        public static class Language {

            /**
             * A String here, unlike the int language_flag_id in LanguageInfo, so converting
             * between the two needs parsing.
             */
            private String language_flag_id;
            private int is_default;
            private String mark;
            private String label;

            public String getLanguage_flag_id() {
                return language_flag_id;
            }

            public void setLanguage_flag_id(String language_flag_id) {
                this.language_flag_id = language_flag_id;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }
    }
}
