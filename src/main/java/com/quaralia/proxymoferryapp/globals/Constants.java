/*
 * Holds app-wide constant strings (log tags, font asset paths, service addresses, condition and
 * status keywords) and builds the service API address from them. getUrl joins getUrlBase with the
 * string resource idioma and the fixed path "/api/". getUrlBase passes URL_BASE through
 * urlSetting, so a system property can replace it. Apart from these static final fields, no state
 * is kept.
 */
package com.quaralia.proxymoferryapp.globals;

import android.content.Context;

import com.quaralia.proxymoferryapp.R;

public class Constants {
    public final static String GENERAL_LOG_TAG = "QuaraLiaDroid";
    public final static String LOG_TAG = "QuaraLiaDroid";
    /**
     * Evaluates to "QuaraLiaDroidError", letting error lines be filtered apart from LOG_TAG.
     */
    public final static String LOG_TAG_ERR = LOG_TAG + "Error";

    /* DIRS */
    public final static String PROXIMA_NOVA_FOLDER = "fonts/Proxima Nova/";

    /* FONTS PROXIMA NOVA */
    public final static String PROXIMA_NOVA_LIGHT_ITALIC = PROXIMA_NOVA_FOLDER + "ProximaNova-LightItalic.otf";
    /**
     * Every font path is PROXIMA_NOVA_FOLDER plus a file name, so PROXIMA_NOVA_BLACK is
     * "fonts/Proxima Nova/ProximaNova-Black.otf", and moving the folder needs only that one
     * constant changed.
     */
    public final static String PROXIMA_NOVA_BLACK = PROXIMA_NOVA_FOLDER + "ProximaNova-Black.otf";
    public final static String PROXIMA_NOVA_REG_ITALIC = PROXIMA_NOVA_FOLDER + "ProximaNova-RegItalic.otf";
    public final static String PROXIMA_NOVA_SEMIBOLD_ITALIC = PROXIMA_NOVA_FOLDER + "ProximaNova-SemiboldItalic.otf";
    public final static String PROXIMA_NOVA_EXTRA_BOLD = PROXIMA_NOVA_FOLDER + "ProximaNova-Extrabold.otf";
    public final static String PROXIMA_NOVA_REGULAR = PROXIMA_NOVA_FOLDER + "ProximaNova-Regular.otf";
    public final static String PROXIMA_NOVA_SEMIBOLD = PROXIMA_NOVA_FOLDER + "ProximaNova-Semibold.otf";
    public final static String PROXIMA_NOVA_REGULAR_ITALIC = PROXIMA_NOVA_FOLDER + "ProximaNova-RegularItalic.otf";
    public final static String PROXIMA_NOVA_BOLD_IT = PROXIMA_NOVA_FOLDER + "ProximaNova-BoldIt.otf";
    public final static String PROXIMA_NOVA_BOLD = PROXIMA_NOVA_FOLDER + "ProximaNova-Bold.otf";
    public final static String PROXIMA_NOVA_COND_LIGHT = PROXIMA_NOVA_FOLDER + "ProximaNovaCond-Light.otf";
    public final static String PROXIMA_NOVA_COND_REGULAR_IT = PROXIMA_NOVA_FOLDER + "ProximaNovaCond-RegularIt.otf";
    public final static String PROXIMA_NOVA_COND_LIGHT_IT = PROXIMA_NOVA_FOLDER + "ProximaNovaCond-LightIt.otf";
    public final static String PROXIMA_NOVA_COND_SEMIBOLD = PROXIMA_NOVA_FOLDER + "ProximaNovaCond-Semibold.otf";
    public final static String PROXIMA_NOVA_COND_SEMIBOLD_IT = PROXIMA_NOVA_FOLDER + "ProximaNovaCond-SemiboldIt.otf";
    public final static String PROXIMA_NOVA_LIGHT = PROXIMA_NOVA_FOLDER + "ProximaNova-Light.otf";
    public final static String PROXIMA_NOVA_COND_REGULAR = PROXIMA_NOVA_FOLDER + "ProximaNovaCond-Regular.otf";


    /* GLOBALS */
    public final static String URL_BASE_DEBUG = "http://webservice.example/";
    public final static String PDF_URL_BASE = "";
    public final static String FOLDER_ARXIUS_DESCARREGATS = "/quaralia/";
    public final static String PDF_SUFIX = ".pdf";

    /**
     * The trailing slash lets getUrl append the language code directly; the value is the same as
     * URL_BASE_DEBUG.
     */
    public final static String URL_BASE = "http://webservice.example/";

    public final static String getUrl(Context context) {
        return getUrlBase(context) + getLanguage(context) + "/api/";
    }

    /**
     * The context is not used; this returns URL_BASE, whatever the build or language, unless the
     * setting points elsewhere.
     */
    public final static String getUrlBase(Context context) {
        return urlSetting(URL_BASE);
    }

    /**
     * The system property ferry.webservice.url, when set, stands for the base of every service
     * address (departures, push, images and links), so runs and tests can point at a local stand-in.
     */
    public final static String urlSetting(String url) {
        return System.getProperty("ferry.webservice.url", url);
    }

    /**
     * Reads the resource for the current configuration; the locale stored through
     * PreferencesFerry.setLocale is not consulted here.
     */
    public final static String getLanguage(Context context) {
        return context.getResources().getString(R.string.idioma);
    }


    public static final String CONDITION_GOOD = "good";
    public static final String CONDITION_BAD = "bad";
    public static final String CONDITION_SHAKY = "shaky";
    public static final String CONDITION_UNKNOWN = "unknown";

    /**
     * The keyword is spelled "canceled", so any value matched against it must use that exact
     * lower-case spelling.
     */
    public static final String STATUS_CANCELLED = "canceled";
    public static final String STATUS_GOING = "going";

}
