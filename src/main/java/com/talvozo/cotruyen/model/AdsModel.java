/*
 * Gson-mapped ad configuration: an int type plus two nested AdIdModel entries read from the JSON
 * keys "facebook" and "google", each holding three id strings. @SerializedName ties every field to
 * its JSON key. Both toString methods serialize back to JSON with a fresh default Gson, which
 * ignores @Expose, so every non-null field appears in the output.
 */
package com.talvozo.cotruyen.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdsModel {

    /**
     * Stays 0 when the JSON has no "type" key, since Gson keeps the field default for missing
     * keys.
     */
    @Expose
    @SerializedName("type")
    private int type;

    /**
     * Null when the JSON has no "facebook" key; callers must check before reading ids.
     */
    @Expose
    @SerializedName("facebook")
    private AdIdModel facebook;

    @Expose
    @SerializedName("google")
    private AdIdModel google;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final AdIdModel getFacebook() {
        return this.facebook;
    }

    public final void setFacebook(AdIdModel facebook) {
        this.facebook = facebook;
    }

    public final AdIdModel getGoogle() {
        return this.google;
    }

    public final void setGoogle(AdIdModel google) {
        this.google = google;
    }

    @Override
    public String toString() {
        // A default Gson leaves out null fields, so an unset facebook or google entry is absent
        // from the string.
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }

    /**
     * Declared as an inner class, so each instance is tied to an enclosing AdsModel.
     */
    public final class AdIdModel {

        @Expose
        @SerializedName("id_full")
        private String idFull;

        @Expose
        @SerializedName("id_footer")
        private String idFooter;

        @Expose
        @SerializedName("app_unit_id")
        private String appUnitId;


        public final String getIdFull() {
            return this.idFull;
        }

        public final void setIdFull(String idFull) {
            this.idFull = idFull;
        }

        public final String getIdFooter() {
            return this.idFooter;
        }

        public final void setIdFooter(String idFooter) {
            this.idFooter = idFooter;
        }

        public final String getAppUnitId() {
            return this.appUnitId;
        }

        public final void setAppUnitId(String appUnitId) {
            this.appUnitId = appUnitId;
        }

        @Override
        public String toString() {
            // Serializes only this entry's three ids, leaving out any that are null.
            String json = new Gson().toJson(this);
            Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
            return json;
        }
    }
}
