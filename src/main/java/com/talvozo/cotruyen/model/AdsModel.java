package com.talvozo.cotruyen.model;

import a.a.a.b_2;

import com.google.a.a.a_2;
import com.google.a.a.c_2;
import com.google.a.e;

public final class AdsModel {

    @a_2
    @c_2(a = "type")
    private int type;

    @a_2
    @c_2(a = "facebook")
    private AdIdModel facebook;

    @a_2
    @c_2(a = "google")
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
        String json = (new e()).a(this);
        b_2.a((Object) json, "Gson().toJson(this)");
        return json;
    }

    public final class AdIdModel {

        @a_2
        @c_2(a = "id_full")
        private String idFull;

        @a_2
        @c_2(a = "id_footer")
        private String idFooter;

        @a_2
        @c_2(a = "app_unit_id")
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
            String json = (new e()).a(this);
            b_2.a((Object) json, "Gson().toJson(this)");
            return json;
        }
    }
}
