/*
 * Holds fixed request codes, item ids and extra keys behind one shared instance; of these, only
 * the selected-character key has a public getter.
 */
package com.talvozo.cotruyen.settings;

public final class AppConstants {

    private static final int CODE_CHOOSE_FIRST = 1001;
    private static final int CODE_CHOOSE_SECOND = 1002;

    private static final int ID_ITEM_FIRST = 111;
    private static final int ID_ITEM_SECOND = 112;

    private static final int CODE_THIRD = 1003;

    private static final String tarotFolderKey = "tarot_folder";
    private static final String tarotChosenKey = "tarot_choosed";
    private static final String tarotChoosePositionKey = "tarot_choose_position";
    private static final String tarotNameKey = "tarot_name";

    /**
     * Intent extra key for the chosen character index sent to MainActivity. It is not the same
     * string as the character preference key in AppPreferences.
     */
    private static final String selectedCharacter = "vichon";

    private static final String cunghdTitleKey = "cunghd_title";
    private static final String cunghdDetailKey = "cunghd_detail";
    private static final int defaultMode = 1;

    private static final String fromTitahoKey = "from_titaho";

    /**
     * Single shared instance. The private constructor keeps other code from creating more, so
     * callers reach the getter through INSTANCE.
     */
    public static final AppConstants INSTANCE = new AppConstants();

    private AppConstants() {
    }

    public final String getSelectedCharacter() {
        return AppConstants.selectedCharacter;
    }
}
